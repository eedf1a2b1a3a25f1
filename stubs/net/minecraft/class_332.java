// Stand-in for the game's DrawContext: records what is drawn, as lines of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private boolean blurred;

    /** The screen's blurred background; as in the game, a second blur in one frame throws. */
    public void blur() {
        if (blurred) throw new IllegalStateException("Can only blur once per frame");
        blurred = true;
        drawn.add("background, blurred");
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add("text at " + centerX + "," + y + " centered: " + text.colored());
    }
}
