/*
 * Specialises BkNode to String elements, so the parent and child links are typed as BkNodeStr.
 */
package util.trees;

import util.distances.DistanceMetric;

/**
 * Node of BkTreeStr: one distinct string.
 */
class BkNodeStr extends BkNode<String, BkNodeStr> {

    /**
     * The distance is the tree's; the tree computes the edge labels with it.
     */
    @SuppressWarnings("deprecation")
    public BkNodeStr(String data, DistanceMetric<String> distance) {
        super(data);
    }
}
