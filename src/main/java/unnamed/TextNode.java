/*
 * Node of the text tree; prune descends only into nodes whose isLeaf is false.
 */
package unnamed;

import java.util.List;

public interface TextNode {

  public boolean isLeaf();

  public void appendTo(List<String> pieces);
}
