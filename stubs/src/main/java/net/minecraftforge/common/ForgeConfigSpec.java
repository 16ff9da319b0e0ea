// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {

    public static class BooleanValue extends ForgeConfigSpec.ConfigValue<Boolean> {
    }

    public static class Builder {
        public Builder() {
        }
        public ForgeConfigSpec build() { return null; }
        public ForgeConfigSpec.Builder comment(String... comment) { return null; }
        public ForgeConfigSpec.Builder comment(String comment) { return null; }
        public ForgeConfigSpec.BooleanValue define(String path, boolean defaultValue) { return null; }
        public <T> ForgeConfigSpec.ConfigValue<T> define(String path, T defaultValue) { return null; }
        public <V extends Enum<V>> ForgeConfigSpec.EnumValue<V> defineEnum(String path, V defaultValue) { return null; }
        public ForgeConfigSpec.DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return null; }
        public ForgeConfigSpec.IntValue defineInRange(String path, int defaultValue, int min, int max) { return null; }
        public <T> ForgeConfigSpec.ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) { return null; }
        public <T> ForgeConfigSpec.ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) { return null; }
        public ForgeConfigSpec.Builder pop() { return null; }
        public ForgeConfigSpec.Builder push(String path) { return null; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public T get() { return null; }
    }

    public static class DoubleValue extends ForgeConfigSpec.ConfigValue<Double> {
    }

    public static class EnumValue<T extends Enum<T>> extends ForgeConfigSpec.ConfigValue<T> {
    }

    public static class IntValue extends ForgeConfigSpec.ConfigValue<Integer> {
    }
}
