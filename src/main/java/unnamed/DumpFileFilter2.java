package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class DumpFileFilter2 implements FilenameFilter {
	final MinidumpUploader2 owner;

	DumpFileFilter2(MinidumpUploader2 minidumpUploader2) {
	    this.owner = minidumpUploader2;
	}

	@Override
	public final boolean accept(File file, String str) {
	    // Matches on the name suffix alone; the directory is not checked.
	    return str.endsWith(".dmp");
	}
}
