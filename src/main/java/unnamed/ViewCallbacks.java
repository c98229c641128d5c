/*
 * Declares the callbacks a view implements. They cover activity attach, detach, pause and
 * presentation, its own lifecycle steps, list item removal and selection, tab selection, name and
 * title changes, data-savings figures, visibility, reset, and enabled or per-item state.
 */
package unnamed;

import android.app.Activity;

public interface ViewCallbacks {
   void onActivityAttached(Activity activity);

   void onActivityDetached(Activity activity);

   void onActivityPaused(Activity activity);

   /**
    * Presentation also passes the TabManager2 along with the activity.
    */
   void onActivityPresented(Activity activity, TabManager2 tabManager);

   void onClose();

   void onCreate();

   void onDestroy();

   void onHide();

   void onItemRemoved(ListItem item);

   void onItemSelected(ListItem item);

   void onNameChanged(String name);

   void onPause();

   void onRefresh();

   void onResume();

   void onShow();

   void onStart();

   void onStop();

   void onTabSelected(int index);

   void onTitleChanged(String title);

   void onDataSavings(float savedData, float totalData, int savedPercentage);

   void onVisibilityChanged(boolean visible);

   void onReset();

   void setEnabledState(boolean enabled);

   /**
    * The index selects which item's boolean state is set.
    */
   void setItemState(int index, boolean state);
}
