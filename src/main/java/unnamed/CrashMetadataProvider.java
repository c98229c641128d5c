/*
 * Base for sources of crash-report fields; higher priority values are written first.
 */
package unnamed;

import java.util.Map;

public abstract class CrashMetadataProvider {
	public int getPriority() {
	    return 5;
	}

	public abstract Map getMetadata(int age);
	}
