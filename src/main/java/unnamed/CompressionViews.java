package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.ToggleSwitch;

/**
 * The parts of the data-savings layout that CompressionLayout enables together and the percent
 * text it shows while collapsed. Turning the layout's switch writes the "compression" setting.
 */
public final class CompressionViews {
    public final TextView percentText;
    public final View primaryView;
    public final View secondaryView;

    CompressionViews(ViewGroup group) {
        percentText = (TextView) group.findViewById(R.id.compression_measure_label);
        primaryView = group.findViewById(R.id.card_value);
        secondaryView = group.findViewById(R.id.compression_measure_view);
        ToggleSwitch toggleSwitch = (ToggleSwitch) group.findViewById(R.id.compression_toggle_switch);
        if (toggleSwitch != null) {
            toggleSwitch.listener = new CompressionToggleListener(this);
        }
    }
}
