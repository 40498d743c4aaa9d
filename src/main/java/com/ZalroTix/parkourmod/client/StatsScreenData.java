/*
 * Immutable snapshot of parkour statistics handed to StatsScreen: the wall-run distance as a
 * decimal, the best combo, and eight per-action counts.
 */
package com.ZalroTix.parkourmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public record StatsScreenData(
        double wallRunDistance,
        int bestCombo,
        int wallGrabCount,
        int ledgeHangCount,
        int wallRunCount,
        int slideCount,
        int ceilingCrawlCount,
        int backflipCount,
        int rollCount,
        int vaultCount
) {
}
