package com.ZalroTix.parkourmod;

import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;
import com.ZalroTix.parkourmod.capability.ParkourStatsCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourStatsData;

import host.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * The example host as its README starts it (the mod loaded once per run, as Forge does), over a new
 * world with new players, its output captured.
 */
final class HostFixture {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    final Main host = new Main(new PrintStream(buffer, true, StandardCharsets.UTF_8));

    HostFixture(Path configDir) {
        host.start(configDir);
        // One idle tick releases any key a previous test left held.
        host.exec("tick");
        buffer.reset();
    }

    /** Runs host commands, one a line, and returns what they printed. */
    String run(String... lines) {
        buffer.reset();
        for (String line : lines) host.exec(line);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    ParkourData data() { return ParkourCapabilityHandler.getData(host.player); }

    ParkourData serverData() { return ParkourCapabilityHandler.getData(host.serverPlayer); }

    ParkourStatsData stats() { return ParkourStatsCapabilityHandler.getStats(host.serverPlayer); }
}
