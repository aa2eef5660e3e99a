package util.trees;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.distances.DistanceMetric;

/**
 * Node of BkTreeStr: one distinct string, the positions where it occurs, and its children
 * keyed by their distance to it.
 */
class BkNodeStr {

    private String data;
    private List<Integer> occurrencePositions = new ArrayList<>();
    private Map<Double, BkNodeStr> children = new HashMap<>();
    private BkNodeStr father;

    /**
     * The distance is the tree's; the tree computes the edge labels with it.
     */
    public BkNodeStr(String data, DistanceMetric<String> distance) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void addPosition(int position) {
        occurrencePositions.add(position);
    }

    public List<Integer> getOccurrencePositions() {
        return occurrencePositions;
    }

    public int getQntOccurrence() {
        return occurrencePositions.size();
    }

    public void addChild(double distance, BkNodeStr child) {
        children.put(distance, child);
    }

    /**
     * @return the child hanging at this distance, or null when there is none
     */
    public BkNodeStr childAtDistance(double distance) {
        return children.get(distance);
    }

    public Map<Double, BkNodeStr> getChildren() {
        return children;
    }

    public void addFather(BkNodeStr father) {
        this.father = father;
    }

    /**
     * @return the father, or null at the root
     */
    public BkNodeStr getFather() {
        return father;
    }

    /**
     * @return every node below this one
     */
    public List<BkNodeStr> getDescendents() {
        List<BkNodeStr> descendents = new ArrayList<>();
        for (BkNodeStr child : children.values()) {
            descendents.add(child);
            descendents.addAll(child.getDescendents());
        }
        return descendents;
    }
}
