/*
 * Writes and reads x objects as seven tagged parcel fields inside an object header. Every field is
 * written on each call. Reading accepts the fields in any order, skips unknown ids, and leaves a
 * missing field at 0, null or false before building the object in field-id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class XParcelCreator implements Parcelable.Creator {

    public static void write(com.google.android.gms.internal.x value, Parcel parcel) {
        // The value kept here is the header's start position, which finishObjectHeader needs to
        // complete the header.
        int eventType = AndroidUtils.beginObjectHeader(parcel);
        AndroidUtils.writeValue(parcel, 1, value.a);
        AndroidUtils.writeValue(parcel, 2, value.b, false);
        AndroidUtils.writeValue(parcel, 3, value.c);
        AndroidUtils.writeValue(parcel, 4, value.d);
        AndroidUtils.writeValue(parcel, 5, value.e);
        AndroidUtils.writeValue(parcel, 6, value.f);
        AndroidUtils.writeValue(parcel, 7, value.g);
        AndroidUtils.finishObjectHeader(parcel, eventType);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int apiVersion = 0;
        int recipeCount = 0;

        int size = AndroidUtils.validateObjectHeader(parcel);
        int capabilities = 0;
        String message = null;
        boolean isActivated = false;
        int outStackDeep = 0;
        int sensorsEnabled = 0;

        while (parcel.dataPosition() < size) {
            int header = AndroidUtils.readHeader(parcel);
            switch (AndroidUtils.getFieldId(header)) {
                case 1:
                    sensorsEnabled = AndroidUtils.readInt(parcel, header);
                    break;
                case 2:
                    message = AndroidUtils.readString(parcel, header);
                    break;
                case 3:
                    capabilities = AndroidUtils.readInt(parcel, header);
                    break;
                case 4:
                    apiVersion = AndroidUtils.readInt(parcel, header);
                    break;
                case 5:
                    isActivated = AndroidUtils.readBoolean(parcel, header);
                    break;
                case 6:
                    outStackDeep = AndroidUtils.readInt(parcel, header);
                    break;
                case 7:
                    recipeCount = AndroidUtils.readInt(parcel, header);
                    break;
                default:
                    AndroidUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must stop exactly at the recorded end. Overrunning it throws.
        if (parcel.dataPosition() == size) {
            return new com.google.android.gms.internal.x(sensorsEnabled, message, capabilities, apiVersion, isActivated, outStackDeep, recipeCount);
        }
        throw new ParcelParseException("Overread allowed size end=" + size, parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.internal.x[i];
    }
}
