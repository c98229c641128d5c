package unnamed;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Removes the token registered for the old sender IDs on a background thread, then lets
 * PushRegistrar register again for the current ones.
 */
final class UnregisterTask extends AsyncTask {
    final PushRegistrar owner;

    UnregisterTask(PushRegistrar owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        GcmClient client = owner.getClient();
        if (client != null) {
            try {
                client.unregister();
            } catch (IOException e) {
                // The old token is given up either way.
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The old token is dropped so tryRegister asks for a token for the current sender IDs.
        owner.token = null;
        owner.needsRefresh = false;
        owner.state = RegistrationState.IDLE;
        owner.tryRegister();
    }
}
