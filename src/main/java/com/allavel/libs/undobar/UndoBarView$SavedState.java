/*
 * Carries the undo bar's message text through a saved-instance-state round trip, on top of the
 * base view state. writeToParcel appends the text after the base state, and the private parcel
 * constructor reads it back in the same order, so the two must change together.
 */
package com.allavel.libs.undobar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.UndoBarSavedStateCreator;

public class UndoBarView$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR;
    String text;

    static {
        CREATOR = new UndoBarSavedStateCreator();
    }

    /**
     * The byte argument is ignored; it only gives code outside the class a public way into the
     * private parcel-reading constructor.
     */
    public UndoBarView$SavedState(Parcel parcel, byte ignored) {
        this(parcel);
    }

    UndoBarView$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(text);
    }

    private UndoBarView$SavedState(Parcel parcel) {
        super(parcel);
        this.text = parcel.readString();
    }
}
