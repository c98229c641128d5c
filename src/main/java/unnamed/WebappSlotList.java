package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Which numbered webapp activity shows which webapp, before Lollipop, where each webapp runs in one
 * of ten activity classes. The slots are kept in order of use: the first is the least recently used
 * (taken over when a new webapp needs a slot), the last the most recent. The order is stored in
 * shared preferences so it survives the process.
 */
public final class WebappSlotList {
    private static final int SLOT_COUNT = 10;
    private static WebappSlotList instance;

    /** WebappSlot entries, least recently used first; always SLOT_COUNT of them. */
    public final List slots = new ArrayList();
    private final SharedPreferences prefs;

    private WebappSlotList(Context context) {
        prefs = context.getSharedPreferences("webapp_slots", Context.MODE_PRIVATE);
        boolean[] seen = new boolean[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            int index = prefs.getInt("slot_index_" + i, -1);
            if (index < 0 || index >= SLOT_COUNT || seen[index]) {
                break;
            }
            seen[index] = true;
            slots.add(new WebappSlot(index, prefs.getString("slot_webapp_" + i, null)));
        }
        // Slots never stored (a first start, or a damaged store) come first, as unused.
        for (int index = SLOT_COUNT - 1; index >= 0; index--) {
            if (!seen[index]) {
                slots.add(0, new WebappSlot(index, null));
            }
        }
    }

    public static synchronized WebappSlotList getInstance(Context context) {
        if (instance == null) {
            instance = new WebappSlotList(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records that the activity with this index now shows the webapp, and makes it the most
     * recently used slot. Any other slot that held the same webapp is marked unused.
     */
    public synchronized void register(int index, String webappId) {
        for (int i = slots.size() - 1; i >= 0; i--) {
            WebappSlot slot = (WebappSlot) slots.get(i);
            if (slot.index == index) {
                slots.remove(i);
            } else if (webappId != null && webappId.equals(slot.webappId)) {
                slots.set(i, new WebappSlot(slot.index, null));
            }
        }
        slots.add(new WebappSlot(index, webappId));
        save();
    }

    private void save() {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < slots.size(); i++) {
            WebappSlot slot = (WebappSlot) slots.get(i);
            editor.putInt("slot_index_" + i, slot.index);
            editor.putString("slot_webapp_" + i, slot.webappId);
        }
        editor.apply();
    }
}
