// Stand-in for the game's ClickableWidget: position, size and message; drawn as a line of text.
package net.minecraft;

public abstract class class_339 {
    private final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 getMessage() { return message; }

    /** A click on the widget. */
    public void onPress() {}

    protected abstract String kind();

    public void render(class_332 context) {
        context.drawn.add(kind() + " at " + x + "," + y + " " + width + "x" + height + ": " + message.colored());
    }
}
