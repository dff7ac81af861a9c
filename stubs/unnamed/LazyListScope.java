package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/** Part of the UI layer that replaces compose-foundation's LazyListScope: the items a lazy column shows, each with its key. */
public final class LazyListScope {
    final List<Object> keys = new ArrayList<>();
    final List<Function2> contents = new ArrayList<>();

    public void item(Object key, Function2 content) {
        keys.add(key);
        contents.add(content);
    }
}
