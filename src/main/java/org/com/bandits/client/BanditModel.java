/*
 * Animates the base bandit on the stock humanoid model. Inside m_6973_ it picks arm poses before
 * the superclass call and, while looting, overwrites angles after it. Its pose logic is identical
 * to the axeman model's.
 */
package org.com.bandits.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ShieldItem;

import org.com.bandits.BanditEntity;
import org.com.bandits.Bandits;

public class BanditModel extends HumanoidModel<BanditEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Bandits.MODID, "bandit"), "main");

    public BanditModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Uses the stock humanoid mesh from the superclass helper, wrapped with 64 by 64
        // dimensions.
        MeshDefinition mesh = m_170681_(CubeDeformation.f_171458_, 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(BanditEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both poses reset on every call, so BLOCK appears only while m_6117_ holds, the hand from
        // m_7655_ is OFF_HAND and m_21206_ yields a ShieldItem.
        this.f_102816_ = ArmPose.EMPTY;
        this.f_102815_ = ArmPose.EMPTY;
        if (entity.m_6117_() && entity.m_7655_() == InteractionHand.OFF_HAND && entity.m_21206_().m_41720_() instanceof ShieldItem) {
            this.f_102815_ = ArmPose.BLOCK;
        }

        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.isLootingContainerPose()) {
            // At ageInTicks near 3.49, sin(1.571) is 1, so rummage peaks at 0.12. That gives -1.73
            // and -1.97 for the two f_104203_ values and 0.16 and -0.16 for f_104205_.
            float rummage = (float) Math.sin(ageInTicks * 0.45F) * 0.12F;
            this.f_102810_.f_104203_ = 0.18F;
            this.f_102811_.f_104203_ = -1.85F + rummage;
            this.f_102812_.f_104203_ = -1.85F - rummage;
            this.f_102811_.f_104204_ = 0.35F;
            this.f_102812_.f_104204_ = -0.35F;
            this.f_102811_.f_104205_ = 0.1F + rummage * 0.5F;
            this.f_102812_.f_104205_ = -0.1F - rummage * 0.5F;
        }
    }
}
