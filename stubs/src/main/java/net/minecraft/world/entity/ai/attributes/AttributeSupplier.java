// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes (with base values) a type of living entity has. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public Map<Attribute, Double> getBaseValues() {
        return baseValues;
    }

    public double getBaseValue(Attribute attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return value;
    }

    /** The value an entity of the type starts with (its base value; no modifiers here). */
    public double getValue(Attribute attribute) {
        return attribute.sanitizeValue(getBaseValue(attribute));
    }

    public static AttributeSupplier.Builder builder() {
        return new AttributeSupplier.Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public AttributeSupplier m_22265_() {
            // Copies the map, so the builder stays usable; Minecraft's throws on changes after
            // build.
            return new AttributeSupplier(baseValues);
        }

        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) {
            baseValues.put(attribute, value);
            return this;
        }

        public AttributeSupplier.Builder add(Attribute attribute) {
            return m_22268_(attribute, attribute.getDefaultValue());
        }
    }
}
