/*
 * Rebuilds undo bar saved state from a parcel and makes typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.allavel.libs.undobar.UndoBarView$SavedState;

public final class UndoBarSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UndoBarView$SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UndoBarView$SavedState[size];
    }
}
