// Stand-in for Fabric Loader's FabricLoader: the game's run folder and its config folder. The
// stand-in launcher calls start before any entrypoint runs.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

import java.nio.file.Path;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final EnvType environment;

    private FabricLoader(Path gameDir, EnvType environment) {
        this.gameDir = gameDir;
        this.environment = environment;
    }

    public static void start(Path gameDir, boolean client) {
        instance = new FabricLoader(gameDir.toAbsolutePath().normalize(), client ? EnvType.CLIENT : EnvType.SERVER);
    }

    public static FabricLoader getInstance() { return instance; }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    public EnvType getEnvironmentType() { return environment; }
}
