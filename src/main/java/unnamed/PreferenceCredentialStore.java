/*
 * Keeps saved logins in a private preferences file named credentials. Each login is two string
 * entries, the username and the password, under a key built from every field of its
 * PasswordFormData. find and store build the key the same way, so a lookup matches only a login
 * stored with identical form data.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The credential store of the app: saved logins are kept in a private preferences file, under a
 * key made of every part of their PasswordFormData.
 */
public final class PreferenceCredentialStore extends CredentialStore {
    private final SharedPreferences preferences;

    public PreferenceCredentialStore(Context context) {
        this.preferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
    }

    /**
     * Joins all eight fields with newlines. A null field becomes the text null, so an HTTP
     * authentication key still has eight parts.
     */
    private static String key(PasswordFormData data) {
        return data.type + "\n" + data.signonRealm + "\n" + data.origin + "\n" + data.action + "\n"
                + data.submitElement + "\n" + data.usernameElement + "\n" + data.passwordElement
                + "\n" + data.sslValid;
    }

    @Override
    public void clear() {
        // Removes every entry in the file.
        preferences.edit().clear().apply();
    }

    @Override
    public Credentials find(PasswordFormData data) {
        String key = key(data);
        // A login counts as saved when its user entry exists.
        if (!preferences.contains(key + "\nuser")) {
            return null;
        }
        Credentials credentials = new Credentials();
        credentials.username = preferences.getString(key + "\nuser", null);
        credentials.password = preferences.getString(key + "\npassword", null);
        return credentials;
    }

    @Override
    public void store(PasswordFormData data, Credentials value) {
        String key = key(data);
        preferences.edit().putString(key + "\nuser", value.username)
                .putString(key + "\npassword", value.password).apply();
    }
}
