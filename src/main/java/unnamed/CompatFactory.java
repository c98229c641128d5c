/*
 * Picks one notification helper implementation for the device's API level when the class loads,
 * and offers two helpers that copy actions and a style onto a builder. The static block tests
 * levels from highest to lowest, so a device takes the branch for the highest threshold it meets.
 * For example, API 20 takes the second branch and API 15 takes the NotificationBuilderImpl2
 * branch.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class CompatFactory {
    static NotificationHelper impl;

    static {
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new NotificationBuilderV16();
        } else if (Build.VERSION.SDK_INT >= 20) {
            impl = new NotificationBuilderImpl();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new NotificationBuilderImpl3();
        } else if (Build.VERSION.SDK_INT >= 16) {
            impl = new CustomNotificationBuilder();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new NotificationBuilderImpl2();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new NotificationBuilderApi11();
        } else if (Build.VERSION.SDK_INT >= 9) {
            impl = new NotificationCompatBase();
        } else {
            impl = new NotificationHelper();
        }
    }

    /**
     * Adds actions in list order. The raw list must hold only NotificationAction elements, or the
     * cast in the loop fails.
     */
    static void addActions(ActionTarget builder, ArrayList actions) {
        for (NotificationAction action : (ArrayList<NotificationAction>) actions) {
            builder.addAction(action);
        }
    }

    /**
     * A null style, or a style of any other subtype, adds nothing. Each known subtype passes its
     * title, summary flag and summary, plus its own content, to the matching applyStyle overload.
     */
    static void addStyle(StyleTarget builder, NotificationStyle style) {
        if (style != null) {
            if (style instanceof TextStyle) {
                TextStyle textStyle = (TextStyle) style;
                StyleHelper.applyStyle(builder, textStyle.title, textStyle.showSummary, textStyle.summary, textStyle.text);
            } else if (style instanceof ListStyle) {
                ListStyle listStyle = (ListStyle) style;
                StyleHelper.applyStyle(builder, listStyle.title, listStyle.showSummary, listStyle.summary, listStyle.lines);
            } else if (style instanceof PictureStyle) {
                PictureStyle pictureStyle = (PictureStyle) style;
                StyleHelper.applyStyle(builder, pictureStyle.title, pictureStyle.showSummary, pictureStyle.summary,
                        pictureStyle.picture, pictureStyle.largeIcon, pictureStyle.hasLargeIcon);
            }
        }
    }
}
