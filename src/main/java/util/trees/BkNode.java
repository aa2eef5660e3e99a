/*
 * Stores one node of a BK-tree: the element, the positions where it occurs, children keyed by
 * their distance to this node, and a link to the parent. The owning tree sets both links and
 * computes the distances. The node only stores them and walks its subtree in getDescendents.
 */
package util.trees;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node of a BK-tree: one distinct element, the positions where it occurs, and its children keyed
 * by their distance to it.
 *
 * @param <T> the type of the element
 * @param <N> the type of the node itself
 */
abstract class BkNode<T, N extends BkNode<T, N>> {

    private T data;
    /**
     * getQntOccurrence is this list's size, so it counts every position added, repeats included.
     */
    private List<Integer> occurrencePositions = new ArrayList<>();
    /**
     * Keys are doubles, so a distance matches only an exactly equal double, and addChild replaces
     * any child already at that distance.
     */
    private Map<Double, N> children = new HashMap<>();
    private N father;

    BkNode(T data) {
        this.data = data;
    }

    public T getData() {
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

    public void addChild(double distance, N child) {
        children.put(distance, child);
    }

    /**
     * @return the child hanging at this distance, or null when there is none
     */
    public N childAtDistance(double distance) {
        return children.get(distance);
    }

    public Map<Double, N> getChildren() {
        return children;
    }

    public void addFather(N father) {
        this.father = father;
    }

    /**
     * @return the father, or null at the root
     */
    public N getFather() {
        return father;
    }

    /**
     * @return every node below this one
     */
    public List<N> getDescendents() {
        // Depth first: each child comes before its own descendants, while sibling order follows
        // the HashMap and is unspecified.
        List<N> descendents = new ArrayList<>();
        for (N child : children.values()) {
            descendents.add(child);
            descendents.addAll(child.getDescendents());
        }
        return descendents;
    }
}
