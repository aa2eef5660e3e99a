/*
 * Indexes DataPoint values in a BK-style tree, using the distance a DistanceFunction computes
 * between their value arrays, and records the sequence positions at which each value was inserted.
 * Insertion walks down from the root along the child whose edge key equals the distance to the
 * current node, and a zero distance merges the new position into the existing node. Lookups
 * recurse from the root and collect nodes within a radius. Removal detaches a node and reinserts
 * each of its descendants one by one from the root.
 */
package util.trees;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.patterndiscovery.DataPoint;

import util.distances.DistanceFunction;

@Deprecated
class BkTreeDataPoint implements Tree<DataPoint> {

    /**
     * Null while the tree is empty; remove can set it back to null, and then the first reinserted
     * descendant becomes the new root.
     */
    private BkNodeDataPoint root = null;
    private DistanceFunction distanceCalculator;
    /**
     * Counts insert calls rather than nodes: a duplicate that merges into an existing node still
     * adds one, and remove subtracts the whole occurrence count of the node it deletes.
     */
    private int size;

    public BkTreeDataPoint(DistanceFunction distanceCalculator) {
        this.distanceCalculator = distanceCalculator;
        this.size = 0;
    }

    @Override
    public void insert(DataPoint d, int posSequence) {
        this.size++;
        BkNodeDataPoint newNode = new BkNodeDataPoint(d, distanceCalculator);
        newNode.addPosition(posSequence);
        if (root == null) {
            root = newNode;
        } else {
            try {
                insertInteralNode(root, newNode);
            } catch (Exception ex) {
                Logger.getLogger(BkTreeDataPoint.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Puts a detached node back on its own, without its former children and father. In an empty
     * tree it becomes the root; otherwise it is inserted from the root like a new node.
     */
    private void reinsert(BkNodeDataPoint node) throws Exception {
        // Old children are dropped because remove reinserts every descendant separately; keeping
        // the links would place subtrees twice, and the null father lets a node that becomes root
        // be detached correctly later.
        node.getChildren().clear();
        node.addFather(null);
        if (root == null) {
            root = node;
        } else {
            insertInteralNode(root, node);
        }
    }

    private void insertInteralNode(BkNodeDataPoint currentNode, BkNodeDataPoint newNode) throws Exception {
        double distance = distanceCalculator.distance(currentNode.getData().getValues(), newNode.getData().getValues());
        // A zero distance is treated as the same value: only the new node's first position is
        // kept, on the existing node, and the new node is never linked into the tree.
        if (distance == 0) {               
            currentNode.addPosition(newNode.getOccurrencePositions().get(0));
        } else {
            // Children are stored by their distance to this node, so a value at an occupied
            // distance is pushed one level down and compared with that child instead.
            BkNodeDataPoint bkNode = currentNode.childAtDistance(distance);
            if (bkNode == null) {
                newNode.addFather(currentNode);
                currentNode.addChild(distance,newNode);           
            } else {
                insertInteralNode(bkNode, newNode);
            }
        }
    }

    @Override
    public void remove(DataPoint s) {
        try {
            // Radius 0 finds the stored node equal to s; if none exists, get(0) on the empty list
            // throws, the exception is logged, and the tree and size stay unchanged.
            BkNodeDataPoint nodeToDelete = searchInternalNode(root, s, 0,true).get(0);
            this.size -= nodeToDelete.getQntOccurrence();
            if (nodeToDelete.getFather() == null) {
                root = null;
            } else {
                double distance = distanceCalculator.distance(nodeToDelete.getData().getValues(), nodeToDelete.getFather().getData().getValues());
                nodeToDelete.getFather().getChildren().remove(distance);
            }
            Iterator<BkNodeDataPoint> entries = nodeToDelete.getDescendents().iterator();
            while (entries.hasNext()) {
                reinsert(entries.next());
            }
        } catch (Exception ex) {
            Logger.getLogger(BkTreeDataPoint.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @Override
    public DataPoint search(DataPoint d) {
        try {
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,true);
            // On an empty tree root is null and the lookup throws, which the catch below turns
            // into null, the same answer as a miss.
            return result.isEmpty() ? null : result.iterator().next().getData();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns every node reachable from node whose distance to d is at most radious, in
     * depth-first order. With isSingleOccurrence false a match is added once per occurrence, so a
     * node holding 3 positions appears 3 times and the list length counts occurrences.
     */
    private List<BkNodeDataPoint> searchInternalNode(BkNodeDataPoint node, DataPoint d, double radious, boolean isSingleOccurrence) throws Exception {
        double distance = distanceCalculator.distance(node.getData().getValues(), d.getValues());
        List<BkNodeDataPoint> matches = new LinkedList<>();

        if (distance <= radious) {
            matches.add(node);
            if (!isSingleOccurrence) {
                for (int i=1;i<node.getQntOccurrence();i++){
                    matches.add(node);
                }
            }
        }
        if (!node.getChildren().isEmpty()) {
            ArrayList<Map.Entry<Double, BkNodeDataPoint>> children = new ArrayList<>(node.getChildren().entrySet());
            // only descend into children whose edge distance is within distance + radius
            double realDistance = distance + radious;
            for (int i = 0; i < children.size(); i++) {
                // For example, with distance 3 and radius 1, children keyed up to 4 are visited
                // and a child keyed 5 is skipped.
                if (children.get(i).getKey() <= realDistance) {
                    matches.addAll(searchInternalNode(children.get(i).getValue(), d, radious,isSingleOccurrence));
                }
            }
        }
        return matches;
    }

    @Override
    public List<DataPoint> neighborsSingleOccurrences(DataPoint d, double radious) {
        try {
            // The radius-0 lookup makes the method return an empty list when d itself is not
            // stored, since get(0) on an empty result throws and the catch answers with an empty
            // list.
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,true);
            BkNodeDataPoint node = result.get(0);
            List<BkNodeDataPoint> queue = searchInternalNode(root, d, radious,true);
            List<DataPoint> neighborhood = new ArrayList<>();
            List<BkNodeDataPoint> computedPoints = new ArrayList<>();
            for (BkNodeDataPoint currentNode : queue) {
                if (!computedPoints.contains(currentNode)) {
                    computedPoints.add(currentNode);
                }
                neighborhood.add(currentNode.getData());
            }
            return neighborhood;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }
    
    @Override
    public List<DataPoint> neighbors(DataPoint d, double radious) {
        try {
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,false);
            BkNodeDataPoint node = result.get(0);
            // Repeated occurrences yield the same DataPoint several times in the result.
            List<BkNodeDataPoint> queue = searchInternalNode(root, d, radious,false);
            List<DataPoint> neighborhood = new ArrayList<>();
            List<BkNodeDataPoint> computedPoints = new ArrayList<>();
            for (BkNodeDataPoint currentNode : queue) {
                if (!computedPoints.contains(currentNode)) {
                    computedPoints.add(currentNode);
                }
                neighborhood.add(currentNode.getData());
            }
            return neighborhood;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Like neighbors, but the radius is an int, and on failure the exception is logged and null is
     * returned instead of an empty list.
     */
    public List<DataPoint> immediateNeighbors(DataPoint d, int radious, int variation) {
        try {
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,false);
            BkNodeDataPoint node = result.get(0);
            List<BkNodeDataPoint> queue = searchInternalNode(root, d, radious,false);
            List<DataPoint> neighborhood = new ArrayList<>();
            List<BkNodeDataPoint> computedPoints = new ArrayList<>();
            for (BkNodeDataPoint currentNode : queue) {
                if (!computedPoints.contains(currentNode)) {
                    computedPoints.add(node);
                }
                neighborhood.add(currentNode.getData());
            }
            return neighborhood;
        } catch (Exception ex) {
            Logger.getLogger(BkTreeDataPoint.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public List<Integer> getOccurencesPositions(DataPoint d) {
        try {
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,false);
            BkNodeDataPoint node = result.get(0);
            // Copies the positions of the exact match, so callers can change the returned list
            // without touching the node; absent values give an empty list.
            List<Integer> allPositions = new ArrayList<>(node.getOccurrencePositions());
            return allPositions;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public int getQntOcurrencesNodo(DataPoint d) {
        try {
            List<BkNodeDataPoint> result = searchInternalNode(root, d, 0,false);
            // The first match is the node itself, even though the occurrence-expanded search
            // repeats it; an absent value throws on get(0), is logged, and yields 0.
            return result.get(0).getQntOccurrence();    
        } catch (Exception ex) {
            Logger.getLogger(BkTreeDataPoint.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    @Override
    public List<Key<DataPoint>> neighborsKeysSingleOccurrences(DataPoint s, double radious) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
