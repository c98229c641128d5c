/*
 * Callback that StoreReader invokes once for each accepted bookmark or folder record.
 */
package unnamed;

import java.io.File;

public interface RecordListener {
	void onEntry(File file, String title, String url, int int1, int int2, boolean isDir);
}
