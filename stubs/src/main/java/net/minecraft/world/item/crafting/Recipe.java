// Stand-in for Minecraft's Recipe; I is what it is crafted from.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe<I> {

    ItemStack getResultItem(RegistryAccess registries);

    RecipeType<?> getType();
}
