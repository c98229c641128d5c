package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.View;

/**
 * Standard implementation of {@link ContextMenu}.
 * 
 */
public final class ContextMenuImpl extends MenuImpl implements ContextMenu {
    
    private CharSequence headerTitle;
    
    /**
     * Optional; when null, header changes are still stored, but nobody is told.
     */
    public HeaderListener listener;
    
    public ContextMenuImpl(final Context context) {
	super(context);
    }
    
    @Override
    public final void notifyItemsChanged() {
        // Also resends the current header, which is null if no title was ever set.
        super.notifyItemsChanged();
        
        if (this.listener != null) {
            this.listener.onHeaderChanged(this.headerTitle);
        }
    }
    
    private void notifyHeaderChanged() {
        if (this.listener != null) {
            this.listener.onHeaderChanged(this.headerTitle);
        }
    }

    /**
     * Set the context menu header's text by resource identifier
     * 
     * Returns 'this' so additional calls can be chained
     * 
     */
    @Override
    public final ContextMenu setHeaderTitle(final int titleRes) {
        // Resolved to text immediately; the resource id itself is not kept.
        this.headerTitle = this.context.getResources().getString(titleRes);
        
        this.notifyHeaderChanged();

        return this;
    }

    /**
     * Set the context menu header's text
     * 
     */
    @Override
    public final ContextMenu setHeaderTitle(final CharSequence title) {
        this.headerTitle = title;
        
        this.notifyHeaderChanged();

        return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final ContextMenu setHeaderIcon(final int iconRes) {
        return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final ContextMenu setHeaderIcon(final Drawable icon) {
        return this;
    }

    /**
     * This option is not supported and will be ignored
     * 
     */
    @Override
    public final ContextMenu setHeaderView(final View view) {
        return this;
    }
    
    /**
     * Clear the context menu header's text.
     * 
     */
    @Override
    public final void clearHeader() {
        // Cleared to an empty string rather than null, so listeners receive "" after clearHeader.
        this.headerTitle = "";
        
        this.notifyHeaderChanged();
    }

}
