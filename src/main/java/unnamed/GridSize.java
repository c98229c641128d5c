/*
 * Immutable pair of a column count and a row count.
 */
package unnamed;

public class GridSize {
    public final int columns;
    public final int rows;

    public GridSize(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
