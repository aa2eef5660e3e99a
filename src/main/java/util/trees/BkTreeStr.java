/*
 * Keeps String values in a BK-style tree measured by a DistanceMetric<String>. Inserts descend by
 * distance edge keys, an exact match merges positions into the existing node, lookups collect
 * nodes within a radius, and removal reinserts the deleted node's descendants from the root. The
 * search guards against a null node, so queries on an empty tree get an empty match list rather
 * than an exception.
 */
package util.trees;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.distances.DistanceMetric;

@Deprecated
class BkTreeStr implements Tree<String> {

    private BkNodeStr root = null;
    private DistanceMetric<String> distanceCalculator;
    /**
     * Counts insert calls, including duplicates merged into an existing node; remove subtracts the
     * deleted node's whole occurrence count.
     */
    private int size;

    public BkTreeStr(DistanceMetric<String> distanceCalculator) {
        this.distanceCalculator = distanceCalculator;
        this.size = 0;

    }

    /**
     * Puts a detached node back on its own, without its former children and father. In an empty
     * tree it becomes the root; otherwise it is inserted from the root like a new node.
     */
    private void reinsert(BkNodeStr node) throws Exception {
        // Children are cleared because remove reinserts every descendant on its own; keeping the
        // links would put subtrees in twice, and the null father lets a node that becomes root be
        // detached correctly later.
        node.getChildren().clear();
        node.addFather(null);
        if (root == null) {
            root = node;
        } else {
            insertInteralNode(root, node);
        }
    }

    private void insertInteralNode(BkNodeStr currentNode, BkNodeStr newNode) throws Exception {
        double distance = distanceCalculator.calc(currentNode.getData(), newNode.getData());
        // Zero distance means the same string: the new node is discarded and only its first
        // position is added to the existing node.
        if (distance == 0) {
            currentNode.addPosition(newNode.getOccurrencePositions().get(0));
        } else {
            // There is at most one child per distance key, so an occupied key sends the new node
            // one level down to be compared with that child.
            BkNodeStr bkNode = currentNode.childAtDistance(distance);
            if (bkNode == null) {
                currentNode.addChild(distance, newNode);
                newNode.addFather(currentNode);
            } else {
                insertInteralNode(bkNode, newNode);
            }
        }
    }

    @Override
    public void remove(String s) {
        try {
            // Finds the exact stored string; a missing one makes get(0) throw, which is logged and
            // leaves the tree and size unchanged.
            BkNodeStr nodeToDelete = searchInternalNode(root, s, 0,true).get(0);
            this.size -= nodeToDelete.getQntOccurrence();
            if (nodeToDelete.getFather() == null) {
                root = null;
            } else {
                // Recomputes the child's edge key from its father so the right map entry is
                // removed.
                double distance = distanceCalculator.calc(nodeToDelete.getData(), nodeToDelete.getFather().getData());
                nodeToDelete.getFather().getChildren().remove(distance);
            }
            Iterator<BkNodeStr> entries = nodeToDelete.getDescendents().iterator();
            while (entries.hasNext()) {
                reinsert(entries.next());
            }
        } catch (Exception ex) {
            Logger.getLogger(BkTreeStr.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public String search(String s) {
        try {
            List<BkNodeStr> result = searchInternalNode(root, s, 0,true);
            return result.isEmpty() ? null : result.iterator().next().getData();
        } catch (Exception ex) {
            return null;
        }
    }

    private List<BkNodeStr> searchInternalNode(BkNodeStr node, String s, double radious, boolean isSingleOccurence) throws Exception {
        // Guards an empty tree: with root null every lookup yields an empty list instead of
        // throwing.
        if (node == null) {
            return new LinkedList<>();
        }
        double distance = distanceCalculator.calc(node.getData(), s);
        List<BkNodeStr> matches = new LinkedList<>();

        if (distance <= radious) {
            matches.add(node);
            if (!isSingleOccurence) {
                // When occurrences are not collapsed, a node is added once per occurrence; for
                // example, a string inserted 3 times appears 3 times.
                for (int i=1;i<node.getQntOccurrence();i++){
                    matches.add(node);
                }
            }
        }
        if (!node.getChildren().isEmpty()) {
            List<Map.Entry<Double, BkNodeStr>> children = new ArrayList<>(node.getChildren().entrySet());
            // only descend into children whose edge distance is within distance + radius
            double realDistance = distance + radious;
            for (int i = 0; i < children.size(); i++) {
                // Example: distance 2 and radius 1 visit children keyed up to 3 and skip larger
                // keys.
                if (children.get(i).getKey() <= realDistance) {
                    matches.addAll(searchInternalNode(children.get(i).getValue(), s, radious,isSingleOccurence));
                }
            }
        }
        return matches;
    }

    @Override
    public List<String> neighborsSingleOccurrences(String s, double radious) {
        try {
            List<String> neighborhood = new ArrayList<>();
            // The query string need not be stored; every string within the radius is returned
            // once, regardless of its occurrences.
            Iterator<BkNodeStr> i = searchInternalNode(root, s, radious,true).iterator();
            while (i.hasNext()) {
                neighborhood.add(i.next().getData());
            }
            return neighborhood;
        } catch (Exception ex) {
            Logger.getLogger(BkTreeStr.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public List<String> neighbors(String s, double radious) {
        try {
            List<String> neighborhood = new ArrayList<>();
            // Each stored string appears once per recorded occurrence, so duplicates in the result
            // mirror insert counts.
            Iterator<BkNodeStr> i = searchInternalNode(root, s, radious,false).iterator();
            while (i.hasNext()) {
                neighborhood.add(i.next().getData());
            }
            return neighborhood;
        } catch (Exception ex) {
            Logger.getLogger(BkTreeStr.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public List<Integer> getOccurencesPositions(String s) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getQntOcurrencesNodo(String d) {
        try {
            List<BkNodeStr> result = searchInternalNode(root, d, 0,false);
            // An absent string leaves the list empty, so get(0) throws and the logged catch
            // returns 0.
            return result.get(0).getQntOccurrence();    
        } catch (Exception ex) {
            Logger.getLogger(BkTreeStr.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    @Override
    public void insert(String s, int posSequence) {
        this.size++;
        BkNodeStr newNode = new BkNodeStr(s, distanceCalculator);
        newNode.addPosition(posSequence);
        if (root == null) {
            root = newNode;
        } else {
            try {
                insertInteralNode(root, newNode);
            } catch (Exception ex) {
                Logger.getLogger(BkTreeStr.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }

    @Override
    public List<Key<String>> neighborsKeysSingleOccurrences(String s, double radious) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
