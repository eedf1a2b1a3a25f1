// Stand-in for the game's Screen: a title and widgets, laid out by init at the client's scaled size.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public final void init(class_310 client, int width) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_339> children() { return children; }

    public void method_25419() { field_22787.method_1507(null); }

    /** A key press while this screen is open; true when the screen used it. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    /** Draws the background, as the game's render does first, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) child.render(context);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.blur(); }
}
