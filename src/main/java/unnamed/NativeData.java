/*
 * Holds native Skia data, either wrapped as given or built from a byte array.
 */
package unnamed;

import com.opera.android.op.SkData;

public final class NativeData {
    public final SkData data;

    public NativeData(SkData data) {
        this.data = data;
    }

    public NativeData(byte[] data) {
        this.data = SkData.makeNew(data);
    }
}
