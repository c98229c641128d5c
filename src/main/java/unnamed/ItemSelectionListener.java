/*
 * Callback receiving the tag of the item view clicked in a DimmedPopup.
 */
package unnamed;

public interface ItemSelectionListener {

    public abstract void onItemSelected(Object obj);
}
