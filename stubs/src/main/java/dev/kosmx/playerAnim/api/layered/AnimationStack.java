// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/** A player's animation layers, kept in priority order (lowest first). */
public class AnimationStack {
    private record Entry(int priority, IAnimation layer) { }

    private final List<Entry> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        int i = 0;
        while (i < layers.size() && layers.get(i).priority() <= priority) i++;
        layers.add(i, new Entry(priority, layer));
    }

    public void tick() {
        for (Entry e : layers) e.layer().tick();
    }

    @Override
    public String toString() {
        StringJoiner joined = new StringJoiner(", ");
        for (Entry e : layers) {
            if (e.layer().isActive()) joined.add(e.layer().toString());
        }
        return joined.length() == 0 ? "none" : joined.toString();
    }
}
