package com.dornelin.item;

import com.dornelin.Salvaged;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry for all Salvaged mod items.
 *
 * <p>Uses {@link DeferredRegister.Items} (NeoForge's type-safe wrapper around
 * {@link net.minecraft.core.registries.Registries#ITEM}).
 */
@EventBusSubscriber(modid = Salvaged.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class ModItems {

    // ---- DeferredRegister ----

    /**
     * Backing DeferredRegister for all items in this mod.
     * Passed to the mod event bus in {@link Salvaged}'s constructor.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(Salvaged.MOD_ID);

    // ---- Registered Items ----

    /**
     * The Salvage Hammer: a tool that breaks down a crafted item
     * into raw material units based on its crafting recipe.
     *
     * <p>ID in-game: {@code salvaged:salvage_hammer}
     */
    public static final DeferredItem<SalvageHammerItem> SALVAGE_HAMMER =
            ITEMS.register("salvage_hammer",
                    () -> new SalvageHammerItem(new Item.Properties().durability(64)));

    // ---- Creative Tab ----

    /**
     * Add the Salvage Hammer to the vanilla Tools & Utilities creative tab.
     */
    @SubscribeEvent
    public static void onCreativeTabBuild(BuildCreativeModeTabContentsEvent event) {
        // Compared by identity against the vanilla tab key; every other tab is skipped, so the
        // hammer appears only in Tools & Utilities.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            // accept takes the DeferredItem and resolves it here, after registration is complete.
            event.accept(SALVAGE_HAMMER);
        }
    }
}
