// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private record Work(Runnable task, CompletableFuture<Void> done) {}

    private final List<Work> queue = new ArrayList<>();

    /** Stores the work; the host runs it later, in order, with runEnqueuedWork. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        synchronized (queue) { queue.add(new Work(work, done)); }
        return done;
    }

    /** Host: runs the stored work in the order it was enqueued. */
    public void runEnqueuedWork() {
        List<Work> todo;
        synchronized (queue) { todo = new ArrayList<>(queue); queue.clear(); }
        for (Work w : todo) {
            try {
                w.task().run();
                w.done().complete(null);
            } catch (RuntimeException | Error e) {
                w.done().completeExceptionally(e);
                throw e;
            }
        }
    }
}
