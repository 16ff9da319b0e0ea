// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    public final ModelPart f_102810_ = null;
    public final ModelPart f_102811_ = null;
    public final ModelPart f_102812_ = null;
    public HumanoidModel.ArmPose f_102815_;
    public HumanoidModel.ArmPose f_102816_;
    public HumanoidModel(ModelPart root) {
    }
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) { return null; }
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) { }
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { }

    public enum ArmPose {
        EMPTY, BLOCK, BOW_AND_ARROW, CROSSBOW_CHARGE, CROSSBOW_HOLD;
    }
}
