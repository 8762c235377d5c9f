// Stand-in for Minecraft's RecipeManager: the recipes handed to it.
package net.minecraft.world.item.crafting;

import java.util.List;

public class RecipeManager {

    private final List<RecipeHolder<?>> recipes;

    public RecipeManager(RecipeHolder<?>... recipes) {
        this.recipes = List.of(recipes);
    }

    /** The recipes of that type, in the order they were handed in. */
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recipes.stream()
                .filter(holder -> holder.value().getType() == type)
                .map(holder -> (RecipeHolder<T>) holder)
                .toList();
    }
}
