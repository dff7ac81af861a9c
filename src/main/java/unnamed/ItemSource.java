/*
 * A UiModifier that also builds a List from an initial value and an operation.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public interface ItemSource extends UiModifier {
    List collectItems(Object initial, Function2 operation);
}
