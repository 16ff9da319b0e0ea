// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model;

public abstract class Model {
    public Model() {
    }
}
