package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds the view only weakly, so the item's observer list does not keep a discarded view alive.
 * UPDATED, STATE_CHANGED and the title and URL changes (the URL's host stands in for an empty
 * title) rebind.
 */
final class ItemViewHolder implements ItemObserver {
   final ItemViewAdapter adapter;
   public final ListItem item;
   public final WeakReference viewRef;

   public ItemViewHolder(ItemViewAdapter adapter, ListItem item, View view) {
      this.adapter = adapter;
      this.item = item;
      this.viewRef = new WeakReference(view);
   }

   @Override
   public final void onItemChanged(ListItem item, int event) {
      View view = (View)this.viewRef.get();
      if (view != null && (event == ChangeEvent.UPDATED || event == ChangeEvent.STATE_CHANGED
            || event == ChangeEvent.TITLE_CHANGED || event == ChangeEvent.URL_CHANGED)) {
         this.adapter.bindItemView(view.getContext(), view, item);
      }

   }
}
