/*
 * Exposes the selected search engine; SearchEngineManager answers with its current engine.
 */
package unnamed;

public interface SearchEngineProvider {
  SearchEngine2 getSelected();
}
