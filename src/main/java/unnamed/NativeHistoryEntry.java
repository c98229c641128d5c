/*
 * Abstract NativeObject subtype declaring, without bodies, an index that can be set and read, a
 * length, string getters for title, url and message, and nine boolean queries such as isSelected,
 * isPinned and isDirty. setIndex is the only setter declared; every other member takes no argument
 * and returns a value.
 */
package unnamed;

@BuildMarker
public abstract class NativeHistoryEntry extends NativeObject {
    public NativeHistoryEntry() {
        super((byte) 0);
    }

    @BuildMarker public abstract void setIndex(int param0);
    @BuildMarker public abstract int getIndex();
    @BuildMarker public abstract int getLength();
    @BuildMarker public abstract boolean isSelected();
    @BuildMarker public abstract String getTitle();
    @BuildMarker public abstract boolean isPinned();
    @BuildMarker public abstract boolean isLocked();
    @BuildMarker public abstract String getUrl();
    @BuildMarker public abstract boolean isVisible();
    @BuildMarker public abstract boolean isEnabled();
    @BuildMarker public abstract boolean isFocused();
    @BuildMarker public abstract boolean isExpanded();
    @BuildMarker public abstract boolean isDirty();
    @BuildMarker public abstract boolean isHidden();
    @BuildMarker public abstract String getMessage();
}
