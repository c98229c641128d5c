/*
 * Holds a username and password pair whose equality and hash use both strings; isIncomplete
 * reports when either one is null or empty.
 */
package unnamed;

import android.text.TextUtils;

public final class Credentials {
    public String username;
    public String password;

    /**
     * A pair with username "bob" and an empty password counts as incomplete.
     */
    public final boolean isIncomplete() {
        return TextUtils.isEmpty(username) || TextUtils.isEmpty(password);
    }

    @Override
    public final int hashCode() {
        int hash = 17 * 31 + username.hashCode();
        hash = hash * 31 + password.hashCode();
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Credentials other = (Credentials)obj;
        return TextUtils.equals(username, other.username) && TextUtils.equals(password, other.password);
    }
}
