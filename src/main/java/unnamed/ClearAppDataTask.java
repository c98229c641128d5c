/*
 * Background task that walks four fixed subdirectories of a root path depth-first and applies
 * AndroidUtils.applyFilePermissions to every existing entry, children before their directory. The
 * outcome, true unless an IOException stopped the walk, is stored on the UI thread under the
 * permissions_restricted setting.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

public final class ClearAppDataTask extends AsyncTask {
    private final String rootPath;

    @Override
    protected final Object doInBackground(Object[] params) {
        return clearDataDirs();
    }

    @Override
    protected final void onPostExecute(Object value) {
        Boolean result = (Boolean) value;
        AppServices.getSettings().putBoolean("permissions_restricted", result.booleanValue());
    }

    public ClearAppDataTask(String rootPath) {
        this.rootPath = rootPath;
    }

    private Boolean clearDataDirs() {
        boolean result = true;

        try {
            String[] dirNames = new String[]{"app_libs", "app_opera", "cache", "files"};
            int index = 0;

            // An IOException from any directory ends the loop, so directories later in the list
            // are not visited.
            while (index < 4) {
                String dirName = dirNames[index];
                File dir = new File(this.rootPath, dirName);
                this.deleteRecursively(dir);
                ++index;
            }
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    private void deleteRecursively(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] names = file.list();
                // list() can return null, for example on a read error; the directory itself still
                // gets the permission call.
                if (names != null) {
                    int index = 0;

                    while (index < names.length) {
                        this.deleteRecursively(new File(file, names[index]));
                        ++index;
                    }
                }
            }

            AndroidUtils.applyFilePermissions(file.getAbsolutePath());
        }
    }
}
