package unnamed;

/**
 * Visit a view.
 */
public interface ViewVisitor {
  /**
   * Called once for each view that matches; the argument is always a View.
   */
  void visit(Object view);
}
