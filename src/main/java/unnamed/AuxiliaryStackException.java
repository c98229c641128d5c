/*
 * Exception whose stack trace is attached to native crash reports that lack a stored Java
 * exception.
 */
package unnamed;

final class AuxiliaryStackException extends Exception
{

	public AuxiliaryStackException()
	{
		super("Auxiliary Java stack trace for native crash");
	}
}
