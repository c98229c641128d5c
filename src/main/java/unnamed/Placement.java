/*
 * Which arrow a popup shows: none, the one above its content, or the one below it.
 */
package unnamed;

public enum Placement
{
    NONE, ABOVE, BELOW;
}
