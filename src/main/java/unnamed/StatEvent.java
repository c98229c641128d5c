package unnamed;

public enum StatEvent
{
	OBML_PAGE_LOAD,
	CHROMIUM_PAGE_LOAD('P'),
	STARTUP('s'),
	DISCOVER_SWIPE('i'),
	DISCOVER_PREVIEW('p'),
	DISCOVER_VIEW('m'),
	TOTAL_PAGE_LOADS,
	BLANK_TAB_SELECTED;

	/**
	 * Constants take ids 0 to 7 in declaration order, leaving nextId at 8. Reordering the
	 * constants changes the ids.
	 */
	private final int id = allocateId();
	private final char code;

	StatEvent()
	{
		this.code = '\0';
	}

	StatEvent(char c)
	{
		this.code = c;
	}

	static int nextId;

	public static int getId(StatEvent event)
	{
		return event.id;
	}

	public static char getCode(StatEvent event)
	{
		return event.code;
	}

	private static int allocateId()
	{
		return nextId++;
	}
}
