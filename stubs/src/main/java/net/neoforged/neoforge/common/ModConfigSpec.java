// Stand-in for NeoForge's ModConfigSpec: values with defaults, comments
// and validators, read from and written to a TOML file with NightConfig.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Reads the file, puts back the default of each value missing, of the wrong type or refused, saves it. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            values.forEach(value -> value.load(config));
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class ConfigValue<T> {

        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        private ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public T get() {
            // This is null until load runs, whereas NeoForge throws when a value is read before
            // its config is loaded.
            return value;
        }

        private void load(Config config) {
            if (!validator.test(config.get(path))) config.set(path, defaultValue);
            value = config.get(path);
        }
    }

    public static class Builder {

        private final List<String> category = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            category.add(name);
            takeComment(category);
            return this;
        }

        public Builder pop() {
            category.remove(category.size() - 1);
            return this;
        }

        /** A value that must have the default's type. */
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(name, defaultValue, defaultValue.getClass()::isInstance);
        }

        /** A list, empty or not, each of whose entries the validator must accept. */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                       Predicate<Object> elementValidator) {
            return this.<List<? extends T>>add(name, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, comments);
        }

        private <T> ConfigValue<T> add(String name, T defaultValue, Predicate<Object> validator) {
            List<String> path = new ArrayList<>(category);
            path.add(name);
            takeComment(path);
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue, validator);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) comments.put(List.copyOf(path), comment);
            comment = null;
        }
    }
}
