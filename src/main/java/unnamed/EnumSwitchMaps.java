/*
 * Builds tables that turn an enum constant's ordinal into a small case number, so switch
 * statements elsewhere can branch on a fixed int instead of the ordinal itself. There is one int
 * array per enum, sized from values(), and the static block fills each once when the class loads.
 * The ReferrerPolicy array is created at its declaration, and the other three are created inside
 * the block just before they are filled.
 */
package unnamed;

import com.opera.android.op.NativeChromiumTabDelegate$PermissionDialogType;
import com.opera.android.op.WebAudioElementPlayState;
import com.opera.android.op.WebReferrerPolicy;

// Ordinal lookup tables for switches on these enums.
public final class EnumSwitchMaps {
    /**
     * The slot at a constant's ordinal holds its case number, 1 to 6 in the order set below. Any
     * constant not named stays 0, which a switch reaches as its default branch.
     */
    public static final int[] $SwitchMap$unnamed$ReferrerPolicy = new int[ReferrerPolicy.values().length];
    public static final int[] $SwitchMap$com$opera$android$op$WebReferrerPolicy;
    public static final int[] $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$PermissionDialogType;
    public static final int[] $SwitchMap$com$opera$android$op$WebAudioElementPlayState;

    static {
        // Each assignment sits in its own try, so a constant absent from the enum at run time
        // raises NoSuchFieldError for that entry only. The rest of the table is still filled and
        // the class still loads.
        try {
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: NEVER gets 3, stored at index NEVER.ordinal().
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.NEVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.ORIGIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.NO_REFERRER_WHEN_DOWNGRADE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ReferrerPolicy[ReferrerPolicy.ORIGIN_WHEN_CROSSORIGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Uses the same case numbers as the ReferrerPolicy table, so Always maps to 1 and
        // OriginWhenCrossOrigin maps to 6 in both tables.
        $SwitchMap$com$opera$android$op$WebReferrerPolicy = new int[WebReferrerPolicy.values().length];
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyAlways.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyDefault.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyNever.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyOrigin.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyNoReferrerWhenDowngrade.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebReferrerPolicy[WebReferrerPolicy.WebReferrerPolicyOriginWhenCrossOrigin.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Two permission dialog kinds are mapped: user media gets 1 and quota gets 2.
        $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$PermissionDialogType = new int[NativeChromiumTabDelegate$PermissionDialogType.values().length];
        try {
            $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$PermissionDialogType[NativeChromiumTabDelegate$PermissionDialogType.UserMediaPermission.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$NativeChromiumTabDelegate$PermissionDialogType[NativeChromiumTabDelegate$PermissionDialogType.QuotaPermission.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Audio play states map to 1 for inactive, 2 for playing and 3 for suspended.
        $SwitchMap$com$opera$android$op$WebAudioElementPlayState = new int[WebAudioElementPlayState.values().length];
        try {
            $SwitchMap$com$opera$android$op$WebAudioElementPlayState[WebAudioElementPlayState.AudioInactive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebAudioElementPlayState[WebAudioElementPlayState.AudioPlaying.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$opera$android$op$WebAudioElementPlayState[WebAudioElementPlayState.AudioSuspended.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
