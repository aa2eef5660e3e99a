/*
 * Specialises BkNode to DataPoint elements, so the parent and child links are typed as
 * BkNodeDataPoint.
 */
package util.trees;

import model.patterndiscovery.DataPoint;

import util.distances.DistanceFunction;

/**
 * Node of BkTreeDataPoint: one distinct point.
 */
class BkNodeDataPoint extends BkNode<DataPoint, BkNodeDataPoint> {

    /**
     * The distance is the tree's; the tree computes the edge labels with it.
     */
    public BkNodeDataPoint(DataPoint data, DistanceFunction distance) {
        super(data);
    }
}
