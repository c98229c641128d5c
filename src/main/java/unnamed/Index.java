/*
 * Abstract lookup contract on NativeObject. indexOf is overloaded: a single String binds to the
 * one-argument form, and a String plus two ints binds to the three-argument form. findAll yields
 * an array, while count yields an int.
 */
package unnamed;

@BuildMarker
public abstract class Index extends NativeObject {
    public Index() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract int indexOf(String a);

    @BuildMarker
    public abstract int indexOf(String a, int b, int c);

    @BuildMarker
    public abstract String find(String a, int b, boolean c, String d);

    @BuildMarker
    public abstract String[] findAll(String a, int b, int c, int d, String e);

    @BuildMarker
    public abstract int size();

    @BuildMarker
    public abstract int count(String a, int b, int c, int d, String e);
}
