/*
 * Holds the tab the top controls are bound to, plus the ready and active flags, and turns
 * controller actions into calls on the tab's content view. isReady needs a bound tab with a
 * content view and both flags set.
 */
package unnamed;

import android.os.SystemClock;

final class TopControlsState {
   ChromiumTabImpl tab;
   boolean ready;
   boolean active;

   public final boolean isReady() {
      return this.tab != null && this.tab.contentView != null && this.ready && this.active;
   }

   public final boolean isShrinkEnabled() {
      // An unready state reports shrink as on, so callers take their shrink branch, for example
      // HIDE without scrollDown.
      return !this.isReady()?true:this.tab.contentView.doTopControlsShrinkBlinkSize();
   }

   public final boolean isTab(ChromiumTabImpl tab) {
      return this.tab == tab;
   }

   public final void dispatchScroll(boolean fullscreenEnabled, boolean animate) {
      // The current uptime is passed to the content view before any state is sent.
      this.tab.contentView.a(SystemClock.uptimeMillis());
      if(fullscreenEnabled) {
         this.sendState(TopControlsAction.SHOW, animate);
      } else {
         this.sendState(TopControlsAction.HIDE, animate);
         // While the tab is loading only HIDE is sent; after loading, HIDE is followed by ADJUST.
         if(!this.tab.loading) {
            this.sendState(TopControlsAction.ADJUST, animate);
         }
      }

   }

   public final void setContentHeight(int contentHeight, boolean animate) {
      this.tab.contentView.a(contentHeight, animate);
   }

   public final void sendState(int action, boolean scrollDown) {
      sendStateTo(this.tab, action, scrollDown);
   }

   public static void sendStateTo(ChromiumTabImpl tab, int action, boolean scrollDown) {
      boolean show = false;
      boolean hide = false;
      // SHOW sets show, HIDE sets hide and ADJUST sets both; any other value sends both as false.
      switch(action) {
      case TopControlsAction.SHOW:
         show = true;
         break;
      case TopControlsAction.HIDE:
         hide = true;
         break;
      case TopControlsAction.ADJUST:
         show = true;
         hide = true;
      }

      tab.contentView.b().a(show, hide, scrollDown);
   }
}
