/*
 * Declares a tree over elements of type T that records the sequence positions of each inserted
 * element and answers exact, occurrence-count and radius-based neighbour queries.
 */
package util.trees;

import java.util.List;

/**
 *
 * @param <T> Type of Data
 */
public interface Tree<T> {

    public int size();

    public void insert(T element, int posSequence);

    public void remove(T element);

    public T search(T element);

    public List<T> neighborsSingleOccurrences(T element, double radious);

    public List<Key<T>> neighborsKeysSingleOccurrences(T element, double radious);

    public List<T> neighbors(T element, double radious);

    public List<Integer> getOccurencesPositions(T element);

    public int getQntOcurrencesNodo(T element);
}
