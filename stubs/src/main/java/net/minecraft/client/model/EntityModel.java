// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    public EntityModel() {
    }
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) { }
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
