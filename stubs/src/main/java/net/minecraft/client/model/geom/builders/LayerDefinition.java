// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) { return null; }
}
