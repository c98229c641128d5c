/*
 * MenuImpl passes its live item list here after changes, and calls onClose from close().
 */
package unnamed;

import java.util.ArrayList;

public interface MenuCallback {
    
    public void onItemsChanged(final ArrayList menuItems, final boolean includeSubMenus);
    
    public void onClose();
    
}
