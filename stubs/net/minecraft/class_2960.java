// Stand-in for the game's Identifier: namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    public String method_12832() { return path; }

    /** The path as the game shows a name: "grass_block" gives "Grass Block". */
    public String displayName() {
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (!word.isEmpty()) sb.append(' ').append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString().trim();
    }

    @Override public String toString() { return namespace + ":" + path; }
}
