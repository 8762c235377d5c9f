/*
 * Checks what loading the mod leaves behind and how it answers right-click events, each test
 * loading it through SalvagedExample.loadMod into its own temporary config folder. The tests look
 * at standard error, the config file, the item registry and two creative-tab events, then reload
 * from a broken config, then post three kinds of interaction event on the game bus.
 */
package com.dornelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dornelin.config.SalvageConfig;
import com.dornelin.example.SalvagedExample;
import com.dornelin.item.ModItems;
import com.dornelin.item.SalvageHammerItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SalvagedTest {

    @TempDir
    Path configDir;

    @Test
    void loadingRegistersTheHammerTheConfigAndTheToolsTabEntry() {
        // Standard error goes to an autoflushing buffer during loading only, so the load message
        // can be searched for afterwards.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        IEventBus modBus;
        try {
            modBus = SalvagedExample.loadMod(configDir);
        } finally {
            // Restored in finally, so a load that throws still gives later tests the real
            // System.err.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Salvaged mod loaded."));
        assertTrue(Files.exists(configDir.resolve("salvaged-common.toml")));

        // The stub registry answers an unknown id with air, so the instance check below also
        // proves the hammer was registered under this id.
        Item hammer = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse("salvaged:salvage_hammer"));
        assertInstanceOf(SalvageHammerItem.class, hammer);
        assertEquals(64, hammer.getMaxDamage());

        // Each tab event's accepted list shows what the mod added: the hammer for tools, nothing
        // for combat.
        assertEquals(List.of(hammer),
                modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)).accepted);
        assertEquals(List.of(), modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT)).accepted);
    }

    @Test
    void missingFileGetsDefaultsAndBadValuesFallBack() throws Exception {
        Path file = configDir.resolve("salvaged-common.toml");
        SalvagedExample.loadMod(configDir);
        String written = Files.readString(file);
        // The blacklist line must come before the [salvage] header, or TOML would read it as a key
        // of that section.
        assertTrue(written.indexOf("blacklist = []") < written.indexOf("[salvage]"));
        assertTrue(written.contains("#Default: 0.20 (20%)") && written.contains("#Default: 0.70 (70%)"));

        // Each key gets a different fault: a blacklist id with no colon, a minimum given as text,
        // a valid maximum and a pool list holding a number.
        Files.writeString(file, "blacklist = [\"no_colon\"]\n[salvage]\nsalvageChanceMin = \"high\"\n"
                + "salvageChanceMax = 0.9\npoolItems = [\"minecraft:stone\", 5]\n");
        SalvagedExample.loadMod(configDir);
        assertEquals(List.of(), SalvageConfig.BLACKLIST.get());
        assertEquals(0.20, SalvageConfig.SALVAGE_CHANCE_MIN.get());
        assertEquals(0.9, SalvageConfig.SALVAGE_CHANCE_MAX.get());
        // Four entries, not the two written, so the pool list was not taken as the file gave it.
        assertEquals(4, SalvageConfig.POOL_ITEMS.get().size());
        // The fallback minimum is also written back to the file.
        assertTrue(Files.readString(file).contains("salvageChanceMin = 0.2"));
    }

    @Test
    void offhandInteractionsAreCancelledOnlyWhileTheHammerIsInTheMainHand() {
        SalvagedExample.loadMod(configDir);
        Player player = new Player(null);
        for (InteractionHand hand : InteractionHand.values()) {
            for (Item mainHand : List.of(ModItems.SALVAGE_HAMMER.get(), Items.STONE)) {
                player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(mainHand));
                // Cancelled only for the offhand while the hammer is in the main hand; stone in
                // the main hand never cancels.
                boolean cancels = hand == InteractionHand.OFF_HAND && mainHand != Items.STONE;
                assertEquals(cancels, NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand)).isCanceled());
                assertEquals(cancels, NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand)).isCanceled());
                assertEquals(cancels, NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)).isCanceled());
            }
        }
    }
}
