/*
 * Six gear tiers, each holding a fixed stamina reduction fraction that rises from 0.05 for leather
 * to 0.40 for netherite.
 */
package com.ZalroTix.parkourmod.item;

public enum GearTier {
    LEATHER(0.05),
    CHAINMAIL(0.10),
    IRON(0.15),
    GOLD(0.20),
    DIAMOND(0.30),
    NETHERITE(0.40);

    private final double staminaReduction;

    GearTier(double staminaReduction) {
        this.staminaReduction = staminaReduction;
    }

    public double getStaminaReduction() {
        return staminaReduction;
    }
}
