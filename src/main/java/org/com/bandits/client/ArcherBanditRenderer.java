/*
 * Renders archer bandits with their own baked model, a HumanoidArmorLayer for worn equipment and
 * the shared bandit texture.
 */
package org.com.bandits.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import org.com.bandits.ArcherBanditEntity;
import org.com.bandits.Bandits;

public class ArcherBanditRenderer extends HumanoidMobRenderer<ArcherBanditEntity, ArcherBanditModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(Bandits.MODID, "textures/entity/bandit.png");

    public ArcherBanditRenderer(EntityRendererProvider.Context context) {
        // Bakes from ArcherBanditModel.LAYER_LOCATION, which needs a registered layer definition.
        // The 0.5F is the shadow size and the three 1.0F values are the per-axis scale.
        super(context, new ArcherBanditModel(context.m_174023_(ArcherBanditModel.LAYER_LOCATION)), 0.5F, 1.0F, 1.0F, 1.0F);
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(ArcherBanditEntity entity) {
        // Every archer gets the same texture, whatever its state, and it is the same file the
        // axeman renderer returns.
        return TEXTURE;
    }
}
