// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final ModelLayerLocation f_171164_ = null;
    public static final ModelLayerLocation f_171165_ = null;
}
