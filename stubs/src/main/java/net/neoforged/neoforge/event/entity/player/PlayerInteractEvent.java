// Stand-in for NeoForge's PlayerInteractEvent: fired on the game bus
// once per hand when a player right-clicks a block, an entity or the air.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {

    private final Player player;
    private final InteractionHand hand;

    /**
     * Only the player and hand are kept; the game's event also carries the block position, face
     * and level.
     */
    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public static class RightClickBlock extends PlayerInteractEvent {

        public RightClickBlock(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }

    public static class EntityInteract extends PlayerInteractEvent {

        public EntityInteract(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand);
        }
    }
}
