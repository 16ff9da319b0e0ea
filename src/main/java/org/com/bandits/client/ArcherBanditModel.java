/*
 * Draws the archer bandit as a stock humanoid that raises its bow only while drawing and leans
 * into a rummaging pose while looting. Arm poses are chosen in m_6839_, before the superclass step
 * runs. The looting angles are written in m_6973_ after the superclass has set its own, so they
 * take precedence.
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
import net.minecraft.world.item.Items;

import org.com.bandits.ArcherBanditEntity;
import org.com.bandits.Bandits;

public class ArcherBanditModel extends HumanoidModel<ArcherBanditEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(Bandits.MODID, "archer_bandit"), "main");

    public ArcherBanditModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Uses the stock humanoid mesh from the superclass helper, with the same 64 by 64
        // dimensions as the axeman and base bandit models.
        MeshDefinition mesh = m_170681_(CubeDeformation.f_171458_, 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6839_(ArcherBanditEntity entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // Both poses reset on every call, so a bow pose from an earlier frame does not stick once
        // drawing stops. The bow pose then goes to the side that m_5737_ reports; for example,
        // RIGHT sets f_102816_.
        this.f_102816_ = ArmPose.EMPTY;
        this.f_102815_ = ArmPose.EMPTY;
        if (entity.m_6117_() && entity.m_21211_().m_150930_(Items.f_42411_)) {
            if (entity.m_5737_() == HumanoidArm.RIGHT) {
                this.f_102816_ = ArmPose.BOW_AND_ARROW;
            } else {
                this.f_102815_ = ArmPose.BOW_AND_ARROW;
            }
        }

        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void m_6973_(ArcherBanditEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.isLootingContainerPose()) {
            // rummage swings between -0.12 and 0.12 with a period of about 14 ticks (2π / 0.45).
            // At ageInTicks 0 it is 0, giving exactly -1.85, -1.85, 0.35, -0.35, 0.1 and -0.1
            // below.
            float rummage = (float) Math.sin(ageInTicks * 0.45F) * 0.12F;
            this.f_102810_.f_104203_ = 0.18F;
            // The two parts take opposite signs of rummage, so they move in counter-phase while
            // f_102810_ stays fixed at 0.18F.
            this.f_102811_.f_104203_ = -1.85F + rummage;
            this.f_102812_.f_104203_ = -1.85F - rummage;
            this.f_102811_.f_104204_ = 0.35F;
            this.f_102812_.f_104204_ = -0.35F;
            this.f_102811_.f_104205_ = 0.1F + rummage * 0.5F;
            this.f_102812_.f_104205_ = -0.1F - rummage * 0.5F;
        }
    }
}
