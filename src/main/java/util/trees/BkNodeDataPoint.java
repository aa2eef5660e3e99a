package util.trees;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.patterndiscovery.DataPoint;

import util.distances.DistanceFunction;

/**
 * Node of BkTreeDataPoint: one distinct point, the positions where it occurs, and its children
 * keyed by their distance to it.
 */
class BkNodeDataPoint {

    private DataPoint data;
    private List<Integer> occurrencePositions = new ArrayList<>();
    private Map<Double, BkNodeDataPoint> children = new HashMap<>();
    private BkNodeDataPoint father;

    /**
     * The distance is the tree's; the tree computes the edge labels with it.
     */
    public BkNodeDataPoint(DataPoint data, DistanceFunction distance) {
        this.data = data;
    }

    public DataPoint getData() {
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

    public void addChild(double distance, BkNodeDataPoint child) {
        children.put(distance, child);
    }

    /**
     * @return the child hanging at this distance, or null when there is none
     */
    public BkNodeDataPoint childAtDistance(double distance) {
        return children.get(distance);
    }

    public Map<Double, BkNodeDataPoint> getChildren() {
        return children;
    }

    public void addFather(BkNodeDataPoint father) {
        this.father = father;
    }

    /**
     * @return the father, or null at the root
     */
    public BkNodeDataPoint getFather() {
        return father;
    }

    /**
     * @return every node below this one
     */
    public List<BkNodeDataPoint> getDescendents() {
        List<BkNodeDataPoint> descendents = new ArrayList<>();
        for (BkNodeDataPoint child : children.values()) {
            descendents.add(child);
            descendents.addAll(child.getDescendents());
        }
        return descendents;
    }
}
