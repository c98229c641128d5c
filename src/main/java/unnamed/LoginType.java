package unnamed;

/**
 * The types of logins.
 */
public enum LoginType {
    /**
     * HTML form-based logins.
     */
    HTML_FORM,

    /**
     * HTTP authentication logins.
     */
    HTTP_AUTH
}
