// Stand-in for Minecraft's ItemCooldowns: a cooldown per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {

    /** Ticks of cooldown set per item; the stand-in world does not tick them down. */
    public final Map<Item, Integer> ticks = new HashMap<>();

    public void addCooldown(Item item, int ticks) {
        this.ticks.put(item, ticks);
    }
}
