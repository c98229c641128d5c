package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Standard implementation of Menu.
 * 
 */
public class MenuImpl implements Menu {
    
    /**
     * Items use this to resolve title and icon resources.
     */
    Context context;
    
    /**
     * Kept ordered by addInternal. Items keep a reference to this menu and walk this list in
     * setChecked.
     */
    ArrayList menuItems;
    
    /**
     * Optional; when null, change notifications and close requests are dropped.
     */
    public MenuCallback callback;
    
    public MenuImpl(final Context context) {
	this.context = context;
	
	this.menuItems = new ArrayList();
    }
    
    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void clear() {
	this.menuItems.clear();

	this.dispatchPresenterChange(true);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void close() {
	if (this.callback != null) {
	    this.callback.onClose();
	}
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem findItem(final int id) {
	// Returns the first item with this id. Ids need not be unique: add(CharSequence) gives every
	// item id 0.
	Iterator iterator = this.menuItems.iterator();

	while (iterator.hasNext()) {
	    MenuItem item = (MenuItem) iterator.next();

	    if (item.getItemId() == id) {
		return item;
	    }
	}

	return null;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem getItem(final int index) {
	// Out-of-range indexes return null instead of throwing.
	return index >= 0 && index < this.size() ? (MenuItem) this.menuItems.get(index) : null;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public boolean hasVisibleItems() {
	Iterator iterator = this.menuItems.iterator();
	
	while (iterator.hasNext()) {
	    if (((MenuItem) iterator.next()).isVisible()) {
		return true;
	    }
	}
	
	return false;
    }
    
    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public boolean isShortcutKey(final int keyCode, final KeyEvent event) {
	return false;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public boolean performIdentifierAction(final int id, final int flags) {
	return false;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public boolean performShortcut(final int keyCode, final KeyEvent event, final int flags) {
	return false;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void removeGroup(final int groupId) {
	// Removal goes through the iterator so the list can shrink while it is being walked.
	Iterator iterator = this.menuItems.iterator();

	while (iterator.hasNext()) {
	    MenuItem item = (MenuItem) iterator.next();

	    if (item.getGroupId() == groupId) {
		iterator.remove();
	    }
	}

	// Dispatches even when no item belonged to the group.
	this.dispatchPresenterChange(true);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void removeItem(final int id) {
	// Only the first item with this id is removed.
	MenuItem item = this.findItem(id);

	if (item != null) {
	    this.menuItems.remove(item);

	    this.dispatchPresenterChange(true);
	}
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void setGroupCheckable(final int group, final boolean checkable, final boolean exclusive) {
	Iterator iterator = this.menuItems.iterator();

	while (iterator.hasNext()) {
	    final MenuItemImpl item = (MenuItemImpl) iterator.next();

	    if (item.getGroupId() == group) {
		// -5 keeps every bit but 4. The exclusive bit is written directly and does not dispatch;
		// setCheckable dispatches only if the checkable bit changed.
		item.flags = exclusive ? 4 | (item.flags & -5) : 0 | (item.flags & -5);
		item.setCheckable(checkable);
	    }
	}
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void setGroupEnabled(final int group, final boolean enabled) {
	Iterator iterator = this.menuItems.iterator();

	while (iterator.hasNext()) {
	    final MenuItem item = (MenuItem) iterator.next();

	    if (item.getGroupId() == group) {
		// Each item dispatches its own change, so the callback fires once per matching item.
		item.setEnabled(enabled);
	    }
	}
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void setGroupVisible(final int group, final boolean visible) {
	Iterator iterator = this.menuItems.iterator();

	while (iterator.hasNext()) {
	    final MenuItem item = (MenuItem) iterator.next();

	    if (item.getGroupId() == group) {
		item.setVisible(visible);
	    }
	}
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public void setQwertyMode(final boolean isQwerty) {
	return;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public int size() {
	return this.menuItems.size();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem add(final CharSequence title) {
	// Items added without ids go into group 1 with id 0 and order 0.
	return this.addInternal(1, 0, 0, title);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem add(final int titleRes) {
	return this.addInternal(1, 0, 0, context.getResources().getString(titleRes));
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem add(final int groupId, final int itemId, final int order, final CharSequence title) {
	return this.addInternal(groupId, itemId, order, title);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public MenuItem add(final int groupId, final int itemId, final int order, final int titleRes) {
	return this.addInternal(groupId, itemId, order, context.getResources().getString(titleRes));
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public SubMenu addSubMenu(final CharSequence title) {
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public SubMenu addSubMenu(final int titleRes) {
	return null;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public SubMenu addSubMenu(final int groupId, final int itemId, final int order, final CharSequence title) {
	return null;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public SubMenu addSubMenu(final int groupId, final int itemId, final int order, final int titleRes) {
	return null;
    }

    /**
     * {@inheritDoc}
     * 
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public int addIntentOptions(final int groupId, final int itemId, final int order, final ComponentName caller, final Intent[] specifics, final Intent intent, final int flags, final MenuItem[] outSpecificItems) {
	return 0;
    }
    
    /**
     * Notifies the {@link MenuCallback} listener, if set, that the items of this menu changed.
     * 
     */
    public void notifyItemsChanged() {
	this.dispatchPresenterChange(true);
    }
    
    /**
     * Passes the current items and the given flag to the {@link MenuCallback} listener, if it's been set.
     * @param includeSubMenus Flag passed on to the listener
     */
    final void dispatchPresenterChange(final boolean includeSubMenus) {
	// The callback gets the live list, not a copy. includeSubMenus is true for additions, removals
	// and visibility changes, and false for other attribute changes.
	if (this.callback != null) {
	    this.callback.onItemsChanged(this.menuItems, includeSubMenus);
	}
    }
    
    /**
     * Used internally to add a {@link MenuItemImpl} to this {@link MenuImpl} object with the given title.
     * @return A {@link MenuItemImpl} object with the given title
     */
    private MenuItem addInternal(final int group, final int id, final int order, final CharSequence title) {
	// Insertion point: start at the first item of the same group, or at index 0 if the group is
	// absent, then skip every item whose order is lower or equal. Equal orders keep insertion
	// order, and the scan does not stop at the group's end. E.g. orders [0, 2, 5], all in group 1:
	// adding order 2 lands at index 2.
	MenuItemImpl item = new MenuItemImpl(this, group, id, order, title);

	// Find the correct position for the group of menu items in the ArrayList
	int position = 0;

	// Find the group
	for (position = 0; position < this.menuItems.size(); position++) {
	    if (((MenuItem) this.menuItems.get(position)).getGroupId() == group) {
	        break;
	    }
	}

	// Group not found: start from the beginning
	if (position >= this.menuItems.size()) {
	    position = 0;
	}

	// Find position in the group
	while (position < this.menuItems.size() && order >= ((MenuItem) this.menuItems.get(position)).getOrder()) {
	    position++;
	}

	// Have the position, time to add it and fire off the events
	this.menuItems.add(position, item);

	this.dispatchPresenterChange(true);

	return item;
    }

}
