package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread SimpleDateFormat with milliseconds and zone offset, since SimpleDateFormat isn't
 * thread-safe.
 */
public final class IsoDateFormat extends ThreadLocal
{

	@Override
	protected final Object initialValue()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
	}
}
