/*
 * Fetches a push token on a background thread for PushRegistrar and retries I/O failures with
 * randomised exponential backoff. Back on the main thread, it sets the registrar back to idle and
 * hands the token, or null, to onTokenReceived and dispatchSync.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Random;

final class RegisterTask extends AsyncTask {
    final PushRegistrar owner;

    RegisterTask(PushRegistrar owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchToken();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String token = (String)result;
        // The state is reset first because onTokenReceived leads to scheduleRefresh, which does
        // nothing unless the state is IDLE.
        owner.state = RegistrationState.IDLE;
        owner.onTokenReceived(token);
        owner.dispatchSync(token != null);
    }

    private String fetchToken() {
        Random random = new Random();
        int cycle = 0;
        while (true) {
            try {
                GcmClient client = owner.getClient();
                // With no client, the loop reaches the final return and gives null without
                // retrying.
                if (client != null) {
                    return client.register((String[]) owner.sessionIds.toArray(
                            new String[owner.sessionIds.size()]));
                }
            } catch (IOException e) {
                int nextCycle = cycle + 1;
                if (cycle < 20) {
                    // Randomised exponential backoff, at most five minutes
                    try {
                        // The wait is 123 ms times a random number below 2^(cycle+1), capped at
                        // 300000 ms. For example, the first retry waits 0 or 123 ms, and from
                        // cycle 11 the bound passes the cap. After 20 retries the failure is
                        // logged and null is returned.
                        Thread.sleep(Math.min(300000L, 123L * random.nextInt(1 << nextCycle)));
                        cycle = nextCycle;
                        continue;
                    } catch (InterruptedException interrupted) {
                        // An interrupted wait ends registration with a null token.
                        return null;
                    }
                }
                AndroidUtils.logErrorWithThrowable("GCM", "Failed to register device", e);
            }
            return null;
        }
    }
}
