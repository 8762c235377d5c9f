// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {

    /**
     * A bare id here, unlike Minecraft, where ITEM is a particle type.
     */
    public static final ResourceLocation ITEM = ResourceLocation.withDefaultNamespace("item");
}
