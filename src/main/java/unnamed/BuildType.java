package unnamed;

/**
 * Build types, numbered from 1 so that a type minus one indexes a table (ModeSwitchMap2), and the
 * build's primary colours (ColorResources).
 */
public final class BuildType {
    public static final int INTERNAL = 1;
    public static final int DEVELOPER = 2;
    public static final int OFFICIAL = 3;
    public static final int RELEASE = 4;

    public static final int PRIMARY = 0xffcc1b1b;
    public static final int PRIMARY_DARK = 0xff9a1414;

    private BuildType() {
    }
}
