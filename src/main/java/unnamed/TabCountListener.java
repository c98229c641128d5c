/*
 * Turns a selected Integer tab count into a Fraction event. Counts of zero or less are ignored,
 * and the new-tab flag picks NORMAL over COMPACT mode.
 */
package unnamed;

public final class TabCountListener implements ItemSelectionListener {

    private final boolean openInNewTab;

    public TabCountListener(boolean newTab) {
        openInNewTab = newTab;
    }

    @Override
    public void onItemSelected(Object item) {
        int tabCount = ((Integer)item).intValue();
        if (tabCount > 0) {
            int mode = openInNewTab ? ToolbarMode.NORMAL : ToolbarMode.COMPACT;
            EventBus.post(new Fraction(mode, tabCount));
        }
    }
}
