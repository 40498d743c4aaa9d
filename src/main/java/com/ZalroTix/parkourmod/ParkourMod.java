/*
 * Sets the mod up as Forge constructs it. The common config and the block, item and enchantment
 * registries go onto the mod event bus, along with listeners for common setup and capability
 * registration. Handlers for the two player capabilities and for the server-side moves go on the
 * game event bus, and the client handler is added only when running on the client. The network
 * channel is registered later, during common setup.
 */
package com.ZalroTix.parkourmod;

import com.ZalroTix.parkourmod.block.ModBlocks;
import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;
import com.ZalroTix.parkourmod.capability.ParkourStatsCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourStatsData;
import com.ZalroTix.parkourmod.client.ClientParkourHandler;
import com.ZalroTix.parkourmod.item.ModEnchantments;
import com.ZalroTix.parkourmod.item.ModItems;
import com.ZalroTix.parkourmod.network.NetworkHandler;
import com.ZalroTix.parkourmod.parkour.ServerParkourHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("parkourmod")
public class ParkourMod {

    public ParkourMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEnchantments.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);

        MinecraftForge.EVENT_BUS.register(new ParkourCapabilityHandler());
        MinecraftForge.EVENT_BUS.register(new ParkourStatsCapabilityHandler());
        MinecraftForge.EVENT_BUS.register(new ServerParkourHandler());
        // The nested supplier keeps ClientParkourHandler from being loaded at all on a dedicated
        // server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftForge.EVENT_BUS.register(new ClientParkourHandler()));
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork holds channel registration until the parallel setup work is done and runs it
        // on the main thread.
        event.enqueueWork(NetworkHandler::register);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Both capability types must be registered here before the providers' PARKOUR_DATA and
        // PARKOUR_STATS can be attached to players.
        event.register(ParkourData.class);
        event.register(ParkourStatsData.class);
    }
}
