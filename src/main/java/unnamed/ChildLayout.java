package unnamed;

/**
 * A view inside a scrolling parent that lays out only the children near the visible part; its
 * parent's scroll listener passes each scroll change on.
 */
public interface ChildLayout {
    void layoutChildren(int l, int t, int oldl, int oldt);
}
