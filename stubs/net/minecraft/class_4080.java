// Stand-in for the game's SinglePreparationResourceReloader: prepare, then apply.
package net.minecraft;

public abstract class class_4080<T> implements class_3302 {
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);

    @Override
    public void reload(class_3300 manager) {
        class_3695 profiler = new class_3695() { };
        // Synchronous here; the game prepares on worker threads.
        method_18788(method_18789(manager, profiler), manager, profiler);
    }
}
