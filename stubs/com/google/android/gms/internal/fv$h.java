// Stand-in for a Google Play services parcel class (the nested class h of com.google.android.gms.internal.fv), kept as the top-level name fv$h that the code imports: the fields HParcelCreator writes and reads.
package com.google.android.gms.internal;

import java.util.Set;

public final class fv$h {
    /** Version of this parcel layout, written as field 3. */
    private static final int VERSION_CODE = 1;

    /** Ids of the fields present. */
    public final Set a_2;
    /** Field 1. */
    public final int b;
    /** Field 5. */
    public final String c;
    /** Field 6. */
    public final int d;
    /** Field 4. */
    public final String e;

    public fv$h(Set fields, int b, String c, int d, String e) {
        this.a_2 = fields;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public static int d() {
        return VERSION_CODE;
    }
}
