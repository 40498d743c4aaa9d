/*
 * Carries a snapshot of a player's parkour statistics to the client. The snapshot is one double
 * distance followed by nine int values. from copies the values out of ParkourStatsData. encode and
 * decode move them over the wire in one fixed order, 8 + 9 × 4 = 44 bytes in all. handle rebuilds
 * them on the client as StatsScreenData and opens a StatsScreen that shows them.
 */
package com.ZalroTix.parkourmod.network;

import com.ZalroTix.parkourmod.capability.ParkourStatsData;
import com.ZalroTix.parkourmod.client.StatsScreen;
import com.ZalroTix.parkourmod.client.StatsScreenData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StatsResponsePacket {
    private final double wallRunDistance;
    private final int bestCombo;
    private final int wallGrabCount;
    private final int ledgeHangCount;
    private final int wallRunCount;
    private final int slideCount;
    private final int ceilingCrawlCount;
    private final int backflipCount;
    private final int rollCount;
    private final int vaultCount;

    /**
     * Parameter order is the wire order: the distance first, then bestCombo, then the eight action
     * counts. from, decode and handle all pass these values by position, so swapping two int
     * parameters would silently swap the two stats without any error.
     */
    public StatsResponsePacket(double wallRunDistance, int bestCombo, int wallGrabCount, int ledgeHangCount, int wallRunCount, int slideCount, int ceilingCrawlCount, int backflipCount, int rollCount, int vaultCount) {
        this.wallRunDistance = wallRunDistance;
        this.bestCombo = bestCombo;
        this.wallGrabCount = wallGrabCount;
        this.ledgeHangCount = ledgeHangCount;
        this.wallRunCount = wallRunCount;
        this.slideCount = slideCount;
        this.ceilingCrawlCount = ceilingCrawlCount;
        this.backflipCount = backflipCount;
        this.rollCount = rollCount;
        this.vaultCount = vaultCount;
    }

    /**
     * The values are read once at call time. Later changes to the stats object are not carried by
     * this packet.
     */
    public static StatsResponsePacket from(ParkourStatsData stats) {
        return new StatsResponsePacket(
                stats.getWallRunDistance(),
                stats.getBestCombo(),
                stats.getWallGrabCount(),
                stats.getLedgeHangCount(),
                stats.getWallRunCount(),
                stats.getSlideCount(),
                stats.getCeilingCrawlCount(),
                stats.getBackflipCount(),
                stats.getRollCount(),
                stats.getVaultCount()
        );
    }

    /**
     * The double takes 8 bytes and each of the nine ints takes 4. The read order in decode must
     * match this write order exactly.
     */
    public static void encode(StatsResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.wallRunDistance);
        buf.writeInt(msg.bestCombo);
        buf.writeInt(msg.wallGrabCount);
        buf.writeInt(msg.ledgeHangCount);
        buf.writeInt(msg.wallRunCount);
        buf.writeInt(msg.slideCount);
        buf.writeInt(msg.ceilingCrawlCount);
        buf.writeInt(msg.backflipCount);
        buf.writeInt(msg.rollCount);
        buf.writeInt(msg.vaultCount);
    }

    public static StatsResponsePacket decode(FriendlyByteBuf buf) {
        // These reads depend on left-to-right argument evaluation to match encode's write order,
        // the distance first and vaultCount last.
        return new StatsResponsePacket(
                buf.readDouble(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt()
        );
    }

    public static void handle(StatsResponsePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // DistExecutor runs this only on the client. The nested supplier means the client-only
            // screen classes are reached only there, so a dedicated server never touches them.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                StatsScreenData data = new StatsScreenData(
                        msg.wallRunDistance,
                        msg.bestCombo,
                        msg.wallGrabCount,
                        msg.ledgeHangCount,
                        msg.wallRunCount,
                        msg.slideCount,
                        msg.ceilingCrawlCount,
                        msg.backflipCount,
                        msg.rollCount,
                        msg.vaultCount
                );
                // A new screen is built for each response, so every request shows the latest
                // snapshot instead of an earlier one.
                Minecraft.m_91087_().m_91152_(new StatsScreen(data));
            });
        });
        // The packet is marked handled at once, while the screen opens later, on the game thread.
        ctx.setPacketHandled(true);
    }
}
