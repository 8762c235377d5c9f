// Stand-in for Minecraft's ServerLevel: a server-side level that keeps
// the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    /** The particles sent, kept for the example and the tests. */
    public final List<ItemParticleOption> particles = new ArrayList<>();

    public ServerLevel(RecipeManager recipeManager) {
        super(false, recipeManager);
    }

    public void sendParticles(ItemParticleOption particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        particles.add(particle);
    }
}
