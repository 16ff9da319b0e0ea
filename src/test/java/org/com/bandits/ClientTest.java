/*
 * Loads the mod on the client side, builds every registered renderer from the posted layer
 * definitions and checks that each of the four bandit types gets its own model class, a head layer
 * at unit scale followed by an armor layer, and the shared bandit texture. It then sets entity
 * state such as a shield in use, a drawn bow, a charging then loaded crossbow and the container
 * loot pose, runs each model's pose methods, and asserts the resulting arm poses and part
 * rotations.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import org.com.bandits.client.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir
    Path dir;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void rendererRegistrationAndModelPoses() {
        // The temporary directory stands in as the game directory for this client load.
        ModLoader loader = ModLoader.load(Bandits.class, Dist.CLIENT, dir);
        var context = new EntityRendererProvider.Context(loader.posted(EntityRenderersEvent.RegisterLayerDefinitions.class).layerDefinitions);
        Map<EntityType<?>, EntityRenderer<?>> renderers = loader.posted(EntityRenderersEvent.RegisterRenderers.class).createRenderers(context);
        ServerLevel level = TestWorld.flatWorld();
        // The four entities stand two blocks apart along x, all spawned with the EVENT spawn type.
        BanditEntity bandit = TestWorld.spawn(Bandits.BANDIT.get(), level, 0.5, 0.5, MobSpawnType.EVENT);
        ArcherBanditEntity archer = TestWorld.spawn(Bandits.ARCHER_BANDIT.get(), level, 2.5, 0.5, MobSpawnType.EVENT);
        CrossbowBanditEntity crossbow = TestWorld.spawn(Bandits.CROSSBOW_BANDIT.get(), level, 4.5, 0.5, MobSpawnType.EVENT);
        AxemanBanditEntity axeman = TestWorld.spawn(Bandits.AXEMAN_BANDIT.get(), level, 6.5, 0.5, MobSpawnType.EVENT);
        var entities = List.of(bandit, archer, crossbow, axeman);
        // Index i of modelClasses belongs to index i of entities, so the renderer for entities[i]
        // must carry exactly modelClasses[i].
        var modelClasses = List.of(BanditModel.class, ArcherBanditModel.class, CrossbowBanditModel.class, AxemanBanditModel.class);
        HumanoidModel[] models = new HumanoidModel[4];
        ResourceLocation texture = new ResourceLocation("bandits", "textures/entity/bandit.png");
        assertNotNull(getClass().getResource("/assets/bandits/textures/entity/bandit.png"));
        // Exactly four renderers means registration adds one per bandit type and nothing else.
        assertEquals(4, renderers.size());
        for (int i = 0; i < 4; i++) {
            // Renderers are keyed by entity type, so each entity's own type selects its renderer.
            HumanoidMobRenderer renderer = (HumanoidMobRenderer) renderers.get(entities.get(i).m_6095_());
            models[i] = (HumanoidModel) renderer.getModel();
            assertEquals(modelClasses.get(i), models[i].getClass());
            // Layer order is part of the contract: the head layer added by the super constructor
            // is first and the armor layer added in BanditRenderer's constructor follows it.
            CustomHeadLayer head = assertInstanceOf(CustomHeadLayer.class, renderer.layers.get(0));
            assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F}, new float[] {head.scaleX, head.scaleY, head.scaleZ});
            assertInstanceOf(HumanoidArmorLayer.class, renderer.layers.get(1));
            assertEquals(texture, renderer.m_5478_(entities.get(i)));
        }

        // Shield raised in the off hand: left arm BLOCK (bandit, axeman).
        for (int i : new int[] {0, 3}) {
            entities.get(i).setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
            entities.get(i).m_6672_(InteractionHand.OFF_HAND);
            models[i].m_6973_(entities.get(i), 0, 0, 0, 0, 0);
            assertEquals(ArmPose.BLOCK, models[i].f_102815_);
        }
        // Bow being drawn: the main (right) arm.
        archer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
        archer.m_6672_(InteractionHand.MAIN_HAND);
        models[1].m_6839_(archer, 0, 0, 0);
        assertEquals(ArmPose.BOW_AND_ARROW, models[1].f_102816_);
        // Crossbow: charging, then loaded.
        ItemStack weapon = new ItemStack(Items.f_42717_);
        // weapon is kept so the loaded flag can be set on the very stack in the hand without
        // placing it again.
        crossbow.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        crossbow.m_6136_(true);
        models[2].m_6839_(crossbow, 0, 0, 0);
        assertEquals(ArmPose.CROSSBOW_CHARGE, models[2].f_102816_);
        crossbow.m_6136_(false);
        // This changes the stack already held, so the next pose call sees a loaded crossbow.
        CrossbowItem.m_40884_(weapon, true);
        models[2].m_6839_(crossbow, 0, 0, 0);
        assertEquals(ArmPose.CROSSBOW_HOLD, models[2].f_102816_);

        // Looting: body leans, both arms reach down and sway (sin(age * 0.45) = 1 gives a sway of 0.12).
        bandit.startContainerLootPose();
        archer.startContainerLootPose();
        crossbow.startContainerLootPose();
        axeman.startContainerLootPose();
        // age = π / 0.9, so age * 0.45 = π / 2 and the sine is exactly 1, which puts the sway at
        // its peak.
        float age = (float) (Math.PI / 0.9);
        for (int i = 0; i < 4; i++) {
            HumanoidModel model = models[i];
            model.m_6973_(entities.get(i), 0, 0, age, 0, 0);
            // All four models must give the same numbers, so the looting pose is shared by every
            // bandit model.
            assertEquals(0.18F, model.f_102810_.f_104203_, 1e-4);
            // The x rotations -1.73 and -1.97 sit 0.12 either side of -1.85, one arm raised and
            // one lowered by the sway, while the y and z values mirror with opposite signs.
            assertArrayEquals(new float[] {-1.73F, 0.35F, 0.16F, -1.97F, -0.35F, -0.16F}, new float[] {
                    model.f_102811_.f_104203_, model.f_102811_.f_104204_, model.f_102811_.f_104205_,
                    model.f_102812_.f_104203_, model.f_102812_.f_104204_, model.f_102812_.f_104205_}, 1e-4F);
        }
    }
}
