/*
 * Indexes objects by the lowercased words of their text. A sorted map goes from each word to the
 * objects carrying it, and a second map keeps each object's text so remove can find its words
 * again by tokenizing that text once more.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class TagIndex {
	private final SortedMap index;
	private final Map tagsByObject;
	private final TextTokenizer tokenizer;

	public TagIndex() {
		index = new TreeMap();
		tagsByObject = new HashMap();
		tokenizer = new TextTokenizer();
	}

	private List wordsOf(String text) {
		// Null or empty text yields no words, so removing an object that was never added changes
		// nothing.
		if (TextUtils.isEmpty(text)) return new ArrayList();
		TextGroup tokenized = tokenizer.tokenize(text.toLowerCase());
		ArrayList words = new ArrayList(tokenized.children.size());
		tokenized.appendTo(words);
		return words;
	}

	public final void add(String text, Object object) {
		List words = wordsOf(text);
		tagsByObject.put(object, text);
		Iterator wordsIterable = words.iterator();
		while (true) {
			if (!wordsIterable.hasNext()) break;
			String word = (String) wordsIterable.next();
			Set objects = (Set) index.get(word);
			if (objects == null) {
				objects = new HashSet();
				index.put(word, objects);
			}
			objects.add(object);
		}
	}

	public final void remove(Object object) {
		List words = wordsOf((String) tagsByObject.get(object));
		tagsByObject.remove(object);
		Iterator wordsIterable = words.iterator();
		while (true) {
			if (!wordsIterable.hasNext()) break;
			String word = (String) wordsIterable.next();
			Set objects = (Set) index.get(word);
			if (objects != null) {
				objects.remove(object);
				if (objects.isEmpty()) {
					// Words with no objects left are dropped, so the index holds only words that
					// map to at least one object.
					index.remove(word);
				}
			}
		}
	}
}
