package unnamed;

/**
 * Told by the native session whether installing the pushed speed-dial content succeeded.
 */
abstract class PushResultCallback extends NativeObject {
    PushResultCallback() {
        super((byte) 0);
    }

    @Override
    protected native long l_();

    public abstract void onResult(boolean succeeded);
}
