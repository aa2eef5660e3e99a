/*
 * Pairs one distinct element with the positions where it occurs. Positions are appended in call
 * order, and the list itself is returned, not a copy.
 */
package util.trees;

import java.util.ArrayList;
import java.util.List;

/**
 * One distinct element and the positions where it occurs.
 * 
 * @param <T> the type of the element
 */
public class Key<T> {

	private T element;
	private List<Integer> occurences = new ArrayList<Integer>();

	public Key(T element) {
		this.element = element;
	}

	public void addOccurence(int position) {
		occurences.add(position);
	}

	public T getElement() {
		return element;
	}

	public List<Integer> getOccurences() {
		return occurences;
	}
}
