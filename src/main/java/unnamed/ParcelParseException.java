package unnamed;

import android.os.Parcel;

/**
 * A safe parcel that does not hold what its reader expects; the message tells where the parcel
 * stood.
 */
public class ParcelParseException extends RuntimeException {
    public ParcelParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
