// Stand-in for Fabric API's Event: listeners in registration order, called through the invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final T invoker;

    /** invokerFactory builds the invoker over the live list of listeners. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(handlers);
    }

    public void register(T listener) { handlers.add(listener); }

    public T invoker() { return invoker; }
}
