/*
 * Callback that SearchEngineManager invokes on registration and on each change to its engines or
 * current engine.
 */
package unnamed;

public interface Refreshable {
  void refresh();
}
