/*
 * Image quality settings, each carrying a level from 1 to 5.
 */
package unnamed;

public enum ImageMode {
    NO_IMAGES(1),
    LOW(2),
    MEDIUM(3),
    HIGH(4),
    RIDICULOUS(5);
    
    public final int imageLevel;
    
    ImageMode(int imageLevel) {
        this.imageLevel = imageLevel;
    }
}
