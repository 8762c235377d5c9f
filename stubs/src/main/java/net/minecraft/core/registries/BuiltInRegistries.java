// Stand-in for Minecraft's BuiltInRegistries: the item and sound registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(null);

    static {
        // As the game's bootstrap does, the vanilla items and sounds are registered before any lookup.
        Object bootstrap = Items.AIR;
        bootstrap = SoundEvents.ANVIL_PLACE;
    }
}
