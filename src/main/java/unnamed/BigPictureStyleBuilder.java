/*
 * Fluent builder for a big-picture notification style; each setter stores its value and returns
 * this for chaining, and titles and summaries are first passed through
 * NotificationBuilder.limitCharSequence.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BigPictureStyleBuilder extends BaseItem {
   Bitmap bigPicture;
   boolean summaryMode;
   Bitmap largeIcon;

   public final BigPictureStyleBuilder setContentTitle(CharSequence text) {
      this.title = NotificationBuilder.limitCharSequence(text);
      return this;
   }

   public final BigPictureStyleBuilder setSummaryText(CharSequence text) {
      this.subtitle = NotificationBuilder.limitCharSequence(text);
      // Only the summary setter raises the inherited selected flag.
      this.selected = true;
      return this;
   }

   public final BigPictureStyleBuilder setBigPicture(Bitmap bitmap) {
      this.bigPicture = bitmap;
      return this;
   }
}
