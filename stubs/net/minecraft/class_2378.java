// Stand-in for the game's Registry: ids to values and back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_2960 method_10221(T value) { return ids.get(value); }

    /** The value under id, made by factory and registered the first time it is asked for. */
    public T getOrCreate(class_2960 id, Function<class_2960, T> factory) {
        return byId.computeIfAbsent(id, key -> {
            T value = factory.apply(key);
            ids.put(value, key);
            return value;
        });
    }
}
