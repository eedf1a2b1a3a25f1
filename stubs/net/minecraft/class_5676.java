// Stand-in for the game's CyclingButtonWidget (on/off): a click moves to the next value.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_339 {
    private final List<T> values;
    private final class_2561 label;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, T value, UpdateCallback<T> callback) {
        super(x, y, width, height, label);
        this.values = values;
        this.label = label;
        this.callback = callback;
        this.value = value;
        showValue();
    }

    public static Builder<Boolean> method_32613(boolean initial) { return new Builder<>(List.of(true, false), initial); }

    @Override
    public void onPress() {
        // Each press steps forward here; the game's widget steps backward instead when Shift is
        // held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        callback.onValueChange(this, value);
    }

    @Override protected String kind() { return "toggle"; }

    private void showValue() {
        String shown = value instanceof Boolean b ? (b ? "ON" : "OFF") : String.valueOf(value);
        method_25355(label.method_27661().method_10852(class_2561.method_43470(": " + shown)));
    }

    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;

        Builder(List<T> values, T initial) {
            this.values = values;
            this.initial = initial;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, label, values, initial, callback);
        }
    }
}
