package unnamed;

/**
 * A class representing a credential store to save passwords.
 */
public abstract class CredentialStore {

  /** The shared store instance. */
  public static CredentialStore instance;

  /**
   * Clears all passwords from the store.
   */
  public abstract void clear();

  /**
   * Finds the credentials saved for the given form data.
   * @param data The form data to look up
   * @return Credential data
   */
  public abstract Credentials find(PasswordFormData data);

  /**
   * Submits credentials for saving.
   * @param data The form data the credentials belong to
   * @param value Credentials with username and password
   */
  public abstract void store(PasswordFormData data, Credentials value);
}
