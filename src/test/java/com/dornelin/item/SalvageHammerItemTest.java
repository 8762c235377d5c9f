/*
 * Drives the hammer's use on a server-side stub player that records drops, action-bar text and
 * cooldowns, in a level that records sounds and particles. Each test first calls load, which
 * writes the config, loads the mod, builds the recipes and fills both hands; use then right-clicks
 * with the main hand. The tests cover yield and rounding, overflow into drops, a failed roll,
 * refusals, passes, the client side, wear to breaking, the tooltip and repair.
 */
package com.dornelin.item;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dornelin.example.SalvagedExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SalvageHammerItemTest {

    /**
     * Both chance bounds at 1.0; the tests using it expect every salvage to succeed, which keeps
     * yields exact.
     */
    private static final String KEEP_ALL = "[salvage]\nsalvageChanceMin = 1.0\nsalvageChanceMax = 1.0\n";

    @TempDir
    Path configDir;

    private Item hammer;
    private ServerPlayer player;

    /** Loads the mod with that config file; the player holds the hammer, and the item in the offhand. */
    private void load(String config, Item offhand, RecipeHolder<?>... recipes) throws Exception {
        // Written before loading, so the mod reads this file instead of writing its defaults.
        Files.writeString(configDir.resolve("salvaged-common.toml"), config);
        SalvagedExample.loadMod(configDir);
        hammer = ModItems.SALVAGE_HAMMER.get();
        // Without recipes the vanilla handful is used; otherwise only the given ones, so a test
        // picks the recipe the yield comes from.
        player = new ServerPlayer(new ServerLevel(
                recipes.length == 0 ? SalvagedExample.vanillaRecipes() : new RecipeManager(recipes)));
        player.setItemInHand(MAIN_HAND, new ItemStack(hammer));
        player.setItemInHand(OFF_HAND, new ItemStack(offhand));
    }

    private InteractionResult use() {
        // Only the result is checked, not the stack returned with it.
        return hammer.use(player.level(), player, MAIN_HAND).result();
    }

    @Test
    void salvageGivesTheYieldConsumesOneItemAndCostsOneDurability() throws Exception {
        // The pickaxe recipe takes three iron ingots and two sticks; the test expects the three
        // ingots back and no sticks.
        load(KEEP_ALL, Items.IRON_PICKAXE);
        assertEquals(InteractionResult.SUCCESS, use());
        assertEquals("[3 minecraft:iron_ingot]", player.getInventory().toString());
        assertTrue(player.getItemInHand(OFF_HAND).isEmpty());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(List.of(SoundEvents.SMITHING_TABLE_USE), player.level().sounds);
        assertEquals(1, player.serverLevel().particles.size());
    }

    @Test
    void yieldRoundsUpFromSixTenthsAndCountsEachFilledSlotOnce() throws Exception {
        // 2 iron slots / 5 outputs = 0.4 gives 0; 2 gold slots and the stick-gold-or-iron slot, 3 / 5 = 0.6, give 1.
        Map<Character, Ingredient> key = Map.of('i', Ingredient.of(Items.IRON_INGOT), 'g', Ingredient.of(Items.GOLD_INGOT),
                '*', Ingredient.of(Items.STICK, Items.GOLD_INGOT, Items.IRON_INGOT), 's', Ingredient.of(Items.STICK));
        // tryParse gives minecraft:door, as the id has no colon; the output of five is the divisor
        // in the sums above.
        load(KEEP_ALL, Items.IRON_DOOR, new RecipeHolder<>(ResourceLocation.tryParse("door"),
                new ShapedRecipe(new ItemStack(Items.IRON_DOOR, 5), key, "ii ", "gg*", " s ")));
        use();
        assertEquals("[1 minecraft:gold_ingot]", player.getInventory().toString());
    }

    @Test
    void whatDoesNotFitTheInventoryIsDropped() throws Exception {
        load(KEEP_ALL, Items.IRON_PICKAXE);
        // Only slot 5 has room, for two: Inventory.add tops it from 62 to 64, finds no empty slot
        // for the third ingot and leaves it over, so it is dropped.
        player.getInventory().items.replaceAll(slot -> new ItemStack(Items.STONE, 64));
        player.getInventory().items.set(5, new ItemStack(Items.IRON_INGOT, 62));
        use();
        assertEquals(64, player.getInventory().items.get(5).getCount());
        assertEquals("[1 minecraft:iron_ingot]", player.dropped.toString());
    }

    @Test
    void failedRollConsumesTheItemAndGivesNothingAtNoDurability() throws Exception {
        // Both bounds at 0.0 make the roll fail: the offhand item is still used up, but nothing is
        // given and the hammer takes no damage.
        load("[salvage]\nsalvageChanceMin = 0.0\nsalvageChanceMax = 0.0\n", Items.IRON_PICKAXE);
        assertEquals(InteractionResult.SUCCESS, use());
        assertTrue(player.getItemInHand(OFF_HAND).isEmpty());
        assertEquals("[]", player.getInventory().toString());
        assertEquals(0, player.getMainHandItem().getDamageValue());
        assertEquals(List.of(SoundEvents.ANVIL_DESTROY), player.level().sounds);
        assertEquals(1, player.serverLevel().particles.size());
    }

    @Test
    void blacklistedUncraftableAndPoolFreeItemsAreRefused() throws Exception {
        // One item per refusal: a blacklisted pickaxe, stone, which has no vanilla-set recipe, and
        // paper, made from sugar cane alone.
        Map<Item, String> refused = Map.of(Items.IRON_PICKAXE, "blacklist = [\"minecraft:iron_pickaxe\"]\n" + KEEP_ALL,
                Items.STONE, KEEP_ALL, Items.PAPER, KEEP_ALL);
        for (Map.Entry<Item, String> entry : refused.entrySet()) {
            // Each pass reloads and makes a new player and level, so sounds, cooldowns and
            // inventory start empty.
            load(entry.getValue(), entry.getKey());
            assertEquals(InteractionResult.FAIL, use());
            assertEquals(1, player.getItemInHand(OFF_HAND).getCount());
            assertEquals("This item can't be salvaged.", player.actionBar.getString());
            // The cooldown is keyed by the hammer item and lasts 20 ticks.
            assertEquals(20, player.getCooldowns().ticks.get(hammer));
            assertEquals(List.of(SoundEvents.ANVIL_PLACE), player.level().sounds);
            assertEquals("[]", player.getInventory().toString());
        }
    }

    @Test
    void emptyOffhandAndOffhandHammerPassAndTheClientChangesNothing() throws Exception {
        load(KEEP_ALL, Items.AIR);
        assertEquals(InteractionResult.PASS, use());
        player.setItemInHand(OFF_HAND, new ItemStack(hammer));
        assertEquals(InteractionResult.PASS, hammer.use(player.level(), player, OFF_HAND).result());

        // Level(true, ...) is a client-side level: the use reports success, yet the offhand keeps
        // its count and no sound plays.
        Player client = new Player(new Level(true, SalvagedExample.vanillaRecipes()));
        client.setItemInHand(MAIN_HAND, new ItemStack(hammer));
        client.setItemInHand(OFF_HAND, new ItemStack(Items.IRON_PICKAXE));
        assertEquals(InteractionResult.SUCCESS, hammer.use(client.level(), client, MAIN_HAND).result());
        assertEquals(1, client.getItemInHand(OFF_HAND).getCount());
        assertEquals(List.of(), client.level().sounds);
    }

    @Test
    void hammerBreaksOnItsSixtyFourthSalvage() throws Exception {
        load(KEEP_ALL, Items.AIR);
        // With 64 durability and one point per salvage, the hammer must exist before each of the
        // 64 uses and be gone after the last; the offhand is refilled each time because salvage
        // consumes it.
        for (int i = 1; i <= 64; i++) {
            assertFalse(player.getMainHandItem().isEmpty(), "broken before use " + i);
            player.setItemInHand(OFF_HAND, new ItemStack(Items.IRON_PICKAXE));
            use();
        }
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void tooltipGivesTheDescriptionWithShiftAndTheHintWithout() throws Exception {
        load(KEEP_ALL, Items.AIR);
        // One list takes both calls: the hint lands at index 0 without Shift, the description at
        // index 1 with it.
        List<Component> tooltip = new ArrayList<>();
        for (boolean shift : new boolean[] {false, true}) {
            Screen.shiftDown = shift;
            hammer.appendHoverText(new ItemStack(hammer), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        }
        // shiftDown is static, so it is reset to keep later tests from seeing Shift held.
        Screen.shiftDown = false;
        assertEquals("Hold Shift for details", tooltip.get(0).getString());
        assertTrue(tooltip.get(1).getString().startsWith("Hold a crafted item in your offhand"));
    }

    @Test
    void onlyIronIngotsRepairTheHammer() throws Exception {
        load(KEEP_ALL, Items.AIR);
        assertTrue(hammer.isValidRepairItem(new ItemStack(hammer), new ItemStack(Items.IRON_INGOT)));
        assertFalse(hammer.isValidRepairItem(new ItemStack(hammer), new ItemStack(Items.GOLD_INGOT)));
    }
}
