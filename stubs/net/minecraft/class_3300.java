// Stand-in for the game's ResourceManager over the data packs: each folder under datapacks/ holds
// data/<namespace>/<path> files. Where packs share an id, the later pack by name wins.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
    private final Path packsDir;

    public class_3300(Path packsDir) { this.packsDir = packsDir; }

    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        for (Path pack : list(packsDir)) {
            for (Path namespace : list(pack.resolve("data"))) {
                Path root = namespace.resolve(startingPath);
                if (!Files.isDirectory(root)) continue;
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).sorted().forEach(file -> {
                        String path = startingPath + "/" + root.relativize(file).toString().replace('\\', '/');
                        class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), path);
                        if (allowedPathPredicate.test(id)) found.put(id, new class_3298(file));
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return found;
    }

    private static List<Path> list(Path dir) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> entries = Files.list(dir)) {
            // Any folder counts as a pack, with no pack.mcmeta check, and zipped packs are
            // skipped, unlike in the game.
            return entries.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
