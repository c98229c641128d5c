/*
 * Receives ContextMenuImpl's header title after each title change or item refresh.
 */
package unnamed;

public interface HeaderListener {
    
    public void onHeaderChanged(CharSequence title);
    
}
