// Stand-in for Minecraft's ItemParticleOption: particles showing an item.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ResourceLocation type, ItemStack item) {}
