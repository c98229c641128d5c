/*
 * Sets one fixed flag value to enter immersive mode and zero to leave it, recording each value so
 * the visibility listener can restore it if the system changes it.
 */
package unnamed;

final class LegacyImmersiveStrategy implements ImmersiveStrategy {
    final SystemUiVisibilityController controller;

    LegacyImmersiveStrategy(SystemUiVisibilityController controller) {
        this.controller = controller;
    }

    @Override
    public final void enterImmersive() {
        this.controller.visibility = 1029;
        this.controller.view.setSystemUiVisibility(1029);
    }

    @Override
    public final void exitImmersive() {
        this.controller.visibility = 0;
        this.controller.view.setSystemUiVisibility(0);
    }
}
