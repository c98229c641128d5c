package unnamed;

/**
 * How a settings StatusButton lists its choices: plain titles, or titles with an icon and a
 * description (as the app layout choices are shown). Layouts name it in the button's style
 * attribute ("plain" or "with_icons").
 */
public enum MenuStyle {
    PLAIN,
    WITH_ICONS
}
