// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom.builders;

/** How far a part's box is grown on each side; not kept, as nothing is drawn. */
public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation();
}
