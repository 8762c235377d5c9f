// Stand-in for Minecraft's RegistryAccess: handed to recipes, which
// need nothing from it here.
package net.minecraft.core;

public interface RegistryAccess {

    RegistryAccess EMPTY = new RegistryAccess() {};
}
