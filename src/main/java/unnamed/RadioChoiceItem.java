package unnamed;

/**
 * One radio option: value is what gets reported and label is what is shown.
 */
public final class RadioChoiceItem {
    public final String value;
    public final String label;

    public RadioChoiceItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
