package unnamed;

/**
 * Callback with one method for a string result and one for a failure message.
 */
public interface StringCallback
{

    void onSuccess(String s);

    void onFailure(String s);
}
