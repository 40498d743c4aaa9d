/*
 * A glove item that stores a GearTier fixed when it is built and returns it through getTier. It
 * implements ICurioItem but overrides none of that interface's methods, so the interface defaults
 * apply.
 */
package com.ZalroTix.parkourmod.item;

import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Gloves that reduce stamina costs based on their tier.
 */
public class ParkourGloveItem extends Item implements ICurioItem {

    /**
     * The tier is final, so each glove item keeps its tier for its whole lifetime.
     */
    private final GearTier tier;

    public ParkourGloveItem(GearTier tier, Item.Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public GearTier getTier() {
        return tier;
    }
}
