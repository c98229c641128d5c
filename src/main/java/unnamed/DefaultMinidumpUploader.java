package unnamed;

import java.io.FilenameFilter;

/**
 * Minidump uploader whose directory scan also accepts renderer dump names through DumpFileFilter.
 */
final class DefaultMinidumpUploader extends MinidumpUploader
{
	DefaultMinidumpUploader() {}

	@Override
	protected final FilenameFilter createDumpFilter() {
		return new DumpFileFilter();
	}

}
