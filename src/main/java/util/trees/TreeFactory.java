/*
 * Chooses the tree implementation from a sample object's runtime class.
 */
package util.trees;

import util.distances.Distance;
import util.distances.DistanceFunction;
import util.distances.DistanceMetric;

public class TreeFactory {

    public static Tree getTree(Object obj, Distance dist) {
        // A String sample yields a string tree and any other object a DataPoint tree; obj must not
        // be null, and dist must fit the chosen cast.
        if (obj.getClass().equals(String.class)) {
            DistanceMetric<String> d = (DistanceMetric) dist;
            return new BkTreeStr(d);
        } else {
            DistanceFunction d = (DistanceFunction) dist;
            return new BkTreeDataPoint(d);
        }
    }
}
