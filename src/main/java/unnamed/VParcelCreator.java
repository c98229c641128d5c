/*
 * Writes and reads v objects as seven tagged parcel fields, each bounded by an object header.
 * Writing always emits all seven fields. Reading accepts them in any order, skips unknown ids, and
 * leaves any missing field at 0, null or false. Example: a parcel holding only fields 1 and 7
 * rebuilds with the task id and id set, lifetime 0 and a null bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class VParcelCreator implements Parcelable.Creator {

    public static void write(com.google.android.gms.internal.v value, Parcel parcel) {
        int writePosition = AndroidUtils.beginObjectHeader(parcel);
        AndroidUtils.writeValue(parcel, 1, value.a);
        AndroidUtils.writeValue(parcel, 2, value.b);
        AndroidUtils.writeValue(parcel, 3, value.c);
        AndroidUtils.writeValue(parcel, 4, value.d);
        AndroidUtils.writeValue(parcel, 5, value.e, false);
        AndroidUtils.writeValue(parcel, 6, value.f);
        AndroidUtils.writeValue(parcel, 7, value.g);
        AndroidUtils.finishObjectHeader(parcel, writePosition);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList listValue = null;
        int id = 0;
        int end = AndroidUtils.validateObjectHeader(parcel);
        long lifetime = 0;
        boolean isDryRun = false;
        int executionTime = 0;
        Bundle environmentData = null;
        int taskId = 0;

        while (parcel.dataPosition() < end) {
            int headerInt = AndroidUtils.readHeader(parcel);
            switch (AndroidUtils.getFieldId(headerInt)) {
                case 1:
                    taskId = AndroidUtils.readInt(parcel, headerInt);
                    break;
                case 2:
                    lifetime = AndroidUtils.readLong(parcel, headerInt);
                    break;
                case 3:
                    environmentData = AndroidUtils.readBundle(parcel, headerInt);
                    break;
                case 4:
                    executionTime = AndroidUtils.readInt(parcel, headerInt);
                    break;
                case 5:
                    listValue = AndroidUtils.readArrayList(parcel, headerInt);
                    break;
                case 6:
                    isDryRun = AndroidUtils.readBoolean(parcel, headerInt);
                    break;
                case 7:
                    id = AndroidUtils.readInt(parcel, headerInt);
                    break;
                default:
                    AndroidUtils.skipUnknownField(parcel, headerInt);
                    break;
            }
        }
        // The read must end exactly at the header's end, or parsing throws.
        if (parcel.dataPosition() == end) {
            return new com.google.android.gms.internal.v(taskId, lifetime, environmentData, executionTime, listValue, isDryRun, id);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.internal.v[i];
    }
}
