package com.dornelin.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * NeoForge ModConfigSpec for the Salvaged mod.
 *
 * <p>Configuration is registered as type {@link net.neoforged.fml.config.ModConfig.Type#COMMON}
 * so it is readable on both the logical client and logical server.
 */
public class SalvageConfig {

    // ---- Builder ----

    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ---- Blacklist ----
    /**
     * Permanent blacklist of item IDs (e.g. {@code "minecraft:iron_bars"}) that can never
     * be salvaged regardless of recipe contents.
     *
     * Stored as a List&lt;String&gt; in the TOML file; each entry is a namespaced item ID.
     * Defined at the top level, before the {@code salvage} category.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLIST = BUILDER
            .comment(
                "List of item IDs that can never be salvaged, regardless of their recipe.",
                "Example: 'minecraft:iron_bars', 'minecraft:chain'"
            )
            .defineListAllowEmpty(
                "blacklist",
                List.of(),
                entry -> entry instanceof String s && s.contains(":")
            );

    // ---- Salvage chance ----
    /**
     * Minimum per-unit recovery chance (0.0–1.0).
     *
     * <p>Defined under the {@code salvage} category within the TOML file.
     */
    public static final ModConfigSpec.ConfigValue<Double> SALVAGE_CHANCE_MIN;

    /**
     * Maximum per-unit recovery chance (0.0–1.0).
     *
     * <p>Must be ≥ {@link #SALVAGE_CHANCE_MIN}.  A random uniform value in
     * [min, max] is rolled once per salvage action, then applied independently to
     * every unit of every recovered material.
     */
    public static final ModConfigSpec.ConfigValue<Double> SALVAGE_CHANCE_MAX;

    // ---- Pool items ----
    /**
     * List of item IDs that count as "pool materials" during recipe analysis.
     *
     * <p>Any ingredient slot in a recipe whose item is NOT in this list is ignored.
     * Defaults to iron ingot, gold ingot, copper ingot and diamond.
     *
     * Stored as a List&lt;String&gt; in the TOML file; each entry is a namespaced item ID
     * (e.g. {@code "minecraft:iron_ingot"}).
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> POOL_ITEMS;

    // ---- Spec (built from Builder) ----
    public static final ModConfigSpec SPEC;

    static {
        // Header comment for the file; it must be set before push so it attaches to the salvage
        // category.
        BUILDER.comment("Salvaged Mod Configuration");
        // Everything defined until the matching pop lands under [salvage] in the TOML. BLACKLIST
        // is defined in its field initializer, which runs before this block, so it stays at the
        // top level.
        BUILDER.push("salvage");

        // Read as a double by the hammer. No range is enforced here, so values outside 0.0–1.0
        // pass through to the roll unchanged.
        SALVAGE_CHANCE_MIN = BUILDER
                .comment(
                    "Minimum chance (0.0 to 1.0) for each unit of material to be returned.",
                    "Default: 0.20 (20%)"
                )
                .define("salvageChanceMin", 0.20);

        // Nothing checks that this is at least the minimum. If max is below min, the rolled chance
        // lands in [max, min] instead, since min + r * (max - min) still interpolates between
        // them.
        SALVAGE_CHANCE_MAX = BUILDER
                .comment(
                    "Maximum chance (0.0 to 1.0) for each unit of material to be returned.",
                    "Must be greater than salvageChanceMin.",
                    "Default: 0.70 (70%)"
                )
                .define("salvageChanceMax", 0.70);

        // Entries only need to contain a colon to pass validation. IDs that parse but name no
        // registered item are dropped silently when the pool set is built, and an empty list makes
        // every recipe unsalvageable.
        POOL_ITEMS = BUILDER
                .comment(
                    "List of item IDs that count as 'pool materials' for the salvage calculation.",
                    "Any item not in this list is ignored during recipe analysis.",
                    "Default pool: iron ingot, gold ingot, copper ingot, diamond.",
                    "Add any valid item ID, e.g. 'minecraft:emerald' or 'minecraft:netherite_ingot'."
                )
                .defineListAllowEmpty(
                    "poolItems",
                    List.of(
                            "minecraft:iron_ingot",
                            "minecraft:gold_ingot",
                            "minecraft:copper_ingot",
                            "minecraft:diamond"
                    ),
                    entry -> entry instanceof String s && s.contains(":")
                );

        // Closes the salvage category; push and pop must stay balanced or build fails.
        BUILDER.pop();

        // Must run last: values defined after build are not part of SPEC and never load from the
        // file.
        SPEC = BUILDER.build();
    }
}
