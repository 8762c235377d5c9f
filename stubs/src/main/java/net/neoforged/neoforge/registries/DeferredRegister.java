// Stand-in for NeoForge's DeferredRegister: items named now and entered
// in the item registry when the loader fires the registry event on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static class Items {

        private final String namespace;
        private final Map<ResourceLocation, Supplier<? extends Item>> entries = new LinkedHashMap<>();

        private Items(String namespace) {
            this.namespace = namespace;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            ResourceLocation id = new ResourceLocation(namespace, name);
            // Here a name used twice replaces the earlier factory, whereas NeoForge's
            // DeferredRegister throws on a duplicate registration.
            entries.put(id, factory);
            return new DeferredItem<>(id);
        }

        public void register(IEventBus bus) {
            bus.addListener(RegisterEvent.class,
                    event -> entries.forEach((id, factory) -> BuiltInRegistries.ITEM.register(id, factory.get())));
        }
    }
}
