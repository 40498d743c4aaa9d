/*
 * Creates the mod's single network channel and registers its three packet types, each with its
 * encoder, decoder and handler. Packet IDs come from a counter that increases with each
 * registration. Both sides must therefore call register exactly once and with the same
 * registration order. Reordering or inserting a packet shifts the IDs of every packet after it.
 */
package com.ZalroTix.parkourmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client check and the server check accept a peer only if it reports exactly "1". A
     * peer with any other value is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("parkourmod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Starts at 0, so the input, request and response packets get IDs 0, 1 and 2 in that order.
     */
    private static int nextId = 0;
    private static int nextId() { return nextId++; }

    public static void register() {
        CHANNEL.registerMessage(
                nextId(),
                ParkourInputPacket.class,
                ParkourInputPacket::encode,
                ParkourInputPacket::decode,
                ParkourInputPacket::handle
        );

        CHANNEL.registerMessage(
                nextId(),
                RequestStatsPacket.class,
                RequestStatsPacket::encode,
                RequestStatsPacket::decode,
                RequestStatsPacket::handle
        );

        CHANNEL.registerMessage(
                nextId(),
                StatsResponsePacket.class,
                StatsResponsePacket::encode,
                StatsResponsePacket::decode,
                StatsResponsePacket::handle
        );
    }
}
