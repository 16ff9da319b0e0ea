/*
 * Connects bandit rendering on the client only, through two mod-bus events. Each of the four
 * entity types gets a renderer, and each model's layer location gets its body-layer factory. The
 * renderers bake their models from these layer locations, so every location they use needs a
 * definition here.
 */
package org.com.bandits.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.com.bandits.Bandits;

@Mod.EventBusSubscriber(modid = Bandits.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Passing the constructor reference lets Forge build each renderer later with its own
        // context.
        event.registerEntityRenderer(Bandits.BANDIT.get(), BanditRenderer::new);
        event.registerEntityRenderer(Bandits.ARCHER_BANDIT.get(), ArcherBanditRenderer::new);
        event.registerEntityRenderer(Bandits.CROSSBOW_BANDIT.get(), CrossbowBanditRenderer::new);
        event.registerEntityRenderer(Bandits.AXEMAN_BANDIT.get(), AxemanBanditRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each factory builds its definition on demand; a location left out here leaves the
        // matching renderer with no layer to bake.
        event.registerLayerDefinition(BanditModel.LAYER_LOCATION, BanditModel::createBodyLayer);
        event.registerLayerDefinition(ArcherBanditModel.LAYER_LOCATION, ArcherBanditModel::createBodyLayer);
        event.registerLayerDefinition(CrossbowBanditModel.LAYER_LOCATION, CrossbowBanditModel::createBodyLayer);
        event.registerLayerDefinition(AxemanBanditModel.LAYER_LOCATION, AxemanBanditModel::createBodyLayer);
    }
}
