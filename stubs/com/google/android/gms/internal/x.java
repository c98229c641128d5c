// Stand-in for a Google Play services parcel class (com.google.android.gms.internal.x), under its obfuscated name: the seven fields XParcelCreator writes and reads.
package com.google.android.gms.internal;

public final class x {
    public final int a;
    public final String b;
    public final int c;
    public final int d;
    public final boolean e;
    public final int f;
    public final int g;

    public x(int a, String b, int c, int d, boolean e, int f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
