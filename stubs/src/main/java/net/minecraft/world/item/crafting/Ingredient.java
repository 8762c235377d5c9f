// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient {

    public static final Ingredient EMPTY = new Ingredient();

    private final Item[] items;

    private Ingredient(Item... items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        // Empty input gives a new object; the game returns EMPTY.
        return new Ingredient(items);
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    public ItemStack[] getItems() {
        return Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new);
    }
}
