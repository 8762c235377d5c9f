package com.dornelin.example;

import com.dornelin.Salvaged;
import com.dornelin.item.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the loader's and the game's part for the mod, on the stand-in host in stubs/: loads the
 * mod as the loader does, then right-clicks the Salvage Hammer on each item named on the command
 * line, as the game does. Its game folder is run/.
 */
public class SalvagedExample {

    /**
     * Runs in the order of a game session: load, creative tabs, tooltip and repair checks, then
     * one right-click per command-line id, then the client-side clicks.
     */
    public static void main(String[] args) {
        IEventBus modBus = loadMod(Path.of("run", "config"));
        Item hammer = ModItems.SALVAGE_HAMMER.get();
        System.out.println("Registered " + hammer + ", durability " + hammer.getMaxDamage());
        for (ResourceLocation tab : List.of(CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.COMBAT)) {
            System.out.println("Creative tab " + tab + ": "
                    + modBus.post(new BuildCreativeModeTabContentsEvent(tab)).accepted);
        }
        // Screen.shiftDown is global, so each pass sets it before building a fresh tooltip list.
        for (boolean shift : new boolean[] {false, true}) {
            Screen.shiftDown = shift;
            List<Component> tooltip = new ArrayList<>();
            hammer.appendHoverText(new ItemStack(hammer), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            System.out.println("Tooltip" + (shift ? " with Shift: " : ": ") + tooltip);
        }
        System.out.println("Repairs with iron ingot: "
                + hammer.isValidRepairItem(new ItemStack(hammer), new ItemStack(Items.IRON_INGOT))
                + ", with gold ingot: "
                + hammer.isValidRepairItem(new ItemStack(hammer), new ItemStack(Items.GOLD_INGOT)));

        // One stack is shared by every id, so hammer damage adds up across the run. Each id gets a
        // new player and level, with an empty inventory, no cooldown and no sounds.
        ItemStack hammerStack = new ItemStack(hammer);
        for (String id : args) {
            ServerPlayer player = new ServerPlayer(new ServerLevel(vanillaRecipes()));
            player.setItemInHand(InteractionHand.MAIN_HAND, hammerStack);
            // An unknown id gives air, so an empty hand, as the game's registry does.
            player.setItemInHand(InteractionHand.OFF_HAND,
                    new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id))));
            System.out.println("Right-click, offhand holding " + player.getItemInHand(InteractionHand.OFF_HAND));
            rightClick(player);
            System.out.println("  action bar: " + player.actionBar
                    + "\n  inventory: " + player.getInventory()
                    + ", dropped: " + player.dropped
                    + "\n  hammer damage: " + hammerStack.getDamageValue()
                    + ", cooldown: " + player.getCooldowns().ticks.getOrDefault(hammer, 0) + " ticks"
                    + "\n  sounds: " + player.level().sounds + ", particles: " + player.serverLevel().particles);
        }

        // On a client-side level the hammer reports SUCCESS without touching the offhand or
        // playing a sound, so the click stops after the main hand.
        Player client = new Player(new Level(true, vanillaRecipes()));
        client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(hammer));
        client.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_PICKAXE));
        System.out.println("Right-click on the client side, offhand holding 1 minecraft:iron_pickaxe");
        rightClick(client);
        System.out.println("  offhand: " + client.getItemInHand(InteractionHand.OFF_HAND) + ", sounds: " + client.level().sounds);
        // No hand succeeds here. The empty main hand passes, the offhand event is not cancelled
        // because the main hand holds no hammer, and the hammer passes when used from the offhand.
        client.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        client.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(hammer));
        System.out.println("Right-click, hammer in the offhand and the main hand empty");
        rightClick(client);
    }

    /**
     * Loads the mod as the loader does: constructs the {@link Mod} class with its mod bus and
     * container, registers the {@link EventBusSubscriber}s of the mod bus, fires the registry event.
     */
    public static IEventBus loadMod(Path configDir) {
        // A new bus on each call, so the tests can load the mod again with another config.
        IEventBus modBus = BusBuilder.builder().build();
        new Salvaged(modBus, new ModContainer(Salvaged.class.getAnnotation(Mod.class).value(), configDir));
        // ModItems goes on the mod bus only if its annotation names that bus, as the loader
        // decides.
        if (ModItems.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD) {
            modBus.register(ModItems.class);
        }
        // Posted last, so every listener that the mod constructor and ModItems put on the bus sees
        // it.
        modBus.post(new RegisterEvent());
        return modBus;
    }

    /** A handful of vanilla crafting recipes, shaped and shapeless. */
    public static RecipeManager vanillaRecipes() {
        // Paper takes only sugar cane; the tests use it as a crafted item that the hammer still
        // refuses.
        Ingredient iron = Ingredient.of(Items.IRON_INGOT);
        return new RecipeManager(
                new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_pickaxe"),
                        new ShapedRecipe(new ItemStack(Items.IRON_PICKAXE),
                                Map.of('#', iron, '/', Ingredient.of(Items.STICK)), "###", " / ", " / ")),
                new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_door"),
                        new ShapedRecipe(new ItemStack(Items.IRON_DOOR, 3), Map.of('#', iron), "##", "##", "##")),
                new RecipeHolder<>(ResourceLocation.withDefaultNamespace("flint_and_steel"),
                        new ShapelessRecipe(new ItemStack(Items.FLINT_AND_STEEL), iron, Ingredient.of(Items.FLINT))),
                new RecipeHolder<>(ResourceLocation.withDefaultNamespace("paper"),
                        new ShapedRecipe(new ItemStack(Items.PAPER, 3), Map.of('#', Ingredient.of(Items.SUGAR_CANE)), "###")));
    }

    /**
     * A right-click in the air, as the game does it: for the main hand, then the offhand, the
     * event is posted on the game bus, the hand is skipped if it is cancelled, else its item is
     * used; a success ends the click.
     */
    public static void rightClick(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            // While the hammer is in the main hand the mod cancels the offhand event, so a hammer
            // that did not succeed is not followed by a use of the offhand item.
            if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)).isCanceled()) {
                System.out.println("  " + hand + ": cancelled");
                continue;
            }
            InteractionResult result = player.getItemInHand(hand).getItem().use(player.level(), player, hand).result();
            System.out.println("  " + hand + ": " + result);
            // PASS and FAIL both go on to the next hand.
            if (result == InteractionResult.SUCCESS) return;
        }
    }
}
