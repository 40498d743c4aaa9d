// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A packet channel without sockets: every message is encoded to bytes, decoded again and handed
 * to the receiving side's handler in the same process.
 */
public class SimpleChannel {
    /** Host only: the server player that the local client's connection reaches (null: not joined). */
    public static Supplier<ServerPlayer> server;

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted, serverAccepted;
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();
    private boolean versionChecked;

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    private record Registration<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        void encode(Object msg, FriendlyByteBuf buf) { encoder.accept(type.cast(msg), buf); }

        void decodeAndHandle(FriendlyByteBuf buf, NetworkEvent.Context ctx) {
            M msg = decoder.apply(buf);
            consumer.accept(msg, () -> ctx);
        }
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index " + index + " out of range 0..255 on " + name);
        if (byIndex.containsKey(index)) throw new IllegalStateException("Duplicate message index " + index + " on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalStateException("Duplicate message class " + messageType.getName() + " on " + name);
        Registration<M> r = new Registration<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, r);
        byClass.put(messageType, r);
    }

    public <M> void sendToServer(M message) {
        // Protocol versions are tested on the first send and a mismatch throws here, whereas Forge
        // tests them when a connection is made.
        checkVersion();
        ServerPlayer player = server == null ? null : server.get();
        if (player == null) return;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, player));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        checkVersion();
        // The target's player only has to be present; the message reaches the handler of the local
        // client whichever player is named.
        if (target.getPlayer() == null) throw new NullPointerException("Packet target has no player on " + name);
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    private void checkVersion() {
        if (versionChecked) return;
        String v = version.get();
        if (!clientAccepted.test(v)) throw new IllegalStateException("Channel " + name + ": client rejects protocol version " + v);
        if (!serverAccepted.test(v)) throw new IllegalStateException("Channel " + name + ": server rejects protocol version " + v);
        versionChecked = true;
    }

    private void deliver(Object message, NetworkEvent.Context ctx) {
        Registration<?> out = byClass.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(out.index());
        out.encode(message, buf);
        // The receiving side sees only the bytes.
        int index = buf.readByte() & 0xFF;
        Registration<?> in = byIndex.get(index);
        if (in == null) throw new IllegalStateException("Unknown message index " + index + " on " + name);
        // The handler runs at once on the sending thread, not later on a network thread as in
        // Forge.
        in.decodeAndHandle(buf, ctx);
    }
}
