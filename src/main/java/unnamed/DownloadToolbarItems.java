/*
 * Supplies the confirmation fragment's toolbar: a fixed one-element list holding a single
 * TextItem, built fresh on every call.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

final class DownloadToolbarItems implements ItemProvider {
    private DownloadToolbarItems() {
    }

    DownloadToolbarItems(byte b) {
        this();
    }

    @Override
    public final List getItems(Context context) {
        return Arrays.asList(new ToolbarItem[]{new TextItem((byte)0)});
    }
}
