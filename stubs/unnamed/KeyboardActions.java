package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-foundation's KeyboardActions: what the keyboard's
 * action key does, here onGo (a Function1 of the action scope, given null). The mask marks
 * defaulted arguments.
 */
public final class KeyboardActions {
    public final Function1 onGo;

    public KeyboardActions(Function1 onGo, int mask) {
        this.onGo = onGo;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyboardActions && Objects.equals(((KeyboardActions) other).onGo, onGo);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(onGo);
    }
}
