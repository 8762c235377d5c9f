// Stand-in for Minecraft's ShapelessRecipe: ingredients in any order.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements CraftingRecipe {

    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ItemStack result, Ingredient... ingredients) {
        this.result = result;
        this.ingredients = new NonNullList<>(ingredients);
    }

    @Override
    public ItemStack getResultItem(RegistryAccess registries) {
        return result;
    }

    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }
}
