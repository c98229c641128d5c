/*
 * Session implementation in which only isOpen and isValid do any work, both through java.io.File;
 * every other method throws a RuntimeException. isOpen reports whether a path exists, and isValid
 * removes an existing file.
 */
package unnamed;

import java.io.File;

final class FileOperations extends Session {
    private FileOperations() {
    }

    FileOperations(byte unused) {
        this();
    }

    @Override
    public final int getId() {
        // Any caller of this method gets a RuntimeException; the same holds for each method here
        // other than isOpen and isValid.
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final int compare(String currentUrl, String userAgent) {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final int compareWith(String path, String postData, boolean erase, int compress) {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final Entry getStore() {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final ScheduledAction openChannel(String acceptTypes, String filename) {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final long getSize(String path) {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final boolean isOpen(String filename) {
        // True when a file or directory exists at the path; nothing is opened.
        return new File(filename).exists();
    }

    @Override
    public final boolean isValid(String filename) {
        // Returns true when nothing exists at the path or the delete succeeded, and false when it
        // exists but File.delete fails, as it does for a non-empty directory.
        File file = new File(filename);
        return !file.exists() || file.delete();
    }

    @Override
    public final boolean isActive(String filename) {
        throw new RuntimeException("Invoke not implemented");
    }

    @Override
    public final int getDepth(String filename) {
        throw new RuntimeException("Invoke not implemented");
    }
}
