/*
 * Abstract NativeObject subtype that only declares methods, with no Java bodies. They cover
 * scaling, sizing and bounds, scrolling, loading data with headers, parameters and a byte payload,
 * and drawing a layer with an android Paint. They also include many no-argument commands such as
 * reload, goBack, goForward, clearCache, clearCookies, show, hide and destroy. NativeSlider.bind
 * takes an instance of this type as its first argument.
 */
package unnamed;

import android.graphics.Paint;

@BuildMarker
public abstract class NativeWebView extends NativeObject {
    public NativeWebView() {
        super((byte) 0);
    }

    @BuildMarker public abstract void setScale(int param0);
    @BuildMarker public abstract void setSize(int param0, int param1);
    @BuildMarker public abstract void scrollTo(int param0, int param1, int param2, boolean param3);
    @BuildMarker public abstract void loadData(int param0, int param1, String param2, String param3, String param4, String param5);
    @BuildMarker public abstract void setOption(int param0, int param1, boolean param2);
    @BuildMarker public abstract void addView(int param0, String param1, String param2, String param3, int param4, int param5, int param6, int param7, int param8);
    @BuildMarker public abstract void setPayload(int param0, String param1, String param2, byte[] param3);
    @BuildMarker public abstract void setHeaders(int param0, String param1, String param2, String param3, String param4);
    @BuildMarker public abstract void setParam(String param0, String param1);
    @BuildMarker public abstract void addParam(String param0, String param1, String param2);
    /**
     * This is the only member here that takes a Paint, as the last of its ten arguments.
     */
    @BuildMarker public abstract void drawLayer(String param0, boolean param1, boolean param2, boolean param3, boolean param4, int param5, int param6, int param7, int param8, Paint param9);
    @BuildMarker public abstract void setPaused(boolean param0);
    @BuildMarker public abstract void setEntries(String[] param0, boolean param1, int[] param2);
    @BuildMarker public abstract boolean hasOption(String param0, int param1);
    @BuildMarker public abstract void measure();
    @BuildMarker public abstract void setBounds(int param0, int param1);
    @BuildMarker public abstract void setLoading(boolean param0);
    @BuildMarker public abstract void recycle();
    @BuildMarker public abstract void setEnabledFlag(boolean param0);
    @BuildMarker public abstract void destroy();
    @BuildMarker public abstract void resume();
    @BuildMarker public abstract void stop();
    @BuildMarker public abstract void start();
    @BuildMarker public abstract void clearHistory();
    @BuildMarker public abstract void reload();
    @BuildMarker public abstract void goBack();
    @BuildMarker public abstract void goForward();
    @BuildMarker public abstract void clearCache();
    @BuildMarker public abstract void clearCookies();
    @BuildMarker public abstract void hide();
    @BuildMarker public abstract void show();
}
