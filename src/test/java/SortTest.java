/*
 * Checks GameCanvas.sort on vectors whose items differ only in y: mixed values with a repeat, all
 * equal values, and an empty vector. Each result must keep its size and be in ascending y order.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public final class SortTest
{
    /**
     * x and speed stay at 0, so y is the only thing that differs between items.
     */
    private static Vector items(final int[] ys) {
        final Vector vector = new Vector();
        for (int i = 0; i < ys.length; ++i) {
            final SortItem item = new SortItem();
            item.y = ys[i];
            vector.addElement(item);
        }
        return vector;
    }
    
    @Test
    public void sortOrdersByYAscendingWithEqualValuesAndLeavesAnEmptyVector() {
        final int[][] cases = { { 5, 1, 4, 1, 3, 9, 0 }, { 2, 2, 2 }, {} };
        final int[][] sorted = { { 0, 1, 1, 3, 4, 5, 9 }, { 2, 2, 2 }, {} };
        for (int c = 0; c < cases.length; ++c) {
            final Vector vector = SortTest.items(cases[c]);
            GameCanvas.sort(vector);
            assertEquals(sorted[c].length, vector.size());
            for (int i = 0; i < sorted[c].length; ++i) {
                assertEquals(sorted[c][i], ((SortItem) vector.elementAt(i)).y);
            }
        }
    }
}
