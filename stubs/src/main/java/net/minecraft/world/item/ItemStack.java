// Stand-in for Minecraft's ItemStack: a count of one item, with damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return count;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public int getDamageValue() {
        return damage;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack taken = copy();
        taken.count = Math.min(amount, count);
        shrink(taken.count);
        return taken;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /** Adds damage; at the item's durability one item of the stack breaks and onBreak is told. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        damage += amount;
        // Nothing checks for an undamageable item or creative mode, so durability 0 breaks at
        // once; Minecraft leaves such stacks unharmed.
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            onBreak.accept(item);
        }
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
