// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
}
