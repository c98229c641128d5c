/*
 * Accepts file names ending in .mhtml, case-sensitively; neither the directory nor the engine
 * field is consulted.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class MhtmlFilenameFilter implements FilenameFilter {
    final TextEngine engine;

    MhtmlFilenameFilter(TextEngine engine) {
        this.engine = engine;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".mhtml");
    }
}
