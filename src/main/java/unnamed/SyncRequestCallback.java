package unnamed;

/**
 * Told by the native account session how a sign-in request ended: register, login and username
 * check successes, the push token pair, and the result code of any request by its id.
 */
public abstract class SyncRequestCallback extends NativeObject {
    public SyncRequestCallback() {
        super((byte) 0);
    }

    @Override
    protected native long l_();

    /** Registration succeeded. */
    public abstract void show();

    /** Login succeeded; the argument is the account's user name. */
    public abstract void setTitle(String username);

    /** The user name checked is free. */
    public abstract void hide();

    /** The sync credentials arrived. */
    public abstract void onCredentialsSaved(String username, String password);

    /** The request with this id ended with a result code (0 to 6) and an error text. */
    public abstract void onRequestResult(int id, int code, String error);
}
