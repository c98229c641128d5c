/*
 * Abstract NativeObject subtype declaring bodiless calls: showAt with two ints and a string,
 * setTitle, a two-string setMessage, and show and hide.
 */
package unnamed;

@BuildMarker
public abstract class NativePopup extends NativeObject {
    public NativePopup() {
        super((byte) 0);
    }

    @Override
	protected native long l_();
	
    @BuildMarker public abstract void showAt(int param0, int param1, String param2);
    @BuildMarker public abstract void setTitle(String param0);
    @BuildMarker public abstract void setMessage(String param0, String param1);
    @BuildMarker public abstract void show();
    @BuildMarker public abstract void hide();
}
