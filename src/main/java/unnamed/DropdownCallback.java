package unnamed;

/**
 * Told which suggestion of a dropdown list was tapped.
 */
public interface DropdownCallback {
    void onSuggestionSelected(Suggestion2 suggestion);
}
