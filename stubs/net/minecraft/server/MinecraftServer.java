// Stand-in for the game's server: one world, the players online, the command dispatcher and the
// data-pack reload listeners. It fires the Fabric events the way the game does.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

import java.nio.file.Path;
import java.util.List;

public class MinecraftServer {
    private final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Path worldDir;

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    public class_3324 method_3760() { return playerManager; }

    public class_3218 getWorld() { return world; }

    /**
     * Only command registration and the first data-pack load happen here; the game also fires
     * ServerLifecycleEvents.SERVER_STARTING and SERVER_STARTED, which this stub never fires.
     */
    public void start(boolean integrated) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { },
                integrated ? class_2170.class_5364.INTEGRATED : class_2170.class_5364.DEDICATED);
        reloadResources();
    }

    /** Runs every SERVER_DATA reload listener over the world's data packs. */
    public void reloadResources() {
        class_3300 manager = new class_3300(worldDir.resolve("datapacks"));
        for (IdentifiableResourceReloadListener l : ResourceManagerHelper.get(class_3264.field_14190).getListeners()) l.reload(manager);
    }

    /**
     * Only END_SERVER_TICK fires; the game also fires START_SERVER_TICK before the worlds tick.
     */
    public void tick() {
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3222 join(String name, int opLevel, String language, boolean localClient) {
        class_3222 player = new class_3222(this, name, opLevel, language, localClient);
        playerManager.method_14571().add(player);
        if (localClient) ClientPlayNetworking.connection = player;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() { }, this);
        return player;
    }

    public class_2168 getCommandSource() { return new class_2168(this, null, 4); }

    public void runCommand(class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    public List<String> suggest(class_2168 source, String partialCommand) {
        try {
            return dispatcher.getCompletionSuggestions(partialCommand, source);
        } catch (CommandSyntaxException e) {
            return List.of();
        }
    }

    /**
     * SERVER_STOPPED is not fired here, unlike the game, which fires it after SERVER_STOPPING.
     */
    public void stop() { ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this); }
}
