package com.ZalroTix.parkourmod.parkour;

import com.ZalroTix.parkourmod.item.GearTier;
import com.ZalroTix.parkourmod.item.ModEnchantments;
import com.ZalroTix.parkourmod.item.ParkourBootsItem;
import com.ZalroTix.parkourmod.item.ParkourGloveItem;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Reads the player's currently-equipped parkour Curios items (the two gloves + the boots) and
 * turns them into simple modifiers.
 *
 * <p>Each equipped piece contributes the stamina reduction of its {@link GearTier}.
 * Reduction is capped so a player can't reach free, infinite parkour.
 */
public final class ParkourGear {

    private ParkourGear() {}

    /** Curios slot identifiers searched for parkour gear. */
    private static final String[] SLOTS = {"left_glove", "right_glove", "parkour_boots"};

    /**
     * Total energy-cost reduction from the equipped gear: the sum of every equipped piece's tier
     * reduction, capped at 0.8.
     */
    public static double totalStaminaReduction(Player player) {
        // The sum runs over every equipped piece; items in these slots that are neither gloves nor
        // boots add nothing.
        double total = 0.0;
        for (ItemStack stack : equippedStacks(player)) {
            GearTier tier = tierOf(stack);
            if (tier == null) continue;
            total += tier.getStaminaReduction();
        }
        // Three pieces at 0.3 each sum to 0.9, which is returned as 0.8.
        return Math.min(total, 0.80);
    }

    /**
     * Highest {@code parkourmod:agility} level on any equipped gear piece (0 = none).
     */
    public static int getAgilityLevel(Player player) {
        int level = 0;
        for (ItemStack stack : equippedStacks(player)) {
            // Levels are not added: pieces with agility 2 and 3 give 3, not 5.
            level = Math.max(level, stack.getEnchantmentLevel(ModEnchantments.AGILITY.get()));
        }
        return level;
    }

    /** Every item currently equipped in the parkour slots (empty if the Curios inventory is unavailable). */
    private static List<ItemStack> equippedStacks(Player player) {
        // When the Curios inventory cannot be resolved, both the reduction and the agility level
        // come out as 0.
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(inv -> inv.findCurios(SLOTS))
                .map(results -> results.stream().map(SlotResult::stack).toList())
                .orElse(List.of());
    }

    /**
     * Returns null for any other item, so callers must check.
     */
    private static GearTier tierOf(ItemStack stack) {
        if (stack.m_41720_() instanceof ParkourGloveItem g) return g.getTier();
        if (stack.m_41720_() instanceof ParkourBootsItem b) return b.getTier();
        return null;
    }
}
