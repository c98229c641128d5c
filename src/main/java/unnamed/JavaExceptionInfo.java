/*
 * Holds the latest recorded stack trace and hands it out once as crash metadata. getMetadata
 * returns "exception_info" and "IsJavaCrash" ("1" when fatal), then clears the trace, so later
 * calls return null until recordException runs again.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

final class JavaExceptionInfo extends CrashMetadataProvider
{
	private String javaStackTrace;
	private boolean javaCrash;

	JavaExceptionInfo() {
		javaStackTrace = null;
		javaCrash = false;
	}

	@Override
	public final Map<String, String> getMetadata(int timeDiffMsec)
	{
		Map extras = null;

		if (javaStackTrace != null) {
			extras = new HashMap();
			extras.put("exception_info", javaStackTrace);
			extras.put("IsJavaCrash", javaCrash ? "1" : "0");
		}

		javaStackTrace = null;
		return extras;
	}

	@Override
	public final int getPriority() {
		return 10;
	}

	/**
	 * Each call overwrites any trace not yet collected, together with its fatal flag.
	 */
	public final void recordException(Throwable exception, boolean fatal)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.flush();
		exception.printStackTrace(pw);
		javaStackTrace = sw.toString();
		javaCrash = fatal;
	}
}
