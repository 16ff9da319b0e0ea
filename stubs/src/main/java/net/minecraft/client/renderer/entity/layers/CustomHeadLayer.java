// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

/** The layer of the item worn in the head slot (a skull, a pumpkin, a block), drawn at its scale; nothing is drawn. */
public class CustomHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public final float scaleX;
    public final float scaleY;
    public final float scaleZ;

    public CustomHeadLayer(RenderLayerParent<T, M> renderer, float scaleX, float scaleY, float scaleZ) {
        super(renderer);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
    }
}
