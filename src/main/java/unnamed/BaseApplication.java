package unnamed;

import android.app.Application;

/**
 * The app's Application base: OperaApplication extends it and calls super.onCreate() once crash
 * reporting is set up.
 */
public class BaseApplication extends Application {
}
