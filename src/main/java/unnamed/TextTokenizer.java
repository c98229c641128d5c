/*
 * Splits a string at word boundaries into a TextGroup tree. Word tokens become leaves, and runs of
 * ideographic words become one group of single-character leaves. Tokens between a pair of
 * separator characters go into their own group, and empty groups are pruned from the result.
 */
package unnamed;

import java.text.BreakIterator;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextTokenizer {

  private static final Pattern wordPattern = Pattern.compile("\\w+");
  private static Matcher wordMatcher = null;
  private final BreakIterator wordBreaker = BreakIterator.getWordInstance();


  final TextGroup tokenize(String source) {
    TextGroup root = new TextGroup();
    wordBreaker.setText(source);
    BreakIterator breaker = wordBreaker;

    Stack<TextGroup> stack = new Stack<TextGroup>();
    stack.push(root);
    boolean nestSeparator = false;
    boolean nestCJK = false;
    int prev = breaker.first();
    int current = wordBreaker.next();
    while (current != BreakIterator.DONE) {
      String token = source.substring(prev, current);
      // A single space is never a word; otherwise the whole token must match \w+, using one shared
      // matcher reset per token.
      boolean isWord = token.equals(" ") ? false :
                       wordMatcher == null ?
                       (wordMatcher = wordPattern.matcher(token)).matches() :
                       wordMatcher.reset(token).matches();
      if (isWord) {
        // Only the token's first character decides the ideographic branch.
        if (AndroidUtils.isIdeographChar(source.charAt(prev))) {
          if (!nestCJK) {
            TextGroup group = new TextGroup();
            stack.peek().add(group);
            stack.push(group);
            nestCJK = true;
          }
          for (int i = 0; i < token.length(); i++) {
            TextLeaf leaf = new TextLeaf(String.valueOf(token.charAt(i)));
            stack.peek().add(leaf);
          }
        } else {
          if (nestCJK) {
            stack.pop();
            nestCJK = false;
          }
          TextLeaf leaf = new TextLeaf(token);
          stack.peek().add(leaf);
        }
      } else {
        if (nestCJK) {
          stack.pop();
          nestCJK = false;
        }
        // Separators toggle: the first opens a nested group, the next closes it.
        if (AndroidUtils.isSeparatorChar(source.charAt(prev))) {
          if (!nestSeparator) {
            TextGroup group = new TextGroup();
            stack.peek().add(group);
            stack.push(group);
            nestSeparator = true;
          } else {
            stack.pop();
            nestSeparator = false;
          }
        }
        // Non-word tokens of one character, such as single spaces, are dropped; longer ones are
        // kept.
        if (token.length() > 1) {
          TextLeaf leaf = new TextLeaf(token);
          stack.peek().add(leaf);
        }
      }
      prev = current;
      current = breaker.next();
    }
    root.prune();
    return root;
  }
}
