// Stand-in for Minecraft's CreativeModeTabs: the keys of two vanilla tabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {

    /**
     * These are ResourceLocations here; Minecraft keys its creative tabs with a ResourceKey.
     */
    public static final ResourceLocation TOOLS_AND_UTILITIES = ResourceLocation.withDefaultNamespace("tools_and_utilities");
    public static final ResourceLocation COMBAT = ResourceLocation.withDefaultNamespace("combat");
}
