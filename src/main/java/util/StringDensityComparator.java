/*
 * Orders pattern-to-density map entries by their Double value, ascending, so sorting with it puts
 * the lowest-density patterns first.
 */
package util;

import java.util.Comparator;
import java.util.Map;

import model.patterndiscovery.Pattern;

public class StringDensityComparator
		implements Comparator<Map.Entry<Pattern<String>, Double>> {
	
	@Override
	public int compare(
			Map.Entry<Pattern<String>, Double> o1,
			Map.Entry<Pattern<String>, Double> o2) {
	    if(o1.getValue() > o2.getValue()) {
	    	return 1;
	    }
	    else if(o1.getValue() < o2.getValue()) {
	    	return -1;
	    }
	    // Equal values, and any comparison involving NaN, end up here as 0.
	    return 0;
	}
}
