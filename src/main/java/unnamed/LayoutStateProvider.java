/*
 * Supplies a layout state together with a flag saying whether it is valid.
 */
package unnamed;

public interface LayoutStateProvider {

    boolean isValid();

    LayoutState getLayoutState();
}
