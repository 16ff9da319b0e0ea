// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom.builders;

/** How far a part's box is grown on each side (armour layers are grown over the body). Nothing is drawn. */
public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
