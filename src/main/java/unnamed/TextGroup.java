/*
 * Inner node of the text tree: appendTo flattens children depth-first in insertion order, and
 * prune drops nested groups that hold no leaves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TextGroup implements TextNode {

  final List<TextNode> children;

  public TextGroup() {
    super();
    children = new ArrayList<TextNode>();
  }

  public final void add(TextNode child) {
    children.add(child);
  }

  public final void prune() {
    for (Iterator<? extends TextNode> iter = children.iterator(); iter.hasNext();) {
      TextNode child = iter.next();
      if (!child.isLeaf()) {
        TextGroup group = (TextGroup) child;
        // Pruning recurses first, so a group holding only empty groups is itself removed.
        group.prune();
        if (group.children.isEmpty()) iter.remove();
      }
    }
  }

  @Override
  public final boolean isLeaf() {
    return false;
  }

  @Override
  public final void appendTo(List<String> pieces) {
    for (TextNode child : children) {
      child.appendTo(pieces);
    }
  }
}
