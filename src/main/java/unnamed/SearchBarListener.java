/*
 * Interface that receives search bar text, enabled state, and show, hide and clear calls.
 */
package unnamed;

public interface SearchBarListener
{

    public abstract void setText(CharSequence charsequence);

    public abstract void setEnabled(boolean flag);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onClear();
}
