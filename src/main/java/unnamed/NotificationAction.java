/*
 * Data holder whose public icon, title and PendingIntent fields, and private actions and extras,
 * are returned unchanged by the NotificationBase getters.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public final class NotificationAction extends NotificationBase {
   public static final EmptyHolder CREATOR = new EmptyHolder();
   public int icon;
   public CharSequence title;
   public PendingIntent intent;
   private ShimmerPreferenceBase[] actions;
   private Bundle extras;

   @Override
   public final ItemInfo[] getActions() {
      // Returns the stored array itself, typed as ItemInfo[], so callers share it rather than a
      // copy.
      return this.actions;
   }

   @Override
   public final int getIcon() {
      return this.icon;
   }

   @Override
   public final CharSequence getTitle() {
      return this.title;
   }

   @Override
   public final PendingIntent getContentIntent() {
      return this.intent;
   }

   @Override
   public final Bundle getExtras() {
      return this.extras;
   }
}
