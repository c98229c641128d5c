// Stand-in for the web engine's resource extractor (Chromium base, kept in the package the code
// uses): it unpacks the engine's resource packs from the APK into the app's data folder in the
// background while the library loads. The plain engine packs no resources of its own, so there is
// nothing to unpack and the extraction is done as soon as it is started.
package unnamed;

import android.content.Context;

import org.chromium.ui.base.ResourceBundle;

public class ResourceInitializer {
    private static ResourceBundle bundle;
    private static ResourceInitializer instance;

    private final Context context;
    private boolean started;

    private ResourceInitializer(Context context) {
        this.context = context;
    }

    /** The bundle whose packs are to be extracted. */
    public static void setBundle(ResourceBundle resourceBundle) {
        bundle = resourceBundle;
    }

    /** The process's extractor (one per process, whatever context asks for it). */
    public static ResourceInitializer getInstance(Context context) {
        synchronized (ResourceInitializer.class) {
            if (instance == null) {
                instance = new ResourceInitializer(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Starts the extraction; later calls do nothing. */
    public synchronized void start() {
        started = true;
    }
}
