package unnamed;

import java.util.Arrays;

/**
 * The key that CredentialStore keeps credentials under: what kind of login it is and where it
 * comes from. An HTTP authentication login sets only the type and the realm; an HTML form login
 * also names the form's origin, action and fields. Two keys built alike are equal.
 */
public final class PasswordFormData {
    public LoginType type;
    public String signonRealm;
    public String origin;
    public String action;
    public String submitElement;
    public String usernameElement;
    public String passwordElement;
    public boolean sslValid;

    private Object[] parts() {
        return new Object[] { type, signonRealm, origin, action, submitElement, usernameElement,
                passwordElement, sslValid };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PasswordFormData
                && Arrays.equals(parts(), ((PasswordFormData) other).parts());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts());
    }
}
