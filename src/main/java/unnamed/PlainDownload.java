/*
 * A download that is ready from construction and keeps the given MIME type; pause, resume, stop
 * and cancel do nothing.
 */
package unnamed;

import java.io.File;

public final class PlainDownload extends Download {
    public PlainDownload(File file, String mimeType) {
        super(file, true);
        this.mimeType = mimeType;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void stop() {
    }
    @Override
    public final void cancel() {
    }
}
