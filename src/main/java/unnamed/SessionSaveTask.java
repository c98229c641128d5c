/*
 * Writes one session snapshot on a background thread to "appstate.bin.tmp" as the version int 1
 * followed by the tab state. It syncs the file to storage and renames it over "appstate.bin", so
 * the file that loadState reads is replaced only after a full write. On an exception, the
 * temporary file is closed and deleted, and the previous "appstate.bin" stays as it was.
 * onPostExecute clears SessionManager.saveTask, which lets a waiting SaveStateRunnable go ahead.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class SessionSaveTask extends AsyncTask<SessionState,Void,Void> {
    final SessionManager manager;

    SessionSaveTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(SessionState... params) {
        DataOutputStream out = null;
        try {
            OutputStream os = manager.context.openFileOutput("appstate.bin.tmp", Context.MODE_PRIVATE);
            out = new DataOutputStream(new BufferedOutputStream(os));

            SessionState state = params[0];

            // Must match the version that SessionManager.loadState accepts.
            final int currentVersion = 1;
            out.writeInt(currentVersion);

            state.state.writeTo(out);

            out.flush();
            FileDescriptor fd = ((FileOutputStream) os).getFD();
            // Forces the bytes to storage before the rename makes them the live file.
            fd.sync();
            out.close();
            // Nulled so the catch block does not close the stream a second time.
            out = null;

            File tmpFile = manager.context.getFileStreamPath("appstate.bin.tmp");
            if (!tmpFile.renameTo(manager.context.getFileStreamPath("appstate.bin"))) {
                AndroidUtils.logErrorTag("SessionRestore", "Couldn't rename appstate.bin.tmp to appstate.bin");
            }
        } catch (Exception ex) {
            AndroidUtils.logErrorTag("SessionRestore", "Failed to save state: " + ex.getMessage());

            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex2) {
                    AndroidUtils.logErrorTag("SessionRestore", "Failed to close appstate.bin.tmp: " + ex2.getMessage());
                }
            }

            File tmpFile = manager.context.getFileStreamPath("appstate.bin.tmp");
            if (tmpFile.exists() && !tmpFile.delete()) {
                AndroidUtils.logErrorTag("SessionRestore", "Failed to delete temporary state file appstate.bin.tmp");
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        manager.saveTask = null;
    }
}
