/*
 * Builds and binds views for list items and forwards their clicks. getView reuses or inflates a
 * view, stores an ItemViewHolder as its tag, registers that holder as the item's observer and then
 * binds the view; the click and state helpers read the tag back to reach the item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ItemViewAdapter implements View.OnClickListener, View.OnLongClickListener {
   public ItemListener itemListener;
   /**
    * Title color applied when views are created; the no-argument constructor passes 0, which as an
    * ARGB color is fully transparent.
    */
   private final int textColor;

   public ItemViewAdapter() {
      this(0);
   }

   public ItemViewAdapter(int textColor) {
      this.textColor = textColor;
   }

   @Override
   public void onClick(View view) {
      if (this.itemListener != null) {
         this.itemListener.onItemClick(getItemHolder(view).item);
      }

   }

   @Override
   public boolean onLongClick(View view) {
      boolean handled;
      if (this.itemListener != null) {
         handled = this.itemListener.onItemLongClick(view, getItemHolder(view).item);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Any view passed to the click or state helpers must have been through getView; otherwise the
    * tag is null and reading its item throws NullPointerException.
    */
   static ItemViewHolder getItemHolder(View view) {
      return (ItemViewHolder)view.getTag(2131623937);
   }

   public static ListItem getItem(View view) {
      return getItemHolder(view).item;
   }

   public int getViewTypeCount() {
      return ItemViewType.values().length;
   }

   public final View getView(ListItem item, View convertView, ViewGroup parent) {
      ItemViewType kind = item.getKind();
      View view;
      if (convertView != null) {
         view = convertView;
      } else {
         view = this.createItemView(parent.getContext(), parent, kind);
      }

      // A reused view still carries the holder for the item it showed before; that holder leaves
      // the old item's observers before the tag is replaced, otherwise changes to the old item
      // would rebind this view with old content.
      ItemViewHolder oldHolder = getItemHolder(view);
      if (oldHolder != null) {
         oldHolder.item.removeObserver(oldHolder);
      }

      ItemViewHolder holder = new ItemViewHolder(this, item, view);
      view.setTag(2131623937, holder);
      item.addObserver(holder);
      this.bindItemView(parent.getContext(), view, item);
      // Subclasses return false from shouldAttachListeners to leave click handling off.
      if (this.shouldAttachListeners()) {
         view.setOnClickListener(this);
         view.setOnLongClickListener(this);
      }

      view.setHapticFeedbackEnabled(kind.hapticFeedbackEnabled);
      return view;
   }

   protected View createItemView(Context context, ViewGroup parent, ItemViewType kind) {
      View view = LayoutInflater.from(context).inflate(kind.layoutResId, parent, false);
      // Plus-button views skip icon and title styling.
      if (kind != ItemViewType.PLUS_BUTTON_VIEW_TYPE) {
         Resources resources = context.getResources();
         if (kind.iconViewId != 0) {
            ((IconView)view.findViewById(kind.iconViewId)).setLevel(kind.iconLevel);
         }

         TextView titleView = (TextView)view.findViewById(2131624084);
         titleView.setTextColor(this.textColor);
         // Unit 0 is pixels, matching the pixel value that getDimension returns.
         titleView.setTextSize(0, resources.getDimension(AndroidUtils.remapLayoutId(2131492882)));
      }

      return view;
   }

   protected void bindItemView(Context context, View view, ListItem item) {
      item.bindView(context, view);
   }

   protected boolean shouldAttachListeners() {
      return true;
   }

   public static void setItemPosition(View view, int state) {
      getItemHolder(view).item.setState(state);
   }

   public static int getItemPosition(View view) {
      return getItemHolder(view).item.state;
   }
}
