/*
 * Version-specific way to enter and leave immersive system UI for SystemUiVisibilityController.
 */
package unnamed;

interface ImmersiveStrategy {
   void enterImmersive();

   void exitImmersive();
}
