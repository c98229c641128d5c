package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread SimpleDateFormat with month, day and time to milliseconds, without year or zone.
 */
public final class ShortDateFormat extends ThreadLocal<SimpleDateFormat>
{
	@Override
	protected final SimpleDateFormat initialValue()
	{
		return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
	}
}
