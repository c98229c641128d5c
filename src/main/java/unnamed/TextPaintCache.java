/*
 * Prebuilds 192 FontSpec entries, one for each pairing of three families (plain, serif, monospace)
 * with bold and italic at each of sixteen sizes. The constructor derives a size scale from screen
 * measurements and converts the base sizes with it. addStyles then appends a run of sixteen specs
 * per style, with count marking the next free slot.
 */
package unnamed;

public final class TextPaintCache {
    private static final int baseSizes[] = {
            10, 11, 12, 14, 16, 18, 20, 23, 26, 30,
            34, 39, 44, 50, 57, 65
    };
    public int count;
    public FontSpec entries[];
    private int scale;
    private final int scaledSizes[];
    private final int capacity;

    public TextPaintCache() {
        scale = 90;
        scaledSizes = new int[baseSizes.length];
        // 4 times 16 times 3 is 192, exactly the twelve addStyles calls of sixteen specs each.
        capacity = 4 * (scaledSizes.length * 3);
        count = 0;
        entries = new FontSpec[capacity];

        int screenMinDimen = Math.min((int) AppSettings.getScreenWidth(),
                (int) AppSettings.getScreenHeight());
        int width = AppSettings.getWidth();
        int height = AppSettings.getHeight();
        int screenDiag = (int) (Math.sqrt(width * width + height * height));
        int value = (int) (1083.3310546875D / Math.sqrt(screenDiag) + 3683.72119140625D / screenMinDimen
                + -1.9227999448776245D);
        // The value is clamped to 30..90 and rounded to a multiple of ten; for example, 44 becomes
        // 40 and 45 becomes 50.
        value = Math.max(30, Math.min(90, value));
        scale = Math.round(value / 10.0F) * 10;

        computeScaledSizes();

        addStyles(false, false, false, false);
        addStyles(false, false, false, true);
        addStyles(false, false, true, false);
        addStyles(false, false, true, true);
        addStyles(true, false, false, false);
        addStyles(true, false, false, true);
        addStyles(true, false, true, false);
        addStyles(true, false, true, true);
        addStyles(false, true, false, false);
        addStyles(false, true, false, true);
        addStyles(false, true, true, false);
        addStyles(false, true, true, true);
    }

    private void computeScaledSizes() {
        int i = 0;
        do {
            if (i >= scaledSizes.length) {
                return;
            }
            // Integer division means a smaller scale gives larger text: base 10 becomes 11 at
            // scale 90 and 33 at scale 30.
            scaledSizes[i] = baseSizes[i] * 100 / scale;
            i++;
        } while (true);
    }

    private void addStyles(boolean serif, boolean monospace, boolean bold, boolean italic) {
        int length = scaledSizes.length;
        for (int i = 0; i < length; i++) {
            FontSpec spec = new FontSpec(serif, monospace, bold, italic, scaledSizes[i]);
            entries[count++] = spec;
        }
    }
}
