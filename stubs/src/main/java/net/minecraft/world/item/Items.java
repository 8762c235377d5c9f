// Stand-in for Minecraft's Items: the vanilla items that the config's
// defaults, the example and the tests name, each entered in the item registry.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {

    public static final Item AIR = register("air", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item FLINT = register("flint", new Item.Properties());
    public static final Item SUGAR_CANE = register("sugar_cane", new Item.Properties());
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item STONE = register("stone", new Item.Properties());
    public static final Item IRON_DOOR = register("iron_door", new Item.Properties());
    /**
     * This is a plain Item with none of the game's own pickaxe or flint and steel behaviour; only
     * the durability matches.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().durability(250));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item.Properties().durability(64));

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
