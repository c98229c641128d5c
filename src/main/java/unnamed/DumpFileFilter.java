package unnamed;

import java.io.File;

/**
 * Accepts names matching the renderer dump pattern, otherwise falls back to the base filter's
 * decision.
 */
final class DumpFileFilter extends MinidumpFileFilter
{
	DumpFileFilter() {}

	@Override
	public final boolean accept(File dir, String name) {
		return BreakpadCrashHandler.dumpFilePattern.matcher(name).matches() || super.accept(dir, name);
	}
}
