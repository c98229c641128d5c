// Stand-in for a Google Play services parcel class (com.google.android.gms.internal.v), under its obfuscated name: the seven fields VParcelCreator writes and reads.
package com.google.android.gms.internal;

import android.os.Bundle;

import java.util.ArrayList;

public final class v {
    public final int a;
    public final long b;
    public final Bundle c;
    public final int d;
    public final ArrayList e;
    public final boolean f;
    public final int g;

    public v(int a, long b, Bundle c, int d, ArrayList e, boolean f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
