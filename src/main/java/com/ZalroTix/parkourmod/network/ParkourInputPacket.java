/*
 * Carries one snapshot of a player's movement input to the server. The snapshot holds an action
 * flag, forward and strafe axes, the jumpEdge and jumpHeld flags, and a back flag. encode and
 * decode must keep the same field order. handle moves the work onto the game thread and copies the
 * values into the sender's ParkourData through setInput, replacing whatever input was stored there
 * before.
 */
package com.ZalroTix.parkourmod.network;

import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ParkourInputPacket {
    private final boolean actionHeld;
    private final float forwardAxis;
    private final float strafeAxis;
    private final boolean jumpEdge;
    private final boolean jumpHeld;
    private final boolean backHeld;

    public ParkourInputPacket(boolean actionHeld, float forwardAxis, float strafeAxis, boolean jumpEdge, boolean jumpHeld, boolean backHeld) {
        this.actionHeld = actionHeld;
        this.forwardAxis = forwardAxis;
        this.strafeAxis = strafeAxis;
        this.jumpEdge = jumpEdge;
        this.jumpHeld = jumpHeld;
        this.backHeld = backHeld;
    }

    /**
     * Writes 1 + 4 + 4 + 1 + 1 + 1 = 12 bytes. decode must read the same types in the same order,
     * or every later field is misread.
     */
    public static void encode(ParkourInputPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.actionHeld);
        buf.writeFloat(msg.forwardAxis);
        buf.writeFloat(msg.strafeAxis);
        buf.writeBoolean(msg.jumpEdge);
        buf.writeBoolean(msg.jumpHeld);
        buf.writeBoolean(msg.backHeld);
    }

    public static ParkourInputPacket decode(FriendlyByteBuf buf) {
        // The constructor's argument order matches encode's write order. Java evaluates arguments
        // left to right, which is what lines these inline reads up with the writes.
        return new ParkourInputPacket(
                buf.readBoolean(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean()
        );
    }

    public static void handle(ParkourInputPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Network handlers run off the main game thread, so the capability update is queued onto
        // it instead of touching player data directly.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // getSender returns null when no server player sent the packet. In that case the input
            // is dropped without any change.
            if (player != null) {
                ParkourData data = ParkourCapabilityHandler.getData(player);
                data.setInput(msg.actionHeld, msg.forwardAxis, msg.strafeAxis, msg.jumpEdge, msg.jumpHeld, msg.backHeld);
            }
        });
        // The packet is marked handled right away, even though the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
