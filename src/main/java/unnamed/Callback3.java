/*
 * Callback contract with one no-argument method, execute2, returning nothing.
 */
package unnamed;

public interface Callback3 {
	public void execute2();
}
