package com.dornelin;

import com.mojang.logging.LogUtils;
import com.dornelin.config.SalvageConfig;
import com.dornelin.event.OffhandSuppressEvent;
import com.dornelin.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Main mod class for Salvaged.
 *
 * <p>Lifecycle overview:
 * <ol>
 *   <li>The mod loader instantiates this class via the {@link Mod} annotation.</li>
 *   <li>The constructor registers the item {@code DeferredRegister} with the mod event bus,
 *       registers the config spec, and hooks the offhand-interaction suppressor.</li>
 * </ol>
 */
@Mod(Salvaged.MOD_ID)
public class Salvaged {

    /** Mod identifier. */
    public static final String MOD_ID = "salvaged";

    /**
     * Shared logger for lifecycle messages; the class has no other state, so this is the only
     * static field besides MOD_ID.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Called once by the mod loader with the mod's own event bus and container. Items must be
     * registered on modEventBus, not NeoForge.EVENT_BUS, because registry events fire on the mod
     * bus.
     */
    public Salvaged(IEventBus modEventBus, ModContainer modContainer) {
        // ---- Register content (items, etc.) ----
        // DeferredRegister add-ins must be wired to the mod event bus before the
        // registry events fire during FML's loading phase.
        ModItems.ITEMS.register(modEventBus);
        // Creative tab injection is handled in ModItems via @EventBusSubscriber(bus=MOD)

        // ---- Config ----
        // COMMON config is shared between client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, SalvageConfig.SPEC);

        // ---- Event bus subscriptions ----
        // Suppress offhand interactions while the hammer is in main hand
        // (see OffhandSuppressEvent javadoc)
        NeoForge.EVENT_BUS.register(new OffhandSuppressEvent());

        // Logged after every registration call has returned, so reaching this line means wiring
        // finished without throwing.
        LOGGER.info("Salvaged mod loaded.");
    }
}
