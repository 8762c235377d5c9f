package com.dornelin.item;

import com.dornelin.config.SalvageConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

/**
 * The Salvage Hammer — a tool that recovers raw materials from crafted items.
 *
 * <p>Only the configured pool of materials (by default iron ingot, gold ingot, copper ingot,
 * diamond) can be recovered. Everything else in the recipe is ignored.
 *
 * <p>Each ingredient slot that holds a pool material counts once for that material.
 * The base yield is {@code count / outputCount} (floor) with a
 * fractional bonus: a remainder ≥ 0.60 adds +1 to the base.  Example:
 * <ul>
 *   <li>3 iron / 6 output  → 0.50 → 0 (below 0.60 threshold)</li>
 *   <li>4 iron / 6 output  → 0.67 → 1 (at or above threshold)</li>
 *   <li>5 iron / 6 output  → 0.83 → 1</li>
 *   <li>3 iron / 2 output  → 1.50 → 1 (below 0.60 threshold)</li>
 *   <li>4 iron / 2 output  → 2.00 → 2</li>
 * </ul>
 *
 * <p>Each unit of each reward is independently rolled against a per-salvage random chance
 * between the configured minimum and maximum salvage chance.
 * If nothing survives the roll, the item is still consumed and only a fail particle plays.
 *
 * Durability cost: 1 point per successful salvage, charged only when at least one unit
 * survives the random roll.
 */
public class SalvageHammerItem extends Item {

    /** Cooldown (game ticks) applied to the hammer when it fails to salvage anything. */
    private static final int FAIL_COOLDOWN_TICKS = 20;

    /**
     * Durability comes from the Properties passed in by ModItems (64 uses).
     */
    public SalvageHammerItem(Properties properties) {
        super(properties);
    }

    // -------------------------------------------------------------------------
    // Tooltip
    // -------------------------------------------------------------------------

    @Override
    public void appendHoverText(ItemStack stack, net.minecraft.world.item.Item.TooltipContext context,
                                List<net.minecraft.network.chat.Component> tooltipComponents,
                                net.minecraft.world.item.TooltipFlag tooltipFlag) {
        // Reads live keyboard state on the client; the full description shows only while Shift is
        // held, otherwise a hint to press Shift.
        if (Screen.hasShiftDown()) {
            tooltipComponents.add(
                    net.minecraft.network.chat.Component.translatable("tooltip.salvaged.salvage_hammer")
            );
        } else {
            tooltipComponents.add(
                    net.minecraft.network.chat.Component.translatable("tooltip.salvaged.salvage_hammer.shift_hint")
            );
        }
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // Only iron ingots repair the hammer, in an anvil and for any hammer stack.
        return repairCandidate.is(Items.IRON_INGOT);
    }

    // -------------------------------------------------------------------------
    // Use
    // -------------------------------------------------------------------------

    /**
     * Right-clicking anywhere with the hammer triggers the salvage attempt,
     * provided the OFFHAND slot holds the item to salvage.
     *
     * Mechanic: pool materials in the recipe are counted per ingredient slot.
     * The base yield is determined by comparing the material count to the
     * recipe output (floor), with a bonus +1 if the fractional remainder is
     * ≥ 0.6 (non-strict).
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only act when the hammer is in the main hand. If we are being called for
        // the offhand slot (i.e. the hammer is in the offhand), do nothing —
        // the hammer must be in the main hand to salvage.
        if (hand != InteractionHand.MAIN_HAND) {
            // Passing lets the offhand hammer fall through to normal handling and keeps the
            // offhand item from being salvaged twice.
            return InteractionResultHolder.pass(player.getItemInHand(hand));
        }

        ItemStack hammerStack  = player.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack offhandStack = player.getItemInHand(InteractionHand.OFF_HAND);

        // With nothing to salvage, pass so no cooldown, sound or durability cost applies.
        if (offhandStack.isEmpty()) {
            return InteractionResultHolder.pass(hammerStack);
        }

        // Client side returns success without doing anything else;
        // the server does the real work.
        if (level.isClientSide()) {
            // The client reports success right away so the swing animation plays; recipe lookup,
            // config reads and all inventory changes happen only on the server.
            return InteractionResultHolder.success(hammerStack);
        }

        // --- Blacklist check -------------------------------------------------
        if (isBlacklisted(offhandStack)) {
            // Overlay message, so repeated failures go to the action bar rather than chat.
            sendActionBarMessage(player, "message.salvaged.not_salvageable");
            // Cooldown on every failure path limits spam clicking; the hammer itself takes no
            // damage.
            player.getCooldowns().addCooldown(this, FAIL_COOLDOWN_TICKS);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.5f, 1.4f);
            return InteractionResultHolder.fail(hammerStack);
        }

        // --- Recipe lookup & pool-material counting --------------------------
        Set<Item> poolItems = buildPoolSet();

        // Picks the first crafting recipe whose output item matches, ignoring count and
        // components. An item with several recipes always uses whichever the manager lists first.
        Optional<RecipeHolder<?>> recipeOpt = findCraftingRecipe(level.getRecipeManager(), offhandStack, level);

        // The offhand stack is not changed between the earlier check and this one, so on that
        // check this branch cannot be taken.
        if (offhandStack.isEmpty()) {
            return InteractionResultHolder.pass(hammerStack);
        }

        if (recipeOpt.isEmpty()) {
            sendActionBarMessage(player, "message.salvaged.not_salvageable");
            player.getCooldowns().addCooldown(this, FAIL_COOLDOWN_TICKS);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.4f, 1.4f);
            return InteractionResultHolder.fail(hammerStack);
        }

        // Counts ingredient slots, not items: a slot that accepts several pool items counts once,
        // toward the first pool item it lists.
        Map<Item, Integer> poolCounts = countPoolMaterials(recipeOpt.get().value(), poolItems);

        if (poolCounts.isEmpty()) {
            // Recipe exists but uses no pool materials (e.g. paper, stone)
            sendActionBarMessage(player, "message.salvaged.not_salvageable");
            player.getCooldowns().addCooldown(this, FAIL_COOLDOWN_TICKS);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.4f, 1.4f);
            return InteractionResultHolder.fail(hammerStack);
        }

        // --- Calculate guaranteed yields ------------------------------------
        int outputCount = recipeOpt.get().value().getResultItem(level.registryAccess()).getCount();
        // Entries of 0 can come back here; the roll loop skips them.
        Map<Item, Integer> yields = calculateYields(poolCounts, outputCount);

        // --- Random chance roll ----------------------------------------------
        // Roll ONCE per salvage: a single random value in [min, max].
        // That value is then used as the per-unit survival probability for every
        // unit of every material, so all yields in one salvage are consistent.
        java.util.Random rng = new java.util.Random();
        double min = SalvageConfig.SALVAGE_CHANCE_MIN.get();
        double max = SalvageConfig.SALVAGE_CHANCE_MAX.get();
        // One chance per salvage. For example, min 0.2, max 0.7 and nextDouble 0.5 give 0.45 for
        // every unit.
        double attemptChance = min + rng.nextDouble() * (max - min);

        Map<Item, Integer> finalYields = new HashMap<>();
        for (Map.Entry<Item, Integer> entry : yields.entrySet()) {
            int baseAmount = entry.getValue();
            // Zero yields are skipped, so a salvage made up only of zero yields goes to the fail
            // path.
            if (baseAmount <= 0) continue;
            int actualAmount = 0;
            for (int i = 0; i < baseAmount; i++) {
                // Each unit is an independent trial. With a yield of 3 at chance 0.45, all three
                // are lost about 17% of the time.
                if (rng.nextDouble() < attemptChance) actualAmount++;
            }
            // Materials that lose every unit are left out, so finalYields empty means complete
            // failure.
            if (actualAmount > 0) {
                finalYields.put(entry.getKey(), actualAmount);
            }
        }

        // --- Fail path -------------------------------------------------------
        if (finalYields.isEmpty()) {
            // Copied before shrinking: a stack of 1 becomes empty after shrink, and the particle
            // would then show nothing.
            ItemStack particleStack = offhandStack.copy();
            // A failed roll still destroys one item but costs no durability and adds no cooldown.
            offhandStack.shrink(1);
            // Fail particle — offhand item scatters, no material drops
            if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                net.minecraft.world.phys.Vec3 look = player.getLookAngle();
                // Particles appear about 1.2 blocks ahead of the player at roughly chest height,
                // along the look direction.
                double px = player.getX() + look.x * 1.2;
                double py = player.getY() + 1.0 + look.y * 1.2;
                double pz = player.getZ() + look.z * 1.2;
                serverLevel.sendParticles(
                        new net.minecraft.core.particles.ItemParticleOption(
                                net.minecraft.core.particles.ParticleTypes.ITEM, particleStack),
                        px, py, pz, 8, 0.1, 0.1, 0.1, 0.1);
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ANVIL_DESTROY, SoundSource.PLAYERS, 0.4f, 1.4f);
            // Success, not fail, because an item was consumed and the action took place.
            return InteractionResultHolder.success(hammerStack);
        }

        // --- Consume item immediately ----------------------------------------
        ItemStack particleStack = offhandStack.copy();
        // Consumed before materials are given, so a full inventory cannot keep the source item.
        offhandStack.shrink(1);

        // --- Give materials to the player -----------------------------------
        // Anything that does not fit in the inventory is dropped.
        for (Map.Entry<Item, Integer> entry : finalYields.entrySet()) {
            ItemStack result = new ItemStack(entry.getKey(), entry.getValue());
            // add may take only part of the stack and shrink result down to the leftover, so drop
            // receives whatever did not fit.
            if (!player.getInventory().add(result)) {
                player.drop(result, false);
            }
        }

        // Spawn item particles from the offhand item (looks like it's being consumed)
        if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            net.minecraft.world.phys.Vec3 look = player.getLookAngle();
            double px = player.getX() + look.x * 1.2;
            double py = player.getY() + 1.0 + look.y * 1.2;
            double pz = player.getZ() + look.z * 1.2;
            serverLevel.sendParticles(
                    new net.minecraft.core.particles.ItemParticleOption(
                            net.minecraft.core.particles.ParticleTypes.ITEM, particleStack),
                    px, py, pz, 8, 0.1, 0.1, 0.1, 0.1);
        }

        // --- Tick the hammer's durability ------------------------------------
        if (player instanceof ServerPlayer serverPlayer) {
            // Charged only on this path, where at least one unit survived. The hammer breaks once
            // its 64 points are used up.
            hammerStack.hurtAndBreak(1, serverPlayer.serverLevel(), serverPlayer, item -> {});
        }

        // --- Sound (smithing table use, played at a higher pitch) --
        BuiltInRegistries.SOUND_EVENT
                .getOptional(ResourceLocation.withDefaultNamespace("block.smithing_table.use"))
                .ifPresent(smithingSound -> level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        smithingSound, SoundSource.PLAYERS, 1.0f, 1.4f));

        return InteractionResultHolder.success(hammerStack);
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /** Returns {@code true} if the item is in the config blacklist. */
    private boolean isBlacklisted(ItemStack stack) {
        // Compares registry IDs, so blacklist entries must use the exact namespaced form.
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        for (String entry : SalvageConfig.BLACKLIST.get()) {
            // Entries that fail to parse are skipped rather than throwing.
            ResourceLocation rl = ResourceLocation.tryParse(entry);
            if (rl != null && rl.equals(itemId)) return true;
        }
        return false;
    }

    /** Builds a {@link Set} of {@link Item} instances from the configured pool item IDs. */
    private Set<Item> buildPoolSet() {
        Set<Item> pool = new HashSet<>();
        // Rebuilt on every use, so config edits take effect without a restart.
        for (String id : SalvageConfig.POOL_ITEMS.get()) {
            ResourceLocation rl = ResourceLocation.tryParse(id);
            // Checks containsKey before get, so unknown IDs are never added to the pool.
            if (rl != null && BuiltInRegistries.ITEM.containsKey(rl)) {
                pool.add(BuiltInRegistries.ITEM.get(rl));
            }
        }
        return pool;
    }

    /**
     * Finds the first crafting recipe (CRAFTING type) whose result matches the given item.
     * Returns the recipe holder, or empty if none is found.
     *
     * <p>Does a linear scan over all crafting recipes and filters by output item.
     */
    private Optional<RecipeHolder<?>> findCraftingRecipe(RecipeManager manager, ItemStack target, Level level) {
        // Only CRAFTING-type recipes are searched; smelting and smithing outputs cannot be
        // salvaged.
        List<RecipeHolder<CraftingRecipe>> recipes = manager.getAllRecipesFor(RecipeType.CRAFTING);
        for (RecipeHolder<CraftingRecipe> holder : recipes) {
            ItemStack result = holder.value().getResultItem(level.registryAccess());
            // Results that are empty are skipped, so special recipes with no fixed output never
            // match.
            if (!result.isEmpty() && result.getItem() == target.getItem()) {
                return Optional.of(holder);
            }
        }
        return Optional.empty();
    }

    /**
     * Counts pool material occurrences in the given recipe.
     *
     * <p>Each ingredient slot contributes at most 1 occurrence of its first matching
     * pool item.  If an ingredient contains multiple possible items (e.g. a tag), only
     * the first one found in the pool set is counted.
     *
     * @return a map of pool item → how many ingredient slots reference it
     */
    private Map<Item, Integer> countPoolMaterials(net.minecraft.world.item.crafting.Recipe<?> recipe,
                                                   Set<Item> poolItems) {
        Map<Item, Integer> counts = new HashMap<>();

        // Both ShapedRecipe and ShapelessRecipe give us a list of Ingredients to iterate.
        net.minecraft.core.NonNullList<Ingredient> ingredients;

        // Any other crafting recipe class returns an empty map, which the caller treats as not
        // salvageable.
        if (recipe instanceof ShapedRecipe shaped) {
            ingredients = shaped.getIngredients();
        } else if (recipe instanceof ShapelessRecipe shapeless) {
            ingredients = shapeless.getIngredients();
        } else {
            // Unknown recipe type — skip
            return counts;
        }

        for (Ingredient ingredient : ingredients) {
            // Empty ingredients are blank grid cells in shaped recipes and must not count as
            // slots.
            if (ingredient.isEmpty()) continue;
            // For tag-based ingredients, getItems() gives all possible matching stacks.
            // We award 1 slot per ingredient regardless of how many tag items match.
            for (ItemStack stack : ingredient.getItems()) {
                Item item = stack.getItem();
                if (poolItems.contains(item)) {
                    counts.merge(item, 1, Integer::sum);
                    // Stops at the first pool match, so a tag holding both iron and gold adds to
                    // one of them only.
                    break; // Only count the first matching pool item per slot
                }
            }
        }

        return counts;
    }

    /**
     * Calculates the guaranteed yield for each material.
     *
     * <p>Base yield = {@code count / outputCount} (integer floor).
     * If the fractional remainder ≥ 0.60 (non-strict), add 1 to the base.
     *
     * <p>Examples:
     * <ul>
     *   <li>3 / 6 output  = 0.50 → 0 (below 0.60 threshold)</li>
     *   <li>4 / 6 output  = 0.67 → 1 (at or above threshold)</li>
     *   <li>5 / 6 output  = 0.83 → 1</li>
     *   <li>3 / 2 output  = 1.50 → 1 (below 0.60 threshold)</li>
     *   <li>4 / 2 output  = 2.00 → 2</li>
     * </ul>
     *
     * @param poolCounts    material → number of recipe slots
     * @param outputCount   how many items the recipe produces
     * @return map of item → guaranteed output amount (may contain 0 entries which the
     *         caller should filter out)
     */
    private Map<Item, Integer> calculateYields(Map<Item, Integer> poolCounts, int outputCount) {
        Map<Item, Integer> yields = new HashMap<>();
        for (Map.Entry<Item, Integer> entry : poolCounts.entrySet()) {
            int   count     = entry.getValue();
            // Floating-point division. outputCount comes from a recipe result that is never empty,
            // so it is at least 1 here.
            double raw      = (double) count / outputCount;
            int    base     = (int) raw;
            double fraction = raw - base;
            // Rounds up only from 0.60. For example, 5 slots over 3 outputs is 1.67, which gives
            // 2, while 4 over 3 is 1.33, which stays 1.
            if (fraction >= 0.60) {
                base += 1;
            }
            yields.put(entry.getKey(), base);
        }
        return yields;
    }

    /** Sends a translatable string to the player's action bar (no chat spam). */
    private void sendActionBarMessage(Player player, String translationKey) {
        // true sends the text to the action bar overlay instead of chat.
        player.displayClientMessage(
                net.minecraft.network.chat.Component.translatable(translationKey),
                true // overlay = action bar
        );
    }
}
