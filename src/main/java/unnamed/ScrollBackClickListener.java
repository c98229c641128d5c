/*
 * Scrolls a DiscoverPanel back to the top when its fast-scroll button is clicked, by starting a
 * ScrollHelper animation from the helper's current position to 0.
 */
package unnamed;

import android.view.View;

final class ScrollBackClickListener implements View.OnClickListener {
  final DiscoverPanel owner;

  ScrollBackClickListener(DiscoverPanel owner) {
    this.owner = owner;
  }

  // Scrolls the content back to the top.
  @Override
  public final void onClick(View view) {
        ScrollHost host = this.owner.scrollHost;
        int screenWidth = host.getWidth();
        ScrollHelper scroller = this.owner.scroller;
        int startY = this.owner.scroller.minPos[1];
        // Duration grows with the distance measured in view widths and is capped: startY 540 over
        // width 1080 gives 150 ms, and anything past two-thirds of a width takes 200 ms.
        float dist = ((float)startY) / ((float)screenWidth);
        int duration = (int)(dist * 300.0f);
        int clampedDuration = Math.min(duration, 200);
        scroller.abortScroll();
        scroller.maxPos[0] = 0;
        scroller.maxPos[1] = 0;
        scroller.forward[0] = true;
        scroller.forward[1] = startY <= 0;
        scroller.scroller.startScroll(0, startY, 0, 0 - startY, clampedDuration);
        this.owner.setScrollOffset(0);
    }
}
