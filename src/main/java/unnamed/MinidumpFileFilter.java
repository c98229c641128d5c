/*
 * Accepts only file names ending in the exact lowercase suffix .dmp; the directory argument is not
 * consulted.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class MinidumpFileFilter implements FilenameFilter {
	final MinidumpUploader2 owner;

	MinidumpFileFilter() {
	    this(null);
	}

	MinidumpFileFilter(MinidumpUploader2 minidumpUploader2) {
	    this.owner = minidumpUploader2;
	}

	@Override
	public boolean accept(File file, String str) {
	    return str.endsWith(".dmp");
	}
}
