/*
 * Rebuilds Referrer objects from a Parcel and makes arrays typed as Referrer[].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.opera.android.browser.Referrer;

/**
 * Reads a Referrer back from a Parcel (Referrer.CREATOR).
 */
public final class ReferrerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Referrer(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's slots start null.
        return new Referrer[size];
    }
}
