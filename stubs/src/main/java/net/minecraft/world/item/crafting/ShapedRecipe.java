// Stand-in for Minecraft's ShapedRecipe: a grid pattern whose symbols
// the key turns into ingredients; a symbol the key lacks, such as ' ', is a blank cell.
package net.minecraft.world.item.crafting;

import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe implements CraftingRecipe {

    private final ItemStack result;
    private final NonNullList<Ingredient> cells;

    public ShapedRecipe(ItemStack result, Map<Character, Ingredient> key, String... pattern) {
        this.result = result;
        this.cells = new NonNullList<>(String.join("", pattern).chars()
                .mapToObj(symbol -> key.getOrDefault((char) symbol, Ingredient.EMPTY))
                .toArray(Ingredient[]::new));
    }

    @Override
    public ItemStack getResultItem(RegistryAccess registries) {
        return result;
    }

    public NonNullList<Ingredient> getIngredients() {
        return cells;
    }
}
