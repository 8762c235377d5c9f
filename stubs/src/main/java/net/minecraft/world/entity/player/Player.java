// Stand-in for Minecraft's Player: two hands, an inventory and
// cooldowns; it keeps the dropped stacks and the last action-bar message.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {

    private final Level level;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    /** The stacks dropped and the last action-bar message, kept for the example and the tests. */
    public final List<ItemStack> dropped = new ArrayList<>();
    public Component actionBar;

    /** Where the player stands and looks. */
    public double x, y, z;
    public Vec3 lookAngle = new Vec3(0, 0, 1);

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    /**
     * The stack is only recorded; the game spawns it as an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }

    /**
     * Chat messages vanish here; the game shows them in chat.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar = message;
    }
}
