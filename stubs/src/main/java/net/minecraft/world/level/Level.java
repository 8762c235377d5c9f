// Stand-in for Minecraft's Level: a client- or server-side level with
// its recipes; it keeps the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;

public class Level {

    private final boolean clientSide;
    private final RecipeManager recipeManager;

    /** The sounds played, kept for the example and the tests. */
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(boolean clientSide, RecipeManager recipeManager) {
        this.clientSide = clientSide;
        this.recipeManager = recipeManager;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public RegistryAccess registryAccess() {
        // Always empty here; a real Level returns the registries it has loaded.
        return RegistryAccess.EMPTY;
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound);
    }
}
