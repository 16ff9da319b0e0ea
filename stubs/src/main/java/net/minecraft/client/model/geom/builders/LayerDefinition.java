// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    /**
     * Ignores texture size, which vanilla keeps.
     */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** A fresh ModelPart tree of the mesh (each bake gives parts of its own). */
    public ModelPart bakeRoot() {
        return mesh.getRoot().bake();
    }
}
