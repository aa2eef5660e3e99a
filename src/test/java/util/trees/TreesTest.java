/*
 * Builds small trees through TreeFactory from points and words under Euclidean distance. It then
 * checks lookup, radius queries with and without duplicates, occurrence counts and insertion
 * positions, and that removal, including removal of the root value, leaves every other value
 * reachable. It also checks the candidate lists that the neighbor finders build around a point or
 * a word.
 */
package util.trees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import model.patterndiscovery.DataPoint;

import util.distances.DistanceFactory;

@SuppressWarnings("unchecked")
class TreesTest {

	private static DataPoint point(double... values) {
		return new DataPoint(values);
	}

	/**
	 * The root (0,0) twice, (0,1) at distance 1, (3,4) at 5, and (4,3), (5,0), (0,5) also at 5 from
	 * the root, so they hang below (3,4).
	 */
	private static Tree<DataPoint> pointTree() {
		Tree<DataPoint> tree = TreeFactory.getTree(point(0, 0), DistanceFactory.getDistance("euclidean"));
		double[][] points = { { 0, 0 }, { 3, 4 }, { 0, 0 }, { 0, 1 }, { 4, 3 }, { 5, 0 }, { 0, 5 } };
		for (int i = 0; i < points.length; i++) {
			// The loop index is stored as the position, so the duplicates at 0 and 2 can later be
			// told apart.
			tree.insert(point(points[i]), i);
		}
		return tree;
	}

	@Test
	void pointTreeFindsPointsNeighborsAndOccurrences() {
		Tree<DataPoint> tree = pointTree();
		assertEquals(7, tree.size());
		assertEquals(point(4, 3), tree.search(point(4, 3)));
		assertNull(tree.search(point(1, 1)));
		// Radius 1 is inclusive, so (0,1) at exactly 1 is returned, and the duplicated root
		// appears twice.
		assertEquals(List.of(point(0, 0), point(0, 0), point(0, 1)), tree.neighbors(point(0, 0), 1));
		assertEquals(List.of(point(0, 0), point(0, 1)), tree.neighborsSingleOccurrences(point(0, 0), 1));
		assertEquals(2, tree.getQntOcurrencesNodo(point(0, 0)));
		assertEquals(List.of(0, 2), tree.getOccurencesPositions(point(0, 0)));
	}

	@Test
	void removingAPointKeepsEveryOtherFindable() {
		for (DataPoint removed : List.of(point(3, 4), point(0, 0))) {
			Tree<DataPoint> tree = pointTree();
			tree.remove(removed);
			assertNull(tree.search(removed));
			// Removing (0,0) drops both of its occurrences (7-2=5); removing (3,4), which has
			// points below it, drops one.
			assertEquals(removed.equals(point(0, 0)) ? 5 : 6, tree.size());
			for (DataPoint kept : List.of(point(0, 1), point(4, 3), point(5, 0), point(0, 5))) {
				assertEquals(kept, tree.search(kept));
				// Radius zero returns only the point itself, so the restructure left no copies
				// behind.
				assertEquals(1, tree.neighbors(kept, 0).size());
			}
			// Positions survive removal: (5,0) still reports index 5.
			assertEquals(List.of(5), tree.getOccurencesPositions(point(5, 0)));
		}
	}

	@Test
	void wordTreeFindsRemovesAndKeepsWords() {
		Tree<String> tree = TreeFactory.getTree("abc", DistanceFactory.getDistance("euclidean"));
		String[] words = { "abc", "abd", "abc", "xyz", "abe" };
		for (int i = 0; i < words.length; i++) {
			tree.insert(words[i], i);
		}
		// "abd" is one code point from "abc" and falls within radius 1, while "abe" is 2 away.
		assertEquals(List.of("abc", "abc", "abd"), tree.neighbors("abc", 1));
		assertEquals(List.of("abc", "abd"), tree.neighborsSingleOccurrences("abc", 1));
		assertEquals(2, tree.getQntOcurrencesNodo("abc"));
		tree.remove("abd");
		assertNull(tree.search("abd"));
		assertEquals(4, tree.size());
		assertEquals("abe", tree.search("abe"));
		tree.remove("abc");
		assertNull(tree.search("abc"));
		assertEquals(List.of("abe"), tree.neighbors("abe", 1));
		assertEquals("xyz", tree.search("xyz"));
		// Removing "abc" takes both occurrences, leaving "xyz" and "abe".
		assertEquals(2, tree.size());
		// The value passed to getTree is not an element, so with no inserts no neighbors are
		// found.
		assertEquals(List.of(), TreeFactory.getTree("abc", DistanceFactory.getDistance("euclidean")).neighbors("abc", 1));
	}

	@Test
	void neighborFindersEnumerateTheCandidates() {
		List<DataPoint> points = AbstractNeighborsDataPointFinder.getAbstractNeighbors(point(1, 2), 0.5);
		// Each coordinate is shifted by +0.5 or -0.5 or left alone, giving 3×3 = 9 candidates,
		// with the unshifted point last.
		assertEquals(9, points.size());
		assertEquals(point(1.5, 2.5), points.get(0));
		assertEquals(point(1, 2), points.get(8));
		// Each candidate pairs a first letter from b, a with a second from a, c, b, unchanged
		// letters last.
		assertEquals(List.of("ba", "bc", "bb", "aa", "ac", "ab"), AbstractNeighborsStringFinder.getAbstractNeighbors("ab", 1));
		// All two-letter strings over a and b, with the first letter changing fastest.
		assertEquals(List.of("aa", "ba", "ab", "bb"), AbstractNeighborsStringFinder.getAbstractSequences("ab", 2));
		assertEquals(List.of("a"), AbstractNeighborsStringFinder.getAbstractSequences("a", 1));
	}

	@Test
	void novoFinderKeepsTheSummedDistanceWithinTheRadius() {
		// Unlike the plain finder, the total change is at most 1, so "ba" and "bc", which move
		// both letters, are left out.
		assertEquals(List.of("ab", "aa", "ac", "bb"), new AbstractNeighborsStringFinderNovo("abc").getAbstractNeighbors("ab", 1));
	}
}
