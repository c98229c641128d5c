package unnamed;

/**
 * Told when the omnibar's action button is clicked: the primary action is reload, the secondary
 * one stop.
 */
public interface ActionButtonListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
