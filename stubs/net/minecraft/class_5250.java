// Stand-in for the game's MutableText.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.EMPTY;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) { this.text = text; }

    public class_5250 method_27692(class_124 formatting) {
        // A formatting only sets a colour, by its colour name, in this stub; the game's formatted
        // also applies bold, italic and the other non-colour formattings.
        style = style.method_27703(new class_5251(formatting.colorName));
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override public class_2583 method_10866() { return style; }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(text).method_10862(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String colored() {
        StringBuilder sb = new StringBuilder();
        render(sb, null, new String[1]);
        return sb.toString();
    }

    /** Siblings inherit the colour of their parent unless they set their own. */
    private void render(StringBuilder sb, String inherited, String[] shown) {
        String color = style.color() != null ? style.color().name() : inherited;
        if (!text.isEmpty() && !Objects.equals(color, shown[0])) {
            sb.append('{').append(color == null ? "reset" : color).append('}');
            shown[0] = color;
        }
        sb.append(text);
        for (class_2561 s : siblings) ((class_5250) s).render(sb, color, shown);
    }

    @Override public String toString() { return getString(); }
}
