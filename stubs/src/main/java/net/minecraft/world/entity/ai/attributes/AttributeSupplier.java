// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {

    public static class Builder {
        public AttributeSupplier m_22265_() { return null; }
        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) { return null; }
    }
}
