/*
 * A dialog click handler that ends the whole process with status 0, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.Opera;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final Opera opera;

    public ExitDialogClickListener(Opera opera) {
        this.opera = opera;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
