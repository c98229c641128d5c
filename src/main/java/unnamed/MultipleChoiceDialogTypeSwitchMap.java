/*
 * Single-table companion to EnumSwitchMaps, used by TabDialogDelegate.showMultipleChoiceDialog to
 * pick a dialog title.
 */
package unnamed;

import com.opera.android.op.NativeChromiumTabDelegate$MultipleChoiceDialogType;

// Ordinal lookup table for switches on the multiple choice dialog type.
public final class MultipleChoiceDialogTypeSwitchMap {
    static final int[] $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$MultipleChoiceDialogType = new int[NativeChromiumTabDelegate$MultipleChoiceDialogType.values().length];

    static {
        try {
            // AudioSource maps to 1 and VideoSource maps to 2. Other constants stay 0 and get an
            // empty title. A constant missing at run time skips only its own entry.
            $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$MultipleChoiceDialogType[NativeChromiumTabDelegate$MultipleChoiceDialogType.AudioSource.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$MultipleChoiceDialogType[NativeChromiumTabDelegate$MultipleChoiceDialogType.VideoSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
