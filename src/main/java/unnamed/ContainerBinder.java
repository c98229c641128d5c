/*
 * A callback that fills the container of an action bar item with inflated content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ContainerBinder {
    void bind(ViewGroup viewGroup, LayoutInflater layoutInflater);
}
