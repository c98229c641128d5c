package unnamed;

/**
 * GPU info for the currently rendering GPU.
 *
 */
public final class GpuDescription {
    public final String vendor;

    public final String renderer;

    /**
     * An immutable pair of GL strings, set once at construction.
     */
    public GpuDescription(String vendor, String renderer) {
        this.vendor = vendor;
        this.renderer = renderer;
    }
}
