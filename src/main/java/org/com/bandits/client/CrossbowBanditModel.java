/*
 * Poses a humanoid model for the crossbow bandit. One override picks crossbow arm poses from the
 * held items and the entity's charging state. The other bends the torso and arms into a swaying
 * reach while the entity reports its looting-container pose. Both call the superclass first and
 * then overwrite its results, so their values win for that frame.
 */
package org.com.bandits.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import org.com.bandits.Bandits;
import org.com.bandits.CrossbowBanditEntity;

public class CrossbowBanditModel extends HumanoidModel<CrossbowBanditEntity> {
    /**
     * Key the renderer passes to context.m_174023_ to get the baked root part for the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation(Bandits.MODID, "crossbow_bandit"), "main");

    public CrossbowBanditModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        // The mesh is laid out against a 64 by 64 texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6839_(CrossbowBanditEntity entity, float limbSwing, float limbSwingAmount, float partialTick) {
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        // Both pose fields are reset on every call, so a charge or hold pose from an earlier call
        // does not linger when no branch below applies.
        f_102816_ = HumanoidModel.ArmPose.EMPTY;
        f_102815_ = HumanoidModel.ArmPose.EMPTY;
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        boolean mainCrossbow = main.m_41720_() instanceof CrossbowItem;
        boolean offCrossbow = off.m_41720_() instanceof CrossbowItem;
        boolean holdingCrossbow = mainCrossbow || offCrossbow;
        boolean charged = (mainCrossbow && CrossbowItem.m_40932_(main)) || (offCrossbow && CrossbowItem.m_40932_(off));
        // Charging takes precedence over holding. Only the field for the entity's m_5737_ arm
        // changes, and the other stays EMPTY.
        if (entity.isChargingCrossbow()) {
            if (entity.m_5737_() == HumanoidArm.RIGHT) {
                f_102816_ = HumanoidModel.ArmPose.CROSSBOW_CHARGE;
            } else {
                f_102815_ = HumanoidModel.ArmPose.CROSSBOW_CHARGE;
            }
        } else if (holdingCrossbow && (charged || entity.m_5448_() != null)) {
            if (entity.m_5737_() == HumanoidArm.RIGHT) {
                f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            } else {
                f_102815_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        }
    }

    @Override
    public void m_6973_(CrossbowBanditEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (!entity.isLootingContainerPose()) {
            return;
        }

        // Lean forward with both arms reaching down, swaying slightly as if rummaging
        float rummage = (float) Math.sin(ageInTicks * 0.45F) * 0.12F;
        // rummage swings between -0.12 and 0.12 about every 14 ticks (2π/0.45). At its peak the
        // two arms sit at -1.73 and -1.97 on f_104203_, with f_104205_ at 0.16 and -0.16, so they
        // mirror each other.
        f_102810_.f_104203_ = 0.18F;
        f_102811_.f_104203_ = -1.85F + rummage;
        f_102812_.f_104203_ = -1.85F - rummage;
        f_102811_.f_104204_ = 0.35F;
        f_102812_.f_104204_ = -0.35F;
        f_102811_.f_104205_ = 0.1F + rummage * 0.5F;
        f_102812_.f_104205_ = -0.1F - rummage * 0.5F;
    }
}
