package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;

/**
 * Standard implementation of {@link MenuItem}.
 * 
 */
public final class MenuItemImpl implements MenuItem {
    
    private CharSequence title;
    
    private CharSequence condensedTitle;
    
    private Drawable icon;
    
    private int iconRes = 0;
    
    private char numericShortcut;
    
    private char alphabeticShortcut;
    
    private final int itemId;
    
    private final int groupId;
    
    private final int order;
    
    private final MenuImpl menu;
    
    public MenuItem.OnMenuItemClickListener clickListener;
    
    /**
     * Bit flags: 1 checkable, 2 checked, 4 exclusive within its group, 8 hidden, 16 enabled. The
     * initial 16 means enabled, visible, not checkable and not checked.
     */
    int flags = 16;
    
    MenuItemImpl(final MenuImpl menu, final int group, final int id, final int order, final CharSequence name) {
	this.menu = menu;
	this.itemId = id;
	this.groupId = group;
	this.order = order;

	this.title = name;
    }
    
    /**
     * Bit 4 is written by MenuImpl.setGroupCheckable when exclusive is true.
     */
    private boolean isExclusiveCheckable() {
        return (this.flags & 4) != 0;
    }
    
    private void setCheckedFlag(boolean checked) {
        int oldFlags = this.flags;
        // -3 is every bit but 2, so only the checked bit changes; e.g. flags 17 with checked true
        // gives 19. The menu is told only on an actual change.
        this.flags = checked ? 2 | (this.flags & -3) : 0 | (this.flags & -3);

        if (oldFlags != this.flags) {
            this.menu.dispatchPresenterChange(false);
        }
    }

    @Override
    public final boolean isEnabled() {
        return (this.flags & 16) != 0;
    }

    @Override
    public final MenuItem setEnabled(final boolean enabled) {
        if (enabled) {
            this.flags |= 16;
        } else {
            // -17 clears just the enabled bit.
            this.flags &= -17;
        }

        // Dispatches even when the state did not change.
        this.menu.dispatchPresenterChange(false);

        return this;
    }

    @Override
    public final int getGroupId() {
	return this.groupId;
    }

    @Override
    public final int getItemId() {
	return this.itemId;
    }

    @Override
    public final int getOrder() {
	return this.order;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final Intent getIntent() {
	return null;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setIntent(final Intent intent) {
	return this;
    }

    @Override
    public final char getAlphabeticShortcut() {
	return this.alphabeticShortcut;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(final char alphaChar) {
        // The comparison uses the raw char but the stored one is lowercased, so setting 'A' over a
        // stored 'a' stores 'a' again and still dispatches.
        if (this.alphabeticShortcut != alphaChar) {
            this.alphabeticShortcut = Character.toLowerCase(alphaChar);
            this.menu.dispatchPresenterChange(false);
        }

        return this;
    }

    @Override
    public final char getNumericShortcut() {
	return this.numericShortcut;
    }

    @Override
    public final MenuItem setNumericShortcut(final char numericChar) {
        if (this.numericShortcut != numericChar) {
            this.numericShortcut = numericChar;
            this.menu.dispatchPresenterChange(false);
        }

        return this;
    }

    @Override
    public final MenuItem setShortcut(final char numericChar, final char alphaChar) {
	// Unlike the single-shortcut setters, this always dispatches.
	this.numericShortcut = numericChar;
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.menu.dispatchPresenterChange(false);

        return this;
    }
    
    /*
     * Submenus are not supported
     */
    @Override
    public final SubMenu getSubMenu() {
	return null;
    }

    /*
     * Submenus are not supported
     */
    @Override
    public final boolean hasSubMenu() {
	return false;
    }

    @Override
    public final CharSequence getTitle() {
	return this.title;
    }

    @Override
    public final MenuItem setTitle(final CharSequence pTitle) {
	this.title = pTitle;
		
	this.menu.dispatchPresenterChange(false);

	return this;
    }
    
    @Override
    public final MenuItem setTitle(final int titleRes) {
	return this.setTitle(this.menu.context.getString(titleRes));
    }
    
    @Override
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title while no condensed title is set.
        return this.condensedTitle != null ? this.condensedTitle : this.title;
    }

    @Override
    public final MenuItem setTitleCondensed(final CharSequence condensedTitle) {
        this.condensedTitle = condensedTitle;
        
        this.menu.dispatchPresenterChange(false);

        return this;
    }

    @Override
    public final Drawable getIcon() {
	if (this.icon != null) {
	    return this.icon;
	}
	else {
	    // The resource is loaded on first request and iconRes is cleared, so it is resolved once
	    // and then cached in icon until a setter runs again.
	    if (this.iconRes != 0) {
		final int res = this.iconRes;
		iconRes = 0;
		this.icon = this.menu.context.getResources().getDrawable(res);
		
		return this.icon;
	    }
	}

	return null;
    }

    @Override
    public final MenuItem setIcon(final Drawable icon) {
	// Each icon setter clears the other source, so getIcon never mixes a drawable and a resource
	// id.
	this.iconRes = 0;
	this.icon = icon;

	this.menu.dispatchPresenterChange(false);

	return this;
    }

    @Override
    public final MenuItem setIcon(final int iconRes) {
	this.icon = null;
	this.iconRes = iconRes;

	this.menu.dispatchPresenterChange(false);

	return this;
    }

    /**
     * Returns whether the item is capable of displaying a check mark.
     */
    @Override
    public final boolean isCheckable() {
        return (this.flags & 1) == 1;
    }

    /**
     * Sets whether the item is capable of displaying a check mark
     */
    @Override
    public final MenuItem setCheckable(final boolean checkable) {
        final int oldFlags = this.flags;
        // -2 keeps every bit but 1; e.g. flags 16 made checkable becomes 17.
        this.flags = (checkable ? 1 : 0) | (this.flags & -2);
        if (oldFlags != this.flags) {
            this.menu.dispatchPresenterChange(false);
        }

        return this;
    }

    /**
     * Returns whether the item is checked.
     */
    @Override
    public final boolean isChecked() {
        return (this.flags & 2) == 2;
    }

    /**
     * Sets the checked state of the item.
     */
    @Override
    public final MenuItem setChecked(boolean checked) {
       // In an exclusive group the argument is ignored: this item is checked and every other
       // exclusive, checkable item in the same group is unchecked. This item is checked only if it
       // is checkable itself, and setChecked(false) cannot uncheck it.
       if (this.isExclusiveCheckable()) {
            // The cast requires every entry in the menu's list to be a MenuItemImpl; addInternal
            // only creates those.
            for (final MenuItem item : (ArrayList<MenuItem>) this.menu.menuItems) {
                final MenuItemImpl itemInternal = (MenuItemImpl) item;
                if (item.getGroupId() == this.getGroupId() && itemInternal.isExclusiveCheckable() && itemInternal.isCheckable()) {
                    itemInternal.setCheckedFlag(item == this);
                }
            }
        } else {
            this.setCheckedFlag(checked);
        }

        return this;
    }

    /**
     * Returns whether the item is visible
     */
    @Override
    public final boolean isVisible() {
	// Bit 8 marks the item hidden, so a cleared bit means visible.
	return (this.flags & 8) == 0;
    }

    /**
     * Sets whether the item is shown as visible.
     */
    @Override
    public final MenuItem setVisible(final boolean visible) {
        int oldFlags = flags;
        // -9 keeps every bit but 8.
        flags = (visible ? 0 : 8) | (flags & -9);
        if (oldFlags != flags) {
            // Visibility changes dispatch with true, like additions and removals, unlike the other
            // attribute setters.
            menu.dispatchPresenterChange(true);
        }

        return this;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(final MenuItem.OnMenuItemClickListener menuItemClickListener) {
	this.clickListener = menuItemClickListener;

	return this;
    }

    @Override
    public final String toString() {
	// Returns null, not "null", when there is no title.
	return this.title != null ? this.title.toString() : null;
    }

    /**
     * Our MenuItems have no context menu information
     */
    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
	return null;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final void setShowAsAction(final int actionEnum) {
	return;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setActionView(final View view) {
	return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setActionView(final int resId) {
	return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final View getActionView() {
	return null;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final ActionProvider getActionProvider() {
	return null;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setActionProvider(final ActionProvider actionProvider) {
	return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setShowAsActionFlags(final int actionEnum) {
	return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final boolean expandActionView() {
        return false;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final boolean collapseActionView() {
        return false;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final MenuItem setOnActionExpandListener(final MenuItem.OnActionExpandListener listener) {
        return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

}
