package unnamed;

/**
 * Decides whether a FilteredDragListener passes the drag of the given data on to its delegate.
 */
interface DragFilter {
    boolean accepts(Object data);
}
