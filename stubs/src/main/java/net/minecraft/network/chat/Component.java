// Stand-in for Minecraft's Component: a translatable text, worded by
// the lang file of the key's namespace (the second part of "tooltip.salvaged.x") on the classpath,
// or shown as the key itself where no lang file has it.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {

    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        String[] parts = key.split("\\.");
        if (parts.length < 2) return key;
        return LANGUAGES.computeIfAbsent(parts[1], Component::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        // Only en_us is read here, whatever language the game is set to.
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
