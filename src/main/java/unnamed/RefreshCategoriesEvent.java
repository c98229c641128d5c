/*
 * Has no fields or behavior; an instance conveys only its type.
 */
package unnamed;

public class RefreshCategoriesEvent {
    RefreshCategoriesEvent() {
    }
}
