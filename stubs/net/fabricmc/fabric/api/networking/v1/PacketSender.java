// Stand-in for Fabric API's PacketSender; the mod only receives it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
