// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<List<ItemStack>> {

    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }
}
