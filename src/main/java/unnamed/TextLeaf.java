/*
 * Leaf of the text tree: appendTo adds its single string piece unchanged.
 */
package unnamed;

import java.util.List;

public final class TextLeaf implements TextNode {

  private final String text;

  public TextLeaf(String text) {
    super();
    this.text = text;
  }

  @Override
  public final boolean isLeaf() {
    return true;
  }

  @Override
  public final void appendTo(List<String> pieces) {
    pieces.add(text);
  }
}
