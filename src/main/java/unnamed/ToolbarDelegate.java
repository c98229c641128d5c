/*
 * Contract for a toolbar delegate: visibility and enabled state, height and offsets, start and
 * stop, fullscreen mode changes, and links to a container holder and a tab.
 */
package unnamed;

public interface ToolbarDelegate {
    void setOffsets(float first, float second);

    void setContainer(ToolbarContainerHolder holder);

    void setListener(ChromiumTabImpl tab);

    void onFullscreenChanged(int mode);

    void setVisible(boolean visible);

    ToggleState getSelectedTab();

    boolean isVisible();
    void onStop();
    void onStart();
    void update();
    void setEnabled(boolean enabled);
    ToggleState getCurrentTab();
    void show();
    void setHeight(int height);
    void reset();
    int getHeight();
    void hide();
}
