// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import net.minecraftforge.fml.config.IConfigSpec;

/** A config's values in the order they were defined; loads them from a TOML file and writes the file. */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Reads every value from the file; a missing value, a value of the wrong type, out of range or refused by its
     * validator gets its default and the file is written again. An absent file is written with the defaults.
     */
    @Override
    public void load(Path file) throws IOException {
        if (!Files.exists(file)) {
            values.forEach(ConfigValue::reset);
            save(file);
            return;
        }
        CommentedConfig config;
        try (Reader reader = Files.newBufferedReader(file)) {
            config = TomlFormat.instance().createParser().parse(reader);
        }
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            corrected |= !value.load(config.get(value.path));
        }
        if (corrected) {
            save(file);
        }
    }

    /** Writes every section, key, comment and current value. */
    public void save(Path file) throws IOException {
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.toRaw());
            if (!value.comment.isEmpty()) {
                config.setComment(value.path, value.comment);
            }
        }
        sectionComments.forEach(config::setComment);
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        Files.writeString(file, TomlFormat.instance().createWriter().writeToString(config));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private List<String> comment = new ArrayList<>();

        public Builder() {
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        public ForgeConfigSpec.Builder comment(String... comment) {
            this.comment.addAll(Arrays.asList(comment));
            return this;
        }

        public ForgeConfigSpec.Builder comment(String comment) {
            this.comment.add(comment);
            return this;
        }

        public ForgeConfigSpec.BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, takeComment(),
                    raw -> raw instanceof Boolean b ? b : null));
        }

        public <T> ForgeConfigSpec.ConfigValue<T> define(String path, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<T>(path(path), defaultValue, takeComment(),
                    raw -> type.isInstance(raw) ? cast(raw) : null));
        }

        public <V extends Enum<V>> ForgeConfigSpec.EnumValue<V> defineEnum(String path, V defaultValue) {
            V[] constants = defaultValue.getDeclaringClass().getEnumConstants();
            comment("Allowed Values: " + Arrays.stream(constants).map(Enum::name).collect(Collectors.joining(", ")));
            return add(new EnumValue<V>(path(path), defaultValue, takeComment(), raw -> {
                for (V constant : constants) {
                    if (constant == raw || raw instanceof String s && constant.name().equalsIgnoreCase(s)) {
                        return constant;
                    }
                }
                return null;
            }));
        }

        public ForgeConfigSpec.DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            comment("Range: " + min + " ~ " + max);
            return add(new DoubleValue(path(path), defaultValue, takeComment(), raw -> {
                if (!(raw instanceof Number n)) {
                    return null;
                }
                double d = n.doubleValue();
                // A number outside the range gives null, so load puts the default back; Forge's
                // spec instead corrects it to the nearer bound, min or max.
                return d >= min && d <= max ? d : null;
            }));
        }

        public ForgeConfigSpec.IntValue defineInRange(String path, int defaultValue, int min, int max) {
            comment("Range: " + min + " ~ " + max);
            return add(new IntValue(path(path), defaultValue, takeComment(), raw -> {
                if (!(raw instanceof Integer || raw instanceof Long)) {
                    return null;
                }
                long l = ((Number) raw).longValue();
                // Same here: an out-of-range number falls back to the default, where Forge clamps
                // it to min or max.
                return l >= min && l <= max ? (int) l : null;
            }));
        }

        public <T> ForgeConfigSpec.ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            // Empty lists pass here, and one refused element makes the whole list fall back to the
            // default; Forge's defineList drops just the refused elements and gives the default
            // for an empty list.
            return defineListAllowEmpty(split(path), defaultValue, elementValidator);
        }

        public <T> ForgeConfigSpec.ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(path);
            return add(new ConfigValue<List<? extends T>>(full, defaultValue, takeComment(),
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator) ? cast(List.copyOf(list)) : null));
        }

        public ForgeConfigSpec.Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalStateException("pop() without push()");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public ForgeConfigSpec.Builder push(String path) {
            currentPath.addAll(split(path));
            if (!comment.isEmpty()) {
                sectionComments.put(List.copyOf(currentPath), takeComment());
            }
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return full;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }

        private String takeComment() {
            String text = String.join("\n", comment);
            comment = new ArrayList<>();
            return text;
        }

        @SuppressWarnings("unchecked")
        private static <T> T cast(Object value) {
            return (T) value;
        }
    }

    /** One value of the config: its default until the config is loaded, then the loaded value. */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Function<Object, T> reader) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.reader = reader;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public List<String> getPath() {
            return path;
        }

        void reset() {
            value = defaultValue;
        }

        /** Takes the value read from the file; false (and the default) when it is missing or refused. */
        boolean load(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            value = read == null ? defaultValue : read;
            return read != null;
        }

        Object toRaw() {
            return value instanceof Enum<?> e ? e.name() : value;
        }
    }

    public static class BooleanValue extends ForgeConfigSpec.ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, Function<Object, Boolean> reader) {
            super(path, defaultValue, comment, reader);
        }
    }

    public static class DoubleValue extends ForgeConfigSpec.ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, String comment, Function<Object, Double> reader) {
            super(path, defaultValue, comment, reader);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ForgeConfigSpec.ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue, String comment, Function<Object, T> reader) {
            super(path, defaultValue, comment, reader);
        }
    }

    public static class IntValue extends ForgeConfigSpec.ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Function<Object, Integer> reader) {
            super(path, defaultValue, comment, reader);
        }
    }
}
