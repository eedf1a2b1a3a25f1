// Stand-in for Fabric Loader's FabricLoader: the game's run folder and its config folder. The
// stand-in launcher calls start before any entrypoint runs.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    private FabricLoader(Path gameDir) { this.gameDir = gameDir; }

    public static void start(Path gameDir) { instance = new FabricLoader(gameDir.toAbsolutePath().normalize()); }

    public static FabricLoader getInstance() { return instance; }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }
}
