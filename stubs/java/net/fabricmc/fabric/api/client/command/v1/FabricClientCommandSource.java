package net.fabricmc.fabric.api.client.command.v1;

/** Stand-in for Fabric API's source of a client command. */
public interface FabricClientCommandSource {
}
