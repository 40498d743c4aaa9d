/*
 * This packet carries no data either way. On the server it answers only the sending player, with a
 * StatsResponsePacket built from that player's stats.
 */
package com.ZalroTix.parkourmod.network;

import com.ZalroTix.parkourmod.capability.ParkourStatsCapabilityHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * An empty request; the server answers the sender with a StatsResponsePacket of its stats.
 */
public class RequestStatsPacket {

    public static void encode(RequestStatsPacket msg, FriendlyByteBuf buf) {
    }

    public static RequestStatsPacket decode(FriendlyByteBuf buf) {
        return new RequestStatsPacket();
    }

    public static void handle(RequestStatsPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The reply is built on the main server thread through enqueueWork, not on the network
        // thread that delivered the packet.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // getSender is null when no player sent the packet to the server, and then nothing is
            // sent back.
            if (player != null) {
                NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        StatsResponsePacket.from(ParkourStatsCapabilityHandler.getStats(player)));
            }
        });
        ctx.setPacketHandled(true);
    }
}
