/*
 * Dialog listing every SDK region as a radio button, sorted with "zz" entries first and then by
 * display name, with the current region preselected. A click stores the tagged pair in selected
 * and dismisses the dialog; onPause applies the selection to the SDK and saves both codes to app
 * settings. The static duplicate-country set, rebuilt by computeDuplicateNames, makes
 * getDisplayName append the native name for countries that appear more than once.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public final class RegionPickerDialog extends BaseDialogFragment implements DialogHost {

    /**
     * Once set, onCreateView keeps it instead of taking the SDK's selection again.
     */
    CountryLanguagePair selected;
    private static final Comparator comparator = new LocaleComparator();
    private View contentView;
    private Runnable dismissAction;
    private RadioGroup radioGroup;
    /**
     * Country codes that occur more than once among the regions; null until computeDuplicateNames
     * first runs.
     */
    static Set duplicateNames;

    @Override
    public final void setDismissListener(Runnable runnable) {
        dismissAction = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs the host-supplied action after the default dismiss handling.
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(2131558450);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.discover_regionpicker, container, false);

        ViewGroup group = (ScrollView) contentView.findViewById(R.id.scrollView);
        inflater.inflate(R.layout.section, group);

        radioGroup = (RadioGroup) contentView.findViewById(R.id.dialog_radiogroup);
        ((TextView) contentView.findViewById(R.id.section_header))
            .setText(R.string.discover_region);
        
        LanguageInfo language = DiscoverSdk.getSelectedRegion();
        LanguageInfo[] languages = DiscoverSdk.getRegions();
        Arrays.sort(languages, comparator);
        computeDuplicateNames();
        
        int length = languages.length;
        int index = 0;
        while (index < length) {
            int positive;
            LanguageInfo lang = languages[index];
            CountryLanguagePair possibleSelected = new CountryLanguagePair(
                lang.countryCode,
                lang.languageCode
            );
            
            // With no SDK selection the first sorted entry is chosen; otherwise the entry equal to
            // the SDK's region is chosen.
            if (selected == null && (language == null || lang.equals(language))) {
                selected = possibleSelected;
            }
            
            String displayName = getDisplayName(lang);
            boolean checked = possibleSelected.equals(selected);
            // positive is 1 only for the last entry.
            if (index == length - 1) {
                positive = 1;
            } else {
                positive = 0;
            }
            
            RadioButton radioButton = (RadioButton) inflater.inflate(
                R.layout.section_item_text_radio,
                radioGroup, false
            );
            radioGroup.addView(radioButton);
            radioButton.setText(displayName);
            radioButton.setChecked(checked);
            radioButton.setTag(possibleSelected);
            // Each button gets its own listener bound to this dialog.
            radioButton.setOnClickListener(new RegionClickListener(this));
            
            // No separator after the last entry
            if (positive == 0) {
                inflater.inflate(R.layout.section_item_separator, radioGroup, true);
            }
            index++;
        }
        return contentView;
    }

    public static void computeDuplicateNames() {
        // A fresh set on each call, so codes no longer repeated drop out; example: codes us, de,
        // us give {us}.
        duplicateNames = new HashSet();
        Set set = new HashSet();
        for (LanguageInfo language : DiscoverSdk.getRegions()) {
            if (set.contains(language.countryCode)) {
                duplicateNames.add(language.countryCode);
            }
            set.add(language.countryCode);
        }
    }

    public static String getDisplayName(LanguageInfo language) {
        if (duplicateNames.contains(language.countryCode)) {
            // Two regions sharing a country each show as displayName + " - " + nativeName, so they
            // stay distinguishable.
            return language.displayName + " - " + language.nativeName;
        }
        return language.displayName;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Applied on pause rather than on click, so a preselected region is also written to the
        // SDK and settings whenever the dialog pauses.
        if (selected != null) {
            DiscoverSdk.selectRegion(selected.countryCode, selected.languageCode);
            AppServices.getSettings().putString("discover_selected_country", selected.countryCode);
            AppServices.getSettings().putString("discover_selected_language", selected.languageCode);
        }
    }

}
