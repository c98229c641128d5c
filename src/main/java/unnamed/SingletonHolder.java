package unnamed;

/**
 * When we only need the only instance
 */
public final class SingletonHolder {

	/**
	 * Neither final nor set in this class; it reads null until some code assigns it.
	 */
	public static SingletonHolder instance;

}
