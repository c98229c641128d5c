/*
 * Turns a ListView item click into the controller adapter's suggestion at that position and hands
 * it to the DropdownCallback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SuggestionClickListener2 implements AdapterView.OnItemClickListener {
    final SuggestionController controller;
    final DropdownCallback listener;

    SuggestionClickListener2(SuggestionController controller2, DropdownCallback listener2) {
        this.controller = controller2;
        this.listener = listener2;
    }

    @Override
    public final void onItemClick(AdapterView av, View v, int position, long id) {
        // getSuggestion throws IndexOutOfBoundsException for a position outside the adapter's
        // capped count.
        this.listener.onSuggestionSelected(this.controller.adapter.getSuggestion(position));
    }
}
