package unnamed;

/**
 * Maps the omnibar's button and action modes to switch case indices. The modes start at 1, hence
 * the minus one.
 */
public final class SwitchMapHolder {
    /**
     * OmniBarActionMode to the action button's click: 1 primary action, 2 secondary action.
     */
    public static final int[] actionModeCases = new int[2];
    /**
     * OmniBarButtonMode to the icon: 1 search glyph, 2 go glyph, 3 site icon.
     */
    public static final int[] resultSwitchMap = new int[3];
    /**
     * OmniBarActionMode to the action icon: 1 reload, 2 stop.
     */
    public static final int[] stateSwitchMap = new int[2];

    static {
        actionModeCases[OmniBarActionMode.IDLE - 1] = 1;
        actionModeCases[OmniBarActionMode.TYPED - 1] = 2;
        resultSwitchMap[OmniBarButtonMode.INPUT - 1] = 1;
        resultSwitchMap[OmniBarButtonMode.IDLE - 1] = 2;
        resultSwitchMap[OmniBarButtonMode.SUGGESTION - 1] = 3;
        stateSwitchMap[OmniBarActionMode.IDLE - 1] = 1;
        stateSwitchMap[OmniBarActionMode.TYPED - 1] = 2;
    }

    private SwitchMapHolder() {
    }
}
