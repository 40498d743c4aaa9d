/*
 * When used with level.f_46443_ set, this item sends an empty RequestStatsPacket to the server.
 * Nothing is read locally, so the screen shows the server player's counts once the reply arrives.
 */
package com.ZalroTix.parkourmod.item;

import com.ZalroTix.parkourmod.network.NetworkHandler;
import com.ZalroTix.parkourmod.network.RequestStatsPacket;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Asks the server for the player's stats; the answer opens the stats screen.
 */
public class ParkourStatsItem extends Item {

    public ParkourStatsItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            // The packet has no fields, so the server finds the player from the connection it
            // arrived on.
            NetworkHandler.CHANNEL.sendToServer(new RequestStatsPacket());
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
