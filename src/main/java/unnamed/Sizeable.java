package unnamed;

/**
 * An entry of ResourceCache: it reports the bytes it holds, and whether it no longer matches its
 * source, so the cache drops it instead of handing it out.
 */
public interface Sizeable {
    int getByteSize();

    boolean isStale();
}
