// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.network;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private static final Queue<Runnable> QUEUE = new ConcurrentLinkedQueue<>();

    /** Host only: runs all queued packet work in order, including work queued meanwhile. */
    public static void runQueuedWork() {
        Runnable r;
        while ((r = QUEUE.poll()) != null) r.run();
    }

    /** What a packet handler learns about the packet it is handling. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            QUEUE.add(() -> {
                try {
                    work.run();
                    future.complete(null);
                } catch (RuntimeException | Error e) {
                    System.err.println("[network] queued packet work failed: " + e);
                    e.printStackTrace();
                    future.completeExceptionally(e);
                }
            });
            return future;
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }

        public NetworkDirection getDirection() { return direction; }
    }
}
