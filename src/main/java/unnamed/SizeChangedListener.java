package unnamed;

/**
 * Callback that receives two int values when a size changes.
 */
public interface SizeChangedListener
{

    void onSizeChanged(int i, int j);
}
