package com.dornelin.event;

import com.dornelin.item.ModItems;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Suppresses block, entity and item interactions that use the offhand hand while the
 * Salvage Hammer is the item in the main hand.
 *
 * <p>The offhand slot holds the item to be salvaged by
 * {@link com.dornelin.item.SalvageHammerItem#use}. This event handler cancels every
 * offhand interaction while the hammer is in main hand, so right-clicking never also
 * uses the offhand item.
 */
public class OffhandSuppressEvent {

    /**
     * Fires once per hand, so the main-hand call passes straight through and only the offhand call
     * can be cancelled.
     */
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Main-hand events are left alone so the hammer's own use still runs.
        if (event.getHand() != InteractionHand.OFF_HAND) return;
        // Checks the main hand, not the event's hand, so the offhand item is blocked only while
        // the hammer is held. get() resolves the DeferredItem to the registered Item that is()
        // takes.
        if (event.getEntity().getMainHandItem().is(ModItems.SALVAGE_HAMMER.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * Same rule for entities, so right-clicking a mob does not also use the offhand item on it.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != InteractionHand.OFF_HAND) return;
        if (event.getEntity().getMainHandItem().is(ModItems.SALVAGE_HAMMER.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * Same rule for item use in the air. Without it the offhand item, such as food or a bucket,
     * would act alongside the salvage.
     */
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() != InteractionHand.OFF_HAND) return;
        if (event.getEntity().getMainHandItem().is(ModItems.SALVAGE_HAMMER.get())) {
            event.setCanceled(true);
        }
    }
}
