// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    public AgeableListModel() {
    }
}
