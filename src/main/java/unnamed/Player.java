/*
 * Abstract media-player contract on NativeObject with setters and getters for volume, source,
 * title, looping and paused state, plus play, stop, prepare and release calls. Every method is
 * abstract, so nothing in this class enforces a call order or stores any state.
 */
package unnamed;

@BuildMarker
public abstract class Player extends NativeObject {
    public Player() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract void setVolume(int level);

    /**
     * No matching getter is declared, so bounds set here cannot be read back through Player.
     */
    @BuildMarker
    public abstract void setBounds(int left, int top, int right, int bottom);

    @BuildMarker
    public abstract void setSource(String name);

    @BuildMarker
    public abstract void setLooping(boolean repeat);

    /**
     * Like setTag, this has no getter on Player; a queued array cannot be read back through this
     * type.
     */
    @BuildMarker
    public abstract void setQueue(int[] handles);

    /**
     * Position and duration are both reported as int, while volume has both a setter and a getter.
     */
    @BuildMarker
    public abstract int getPosition();

    @BuildMarker
    public abstract void setTitle(String a);

    @BuildMarker
    public abstract void setPaused(boolean a);

    @BuildMarker
    public abstract int getDuration();

    @BuildMarker
    public abstract void setTag(String a);

    @BuildMarker
    public abstract void play();

    @BuildMarker
    public abstract void stop();

    @BuildMarker
    public abstract boolean isPlaying();

    @BuildMarker
    public abstract int getVolume();

    @BuildMarker
    public abstract String getSource();

    @BuildMarker
    public abstract String getTitle();

    @BuildMarker
    public abstract boolean isLooping();

    @BuildMarker
    public abstract boolean isPaused();

    @BuildMarker
    public abstract void prepare();

    @BuildMarker
    public abstract void release();
}
