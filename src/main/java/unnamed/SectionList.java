/*
 * Wrapper around a list of section metrics; the animation code compares two of them item by item.
 */
package unnamed;

import java.util.List;

public final class SectionList {
    final List items;

    public SectionList(List items) {
        this.items = items;
    }
}
