/*
 * Adds each visited object, cast to View, to the given list; findViewsOfType uses it to gather
 * matching views.
 */
package unnamed;

import android.view.View;

import java.util.List;

final class ListCollector implements ViewVisitor {
  final List items;

  ListCollector(List items) {
    this.items = items;
  }

  @Override
  public final void visit(Object view) {
    items.add((View) view);
  }
}
