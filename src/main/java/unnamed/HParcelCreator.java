/*
 * Writes and reads fv$h objects as tagged parcel fields. Writing emits only the field ids recorded
 * in the object's present-field set, wrapped in an object header. Reading walks tagged fields up
 * to the header's end, and collects the ids it sees into a new set, which is passed to the rebuilt
 * object along with the values read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fv$h;

import java.util.HashSet;
import java.util.Set;

public final class HParcelCreator implements Parcelable.Creator {

    public static void write(fv$h value, Parcel parcel) {
        // The returned start position lets finishObjectHeader complete the header once the fields
        // are written.
        int start = AndroidUtils.beginObjectHeader(parcel);
        // Only the fields recorded as present are written.
        Set fields = value.a_2;
        if (fields.contains(1)) {
            AndroidUtils.writeValue(parcel, 1, value.b);
        }
        if (fields.contains(3)) {
            AndroidUtils.writeValue(parcel, 3, fv$h.d());
        }
        if (fields.contains(4)) {
            AndroidUtils.writeValue(parcel, 4, value.e, true);
        }
        if (fields.contains(5)) {
            AndroidUtils.writeValue(parcel, 5, value.c, true);
        }
        if (fields.contains(6)) {
            AndroidUtils.writeValue(parcel, 6, value.d);
        }
        AndroidUtils.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intValue = 0;
        int otherIntValue = 0;
        String str = null;
        int v = AndroidUtils.validateObjectHeader(parcel);
        Set hashSet = new HashSet();
        String str2 = null;
        // Fields may arrive in any order, and a field that is absent keeps its default of 0 or
        // null.
        while (parcel.dataPosition() < v) {
            int a = AndroidUtils.readHeader(parcel);
            switch (AndroidUtils.getFieldId(a)) {
                case 1:
                    intValue = AndroidUtils.readInt(parcel, a);
                    hashSet.add(Integer.valueOf(1));
                    break;
                case 3:
                    // Field 3 is consumed but not kept.
                    AndroidUtils.readInt(parcel, a);
                    hashSet.add(Integer.valueOf(3));
                    break;
                case 4:
                    str2 = AndroidUtils.readString(parcel, a);
                    hashSet.add(Integer.valueOf(4));
                    break;
                case 5:
                    str = AndroidUtils.readString(parcel, a);
                    hashSet.add(Integer.valueOf(5));
                    break;
                case 6:
                    otherIntValue = AndroidUtils.readInt(parcel, a);
                    hashSet.add(Integer.valueOf(6));
                    break;
                default:
                    // Unknown ids are skipped, so input that carries extra fields still parses.
                    AndroidUtils.skipUnknownField(parcel, a);
                    break;
            }
        }
        // The read must stop exactly at the recorded end. Reading past it throws.
        if (parcel.dataPosition() == v) {
            return new fv$h(hashSet, intValue, str, otherIntValue, str2);
        }
        throw new ParcelParseException("Overread allowed size end=" + v, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new fv$h[i];
    }
}
