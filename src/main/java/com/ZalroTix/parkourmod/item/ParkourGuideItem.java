/*
 * When used, this item opens the guide book through ParkourGuideBook::open and hands back the held
 * stack. It only opens the book when level.f_46443_ is set, and only on the client dist.
 */
package com.ZalroTix.parkourmod.item;

import com.ZalroTix.parkourmod.client.ParkourGuideBook;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Opens the parkour guide book on the client.
 */
public class ParkourGuideItem extends Item {

    public ParkourGuideItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            // DistExecutor keeps ParkourGuideBook, a client class, from being loaded on a
            // dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ParkourGuideBook::open);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
