// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

/** Where a server-sent packet goes; only PLAYER (one given player) is needed here. */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object target;

        private PacketTarget(PacketDistributor<?> distributor, Object target) {
            this.distributor = distributor;
            this.target = target;
        }

        /** The player this packet goes to (PLAYER targets), else null. */
        public ServerPlayer getPlayer() {
            return distributor == PLAYER && target instanceof ServerPlayer p ? p : null;
        }
    }
}
