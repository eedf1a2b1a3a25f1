// Stand-in for Fabric Loader's launcher: reads fabric.mod.json from the classpath, has sponge-mixin
// apply the mod's mixin configs to the game's classes as they load (through LaunchClassLoader), then
// creates and calls the "main" entrypoints (and "client" ones in client mode) and starts the
// stand-in game's console.
// Arguments: [--client] [--gameDir <folder>] (default: the working folder).
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Launcher {
    /** The side mixins are selected for; fixed by the first launch in this JVM. */
    static boolean clientSide;
    /** Only one Mixin transformer may exist per JVM; every launch class loader shares it. */
    private static IMixinTransformer transformer;
    static ClassLoader current;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        launch(args, System.in, System.out);
    }

    public static void launch(String[] args, InputStream in, PrintStream out) throws Exception {
        boolean client = false;
        Path gameDir = Path.of("");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--client")) client = true;
            else if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else throw new IllegalArgumentException("unknown argument " + args[i]);
        }
        JsonObject mod;
        try (InputStream json = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (json == null) throw new IllegalStateException("no fabric.mod.json on the classpath");
            mod = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> mixins = strings(mod.get("mixins"));
        LaunchClassLoader loader = new LaunchClassLoader(Launcher.class.getClassLoader(), transformer(client, mixins));
        current = loader;
        loader.loadClass("net.fabricmc.loader.api.FabricLoader").getMethod("start", Path.class).invoke(null, gameDir);

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        List<String> main = strings(entrypoints.get("main"));
        List<String> clientEntrypoints = client ? strings(entrypoints.get("client")) : List.of();
        Runnable runEntrypoints = () -> {
            try {
                for (String name : main) call(loader, name, "onInitialize");
                for (String name : clientEntrypoints) call(loader, name, "onInitializeClient");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint failed", e);
            }
        };
        out.println("[loader] " + mod.get("id").getAsString() + " " + mod.get("version").getAsString()
                + " with mixins " + mixins + (client ? " (client)" : " (server)"));
        loader.loadClass("net.minecraft.host.Console")
                .getMethod("run", boolean.class, Runnable.class, InputStream.class, PrintStream.class)
                .invoke(null, client, runEntrypoints, in, out);
    }

    private static void call(ClassLoader loader, String className, String method) throws ReflectiveOperationException {
        Object entrypoint = loader.loadClass(className).getConstructor().newInstance();
        entrypoint.getClass().getMethod(method).invoke(entrypoint);
    }

    private static synchronized IMixinTransformer transformer(boolean client, List<String> configs) {
        if (transformer == null) {
            clientSide = client;
            MixinBootstrap.init();
            configs.forEach(Mixins::addConfiguration);
            // Configs are only selected once the environment reaches the DEFAULT phase.
            MixinServiceStandIn.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = ((MixinServiceStandIn) MixinService.getService()).internal(IMixinTransformerFactory.class).createTransformer();
        }
        return transformer;
    }

    private static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element instanceof JsonArray array) array.forEach(e -> out.add(e.getAsString()));
        return out;
    }
}
