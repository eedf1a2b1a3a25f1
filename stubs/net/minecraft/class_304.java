// Stand-in for the game's KeyBinding: counts presses of its key code until they are taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BINDINGS = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public static void register(class_304 binding) { BINDINGS.add(binding); }

    /** A key press: every registered binding on that code counts it. */
    public static void onKeyPressed(int code) {
        for (class_304 b : BINDINGS) if (b.code == code) b.timesPressed++;
    }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
