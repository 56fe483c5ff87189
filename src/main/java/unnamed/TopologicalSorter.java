/*
 * Keeps a graph mapping each node to its neighbor list and orders nodes depth-first, so each node
 * follows its neighbors and cycles throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class TopologicalSorter<T> {
    public final Pool<ArrayList<T>> pool =new SimplePool<>(10);

    public final ArrayMap3<T, ArrayList<T>> mGraph = new ArrayMap3<>();

    public final ArrayList<T> mSortResult = new ArrayList<>();

    public final HashSet<T> mCheckedNodes = new HashSet<>();

    /**
     * New nodes start with no neighbor list; re-adding a node keeps its existing list.
     */
    public void addNode(T node) {
        if (mGraph.indexOfKey(node) < 0) {
            mGraph.put(node, null);
        }
    }


    /**
     * visited holds only the current path, so revisiting a node on it means a cycle: edges A→B and
     * B→A throw at A. Neighbors are appended before the node.
     */
    public final void visit(T node, ArrayList<T> sortResults, HashSet<T> visited) {
        if (sortResults.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> neighbors = mGraph.getOrDefault(node, null);
        if (neighbors != null) {
            for (int i = 0, size = neighbors.size(); i < size; i++) {
                visit(neighbors.get(i), sortResults, visited);
            }
        }
        visited.remove(node);
        sortResults.add(node);
    }
}
