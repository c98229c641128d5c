/*
 * A support-library fragment that hosts the browser's tabs: it owns the TabManager2 tab group, a
 * PageController that tracks tabs with pages, a queue of tab transitions and a map of host-name
 * protocol handlers. onCreate builds the tab group and registers the fragment's listeners.
 * onViewCreated creates the activity-result handler and wires the page controller's observers into
 * the tab group, and setTabContainer later attaches the rendering container. onStop, onPause and
 * getSelectionController reach through tabsController, so they expect setTabContainer to have run.
 * Pause, resume and destroy forward lifecycle changes to the tabs and undo the registrations.
 */
package com.opera.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.opera.android.MediaButtonReceiver;
import com.opera.android.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityResultHandler;
import unnamed.BrowserEventHandler;
import unnamed.BrowserHost;
import unnamed.BrowserTabInterface;
import unnamed.IntentCallback;
import unnamed.DownloadHandler;
import unnamed.DownloadManagerService;
import unnamed.EventBus;
import unnamed.HideRunnable;
import unnamed.ListenerRegistry;
import unnamed.NavigationState;
import unnamed.PageController;
import unnamed.PageKind;
import unnamed.PageType;
import unnamed.PendingTabAction;
import unnamed.PriorityListener;
import unnamed.ProtocolHandler;
import unnamed.RemoveCallbacksRunnable;
import unnamed.RenderViewContainer;
import unnamed.ResourceDelegate;
import unnamed.ScrollButtonController;
import unnamed.SelectionController;
import unnamed.DialogController;
import unnamed.TabActionQueue;
import unnamed.TabContainer;
import unnamed.TabController2;
import unnamed.TabEventListener;
import unnamed.TabListAccess;
import unnamed.TabListener;
import unnamed.TabManager2;
import unnamed.TabSelectionHandler;
import unnamed.TabSwitchListener;
import unnamed.TurboNetworkDelegate;
import unnamed.UpdatePriority;
import unnamed.VisibilityRunnable;

public class BrowserFragment extends Fragment implements BrowserHost, PriorityListener {
   public FrameLayout container;
   public PageController pageController;
   public TabManager2 tabGroup;
   private ActivityResultHandler activityResultHandler;
   private ScrollButtonController tabOpener;
   public FastScrollButton scrollButton;
   private SharedPreferences prefs;
   /**
    * Keyed by URI host name; filled by registerPage and read by getHostHandler.
    */
   public final Map hostHandlers = new HashMap();
   public final Set pausedTabs = new HashSet();
   public TabActionQueue tabTransitions = new TabActionQueue(this);
   public TabContainer tabsController;
   private final BrowserEventHandler lifecycleListener = new BrowserEventHandler(this);
   /**
    * Holds the last state passed to setLoading, so repeated calls with the same value do nothing.
    */
   private boolean visible;

   /**
    * These static accessors give code that holds only a fragment reference access to its fields
    * and to updateMediaButtonState.
    */
   public static TabManager2 getTabGroup(BrowserFragment fragment) {
      return fragment.tabGroup;
   }

   public static Set getTabSet(BrowserFragment fragment) {
      return fragment.pausedTabs;
   }

   public static TabActionQueue getTabTransitions(BrowserFragment fragment) {
      return fragment.tabTransitions;
   }

   public static PageController getPageController(BrowserFragment fragment) {
      return fragment.pageController;
   }

   public static void updateMediaButtonFor(BrowserFragment fragment) {
      fragment.updateMediaButtonState();
   }

   public static FastScrollButton getScrollButton(BrowserFragment fragment) {
      return fragment.scrollButton;
   }

   public static FrameLayout getContainer(BrowserFragment fragment) {
      return fragment.container;
   }

   @Override
   public final Activity getHostActivity() {
      return this.getActivity();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The callback and the saved error are both removed first, so each request code is handled
      // once, and a callback wins over an error message.
      ActivityResultHandler handler = this.activityResultHandler;
      IntentCallback callback = (IntentCallback)handler.callbacks.get(requestCode);
      handler.callbacks.delete(requestCode);
      String error = (String)handler.errors.remove(Integer.valueOf(requestCode));
      if(null != callback) {
         callback.onIntentCompleted(resultCode, handler.context.getContentResolver(), data);
      } else if(null != error) {
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(handler.context, error, 0).show();
      }

      // Every result also goes to the container's gesture handler, whether or not a callback or an
      // error was found.
      this.tabsController.view.gestureHandler.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      ActivityResultHandler handler = this.activityResultHandler;
      // Only the error map is written to the bundle and restored in onViewCreated; the callbacks
      // are not saved.
      outState.putSerializable("intent_launcher_callback_errors", handler.errors);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.prefs = this.getActivity().getSharedPreferences("BrowserFragmentPrefs", 0);
      EventBus.register(this.lifecycleListener);
      ListenerRegistry.getInstance().addListener(this);
      // The tab group must exist before onViewCreated, which adds the page controller's observers
      // to it.
      this.tabGroup = new TabManager2(this);
      this.tabGroup.addObserver(new TabEventListener(this));
      this.tabGroup.addListener(new TabSwitchListener(this));
      this.tabOpener = new ScrollButtonController(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      PageController pages = this.pageController;
      TabManager2 tabs = this.tabGroup;
      Iterator iterator = pages.tabAccess.getTabs().iterator();

      while(iterator.hasNext()) {
         TabController2 tab = (TabController2)iterator.next();
         pages.showTab(tab);
      }

      // Undoes the wiring from onViewCreated and onCreate: the page controller stops receiving
      // broadcasts and tab events, then the fragment leaves the event bus and the listener
      // registry.
      pages.context.unregisterReceiver(pages);
      tabs.removeObserver(pages.tabObserver);
      TabListener listener = pages.tabListener;
      tabs.listenerHolder.listeners.removeObserver(listener);
      EventBus.unregister(this.lifecycleListener);
      ListenerRegistry.getInstance().removeListener(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      View view = inflater.inflate(2130903061, group, false);
      this.container = (FrameLayout)view.findViewById(R.id.browser_fragment);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A fresh handler is built on every view creation. Its error map is replaced by the saved
      // one only when the bundle holds a HashMap.
      this.activityResultHandler = new ActivityResultHandler(this.getActivity());
      ActivityResultHandler handler = this.activityResultHandler;
      if(null != savedInstanceState) {
         Serializable errors = savedInstanceState.getSerializable("intent_launcher_callback_errors");
         if(errors instanceof HashMap) {
            handler.errors = (HashMap)errors;
         }
      }

      // The controller's observer and listener are added to the tab group here and removed again
      // in onDestroy.
      this.pageController = new PageController(new TabListAccess(this), this.getActivity());
      PageController pages = this.pageController;
      TabManager2 tabs = this.tabGroup;
      tabs.addObserver(pages.tabObserver);
      tabs.addListener(pages.tabListener);
   }

   @Override
   public final TabController2 getCurrentTab() {
      return this.tabGroup.currentTab;
   }

   public final void openTab(TabController2 tab) {
      this.tabOpener.onNavigationChanged(tab, false);
   }

   public final void setLoading(boolean loading) {
      // Acts only on a change. Showing runs at once, while hiding is posted to run 100 ms later on
      // a new Handler bound to the calling thread's looper.
      if(this.visible != loading) {
         this.visible = loading;
         Runnable runnable = new VisibilityRunnable(this, loading);
         if(loading) {
            runnable.run();
         } else {
            (new Handler()).postDelayed(runnable, 100L);
         }

      }
   }

   public final void switchToTabWithTimeout(TabController2 tab, int kind) {
      // Pages of kind WITH_PAGE skip this. Other kinds show loading and schedule hideRunnable to
      // run after 5000 ms, while a RemoveCallbacksRunnable holding the same handler and task is
      // posted to the tab.
      if(kind != PageKind.WITH_PAGE) {
         this.setLoading(true);
         HideRunnable hideRunnable = new HideRunnable(this);
         Handler handler = new Handler();
         tab.post(new RemoveCallbacksRunnable(this, handler, hideRunnable));
         handler.postDelayed(hideRunnable, 5000L);
      }

   }

   public final BrowserTabInterface getPageState(boolean flag) {
      return this.tabsController.createTab(flag, null);
   }

   @Override
   public void onStop() {
      super.onStop();
      this.tabsController.session.fullscreenController.clearSelection();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.tabsController.session.fullscreenController.clearSelection();
      // Each tab pauses its backend only if it is loaded, and every web view state gets
      // onHostPause; the outer loop runs exactly once and then returns.
      Iterator tabIterator = Collections.unmodifiableList(this.tabGroup.tabs).iterator();

      while(true) {
         while(tabIterator.hasNext()) {
            TabController2 tab = (TabController2)tabIterator.next();
            if(tab.backendHolder.isLoaded()) {
               ((BrowserTabInterface)tab.backendHolder.get()).pause();
            }

            for(int i = 0; i < tab.webViews.size(); ++i) {
               ((NavigationState)tab.webViews.valueAt(i)).onHostPause();
            }
         }

         PageController pages = this.pageController;
         // Only the first tab in activeTabs whose active flag is set is hidden, and then the
         // controller is marked paused.
         Iterator activeIterator = pages.activeTabs.iterator();

         while(activeIterator.hasNext()) {
            TabController2 activeTab = (TabController2)activeIterator.next();
            if(activeTab.active) {
               pages.hideTab(activeTab);
               break;
            }
         }

         pages.paused = true;
         return;
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Mirrors onPause: each web view state gets onHostResume, the first active tab is shown
      // again, and the paused mark is cleared.
      Iterator tabIterator = Collections.unmodifiableList(this.tabGroup.tabs).iterator();

      while(tabIterator.hasNext()) {
         TabController2 tab = (TabController2)tabIterator.next();

         for(int i = 0; i < tab.webViews.size(); ++i) {
            NavigationState state = (NavigationState)tab.webViews.valueAt(i);
            state.onHostResume();
         }
      }

      PageController pages = this.pageController;
      Iterator activeIterator = pages.activeTabs.iterator();

      while(activeIterator.hasNext()) {
         TabController2 activeTab = (TabController2)activeIterator.next();
         if(activeTab.active) {
            pages.showTab(activeTab);
            break;
         }
      }

      pages.paused = false;
   }

   public final void setAnimationsEnabled(boolean enabled) {
      TabActionQueue queue = this.tabTransitions;
      queue.enabled = enabled;
      // Turning animations on drains the queue at once; turning them off just stores the flag.
      if(queue.enabled) {
         queue.drain();
      }

   }

   public static void emptyHook() {}

   public final void addTabAction(TabController2 controller, DialogController action) {
      TabActionQueue queue = this.tabTransitions;
      queue.pendingActions.add(new PendingTabAction(action, controller));
      queue.drain();
   }

   public final void setTabFlag(TabController2 controller, boolean flag) {
      this.tabTransitions.setFlag(controller, flag);
   }

   public final boolean hasActiveTransition() {
      return this.tabTransitions.activeTransition != null;
   }

   public final void clearTransitions() {
      this.tabTransitions.clear(false, null);
   }

   public final void registerPage(String key, ProtocolHandler val) {
      this.hostHandlers.put(key, val);
   }

   public final void updateMediaButtonState() {
      // This method only ever unregisters. If any tab has a page type other than NONE, nothing
      // changes, and registration happens in onTabUpdated.
      boolean hasPage = false;

      for (Iterator iterator = Collections.unmodifiableList(tabGroup.tabs).iterator(); iterator.hasNext();) {
         if (((TabController2) iterator.next()).getPageType() != PageType.NONE) {
            hasPage = true;
            break;
         }
      }
      if (!hasPage) {
         MediaButtonReceiver.unregister();
      }
   }

   public final void onTabUpdated(TabController2 tab) {
      PageController pages = this.pageController;
      // A tab stays in activeTabs while it has a page or is pinned; only an unpinned tab with page
      // type NONE is removed.
      if(tab.getPageType() == PageType.NONE && !tab.pinned) {
         pages.activeTabs.remove(tab);
      } else {
         pages.activeTabs.add(tab);
      }

      pages.onTabUpdated(tab);
      // A tab with a page registers the media button receiver. A tab without one triggers the
      // check that unregisters the receiver once no tab has a page.
      if(tab.getPageType() == PageType.NONE) {
         this.updateMediaButtonState();
      } else {
         MediaButtonReceiver.register(new TabSelectionHandler(this), this.getActivity());
      }

   }

   public final ProtocolHandler getHostHandler(Uri uri) {
      // A host with no registered handler gives null.
      return (ProtocolHandler)this.hostHandlers.get(uri.getHost());
   }

   @Override
   public final void onPriorityChanged(UpdatePriority priority, boolean first, boolean second) {
      // The new priority and both flags go to every tab in the group, in list order.
      Iterator iterator = Collections.unmodifiableList(this.tabGroup.tabs).iterator();

      while(iterator.hasNext()) {
         TabController2 tab = (TabController2)iterator.next();
         tab.onPriorityChanged(priority, first, second);
      }

   }

   public final SelectionController getSelectionController() {
      return this.tabsController.session.fullscreenController;
   }

   public final void setTabContainer(TabContainer controller) {
      this.tabsController = controller;
      FragmentActivity activity = this.getActivity();
      // The fragment's view must already exist, because the render container is built against that
      // view's parent.
      ViewParent view = this.getView().getParent();
      controller.view = new RenderViewContainer(activity, controller.context, view);
      DownloadManagerService.init(controller.context);
      DownloadManagerService.addCreatedListener(new DownloadHandler(controller));
      controller.toolbar = new ResourceDelegate();
      controller.navigator = new TurboNetworkDelegate();
      // The container is inserted at child index 0, below any other children, and fills the frame
      // (-1 is MATCH_PARENT in both directions).
      if(null != controller.view) {
         this.container.addView(controller.view, 0, new FrameLayout.LayoutParams(-1, -1));
      }

   }

   public final int allocateTabId() {
      // The first id ever handed out is -2147483647 (Integer.MIN_VALUE + 1). Each call stores the
      // next value with apply, which updates memory at once and writes to disk in the background.
      // Past Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
      int tabId = this.prefs.getInt("next_tab_id", -2147483647);
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putInt("next_tab_id", tabId + 1);
      editor.apply();
      return tabId;
   }
}
