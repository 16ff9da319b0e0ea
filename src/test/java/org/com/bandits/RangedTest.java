/*
 * Spawns archer and crossbow bandits on a flat HARD world with a player 8 blocks away. It checks
 * that they shoot arrows that hurt the player, that their shots arc upward at a high target only
 * under open sky with the arc setting on, and that their strafe speed follows the configured
 * movement mode. setUp loads the mod and builds the world before each test, and arrows are found
 * as Arrow entities in a box around the origin. Tests set BanditConfig values directly before
 * spawning or shooting.
 */
package org.com.bandits;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Archer and crossbow bandits shoot. */
class RangedTest {
    @TempDir
    Path dir;
    /**
     * Replaced by strafeAfterTwoSeconds with a new flat world on every call, so later lookups see
     * only that call's entities.
     */
    ServerLevel level;

    @BeforeEach
    void setUp() {
        TestWorld.load(dir);
        level = TestWorld.flatWorld();
        level.setDifficulty(Difficulty.HARD); // the least spread, so shots at 8 blocks land
    }

    List<Arrow> arrows() {
        // The box spans -64 to 64 in x and z and 0 to 256 in height, which covers shots fired
        // between x 0.5 and 8.5.
        return level.m_6443_(Arrow.class, new AABB(-64, 0, -64, 64, 256, 64), arrow -> true);
    }

    /** Ticks until the first arrow flies (at most 200 ticks), calling check before each tick. */
    Arrow tickUntilShot(Runnable check) {
        // Stops at the first arrow or after 200 ticks; check runs before each tick, so states that
        // only last while drawing or charging are sampled every tick.
        for (int t = 0; t < 200 && arrows().isEmpty(); t++) {
            check.run();
            level.tick();
        }
        assertFalse(arrows().isEmpty(), "no arrow shot");
        return arrows().get(0);
    }

    @Test
    void archerDrawsAndShootsAnArrowThatHurtsThePlayer() {
        BanditConfig.ARCHER_BANDIT_ARROW_DAMAGE.set(5.0D);
        ArcherBanditEntity archer = TestWorld.spawn(Bandits.ARCHER_BANDIT.get(), level, 0.5, 0.5, MobSpawnType.EVENT);
        ServerPlayer player = TestWorld.player(level, 8.5, 0.5);
        float health = player.m_21223_();
        assertSame(Items.f_42411_, archer.m_21205_().m_41720_());
        // A one-element array lets the lambda record across ticks whether m_6117_ was ever true,
        // which a plain local could not do, since captured locals must be effectively final.
        boolean[] drew = {false};

        Arrow arrow = tickUntilShot(() -> drew[0] |= archer.m_6117_());
        assertTrue(drew[0]);
        assertEquals(5.0D, arrow.getBaseDamage());
        assertSame(archer, arrow.m_19749_());
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12382_));

        // Fifteen more ticks let the arrow cross the 8 blocks, after which the player's health
        // must have dropped and m_21188_ must return the archer.
        TestWorld.tick(level, 15);
        assertTrue(player.m_21223_() < health);
        assertSame(archer, player.m_21188_());
    }

    @Test
    void crossbowBanditChargesShootsAndClearsTheCharge() {
        BanditConfig.CROSSBOW_BANDIT_ARROW_DAMAGE.set(5.0D);
        CrossbowBanditEntity bandit = TestWorld.spawn(Bandits.CROSSBOW_BANDIT.get(), level, 0.5, 0.5, MobSpawnType.EVENT);
        ServerPlayer player = TestWorld.player(level, 8.5, 0.5);
        float health = player.m_21223_();
        assertSame(Items.f_42717_, bandit.m_21205_().m_41720_());
        // Index 0 records that charging was seen, index 1 that the crossbow was seen charged, at
        // any tick before the shot.
        boolean[] chargingAndCharged = {false, false};

        Arrow arrow = tickUntilShot(() -> {
            chargingAndCharged[0] |= bandit.isChargingCrossbow();
            chargingAndCharged[1] |= CrossbowItem.m_40932_(bandit.m_21205_());
        });
        assertTrue(chargingAndCharged[0] && chargingAndCharged[1]);
        assertEquals(5.0D, arrow.getBaseDamage());
        assertSame(bandit, arrow.m_19749_());
        // After the shot both flags are false again, so firing clears the charge.
        assertFalse(CrossbowItem.m_40932_(bandit.m_21205_()));
        assertFalse(bandit.isChargingCrossbow());

        TestWorld.tick(level, 15);
        assertTrue(player.m_21223_() < health);
        assertSame(bandit, player.m_21188_());
    }

    /** Upward slope of the archer's shot at the target. */
    double shotSlope(ArcherBanditEntity archer, ServerPlayer target) {
        archer.m_6504_(target, 1.0F);
        Arrow arrow = arrows().get(0);
        arrow.m_146870_();
        Vec3 motion = arrow.m_20184_();
        // Vertical motion over horizontal distance: a motion of (0.6, 0.3, 0.8) has horizontal
        // distance 1.0 and gives a slope of 0.3.
        return motion.f_82480_ / motion.horizontalDistance();
    }

    /** Mean upward slope of 20 of the crossbow bandit's shots at the target (its arc is small beside the spread). */
    double crossbowShotSlope(CrossbowBanditEntity bandit, ServerPlayer target) {
        double sum = 0.0D;
        for (int i = 0; i < 20; i++) {
            // Each arrow is built here and passed straight to m_5811_ with 0.0F, so its slope is
            // read from its motion without ticking the world.
            Arrow arrow = new Arrow(level, bandit);
            bandit.m_5811_(target, bandit.m_21205_(), arrow, 0.0F);
            sum += arrow.m_20184_().f_82480_ / arrow.m_20184_().horizontalDistance();
        }
        return sum / 20.0D;
    }

    @Test
    void archerAndCrossbowArcOnlyAtAHighTargetUnderOpenSkyWithTheArcEnabled() {
        ArcherBanditEntity archer = TestWorld.spawn(Bandits.ARCHER_BANDIT.get(), level, 0.5, 0.5, MobSpawnType.EVENT);
        CrossbowBanditEntity crossbow = TestWorld.spawn(Bandits.CROSSBOW_BANDIT.get(), level, 0.5, 0.5, MobSpawnType.EVENT);
        ServerPlayer player = TestWorld.player(level, 8.5, 0.5);
        // Lifting the player 8 blocks above the surface makes the target high.
        player.setPos(8.5, TestWorld.SURFACE + 8, 0.5);

        double arc = shotSlope(archer, player);
        double crossbowArc = crossbowShotSlope(crossbow, player);
        // Both arc settings are turned off for the second measurement; only the archer's is turned
        // on again, for the roofed measurement.
        BanditConfig.ARCHER_BANDIT_ENABLE_HIGH_TARGET_ARC.set(false);
        BanditConfig.CROSSBOW_BANDIT_ENABLE_HIGH_TARGET_ARC.set(false);
        double disabled = shotSlope(archer, player);
        double crossbowDisabled = crossbowShotSlope(crossbow, player);
        BanditConfig.ARCHER_BANDIT_ENABLE_HIGH_TARGET_ARC.set(true);
        // Stone 12 above the surface in the player's column, 4 above the raised player, takes away
        // the open sky over the target.
        level.setBlockAndUpdate(new BlockPos(8, TestWorld.SURFACE + 12, 0), Blocks.STONE.defaultBlockState());
        double roofed = shotSlope(archer, player);

        assertTrue(arc > disabled + 0.1 && arc > roofed + 0.1, arc + " " + disabled + " " + roofed);
        // The crossbow is compared only with its own disabled mean, and by a 0.04 margin rather
        // than the archer's 0.1.
        assertTrue(crossbowArc > crossbowDisabled + 0.04, crossbowArc + " " + crossbowDisabled);
    }

    /** |forward strafe| of a ranged bandit after two seconds at a target 8 blocks away (8 blocks up when high); 0 when it never strafed. */
    float strafeAfterTwoSeconds(EntityType<? extends Mob> type, boolean high) {
        // A fresh world for each call keeps bandits and players from earlier calls out of the
        // measurement.
        level = TestWorld.flatWorld();
        Mob bandit = TestWorld.spawn(type, level, 0.5, 0.5, MobSpawnType.EVENT);
        ServerPlayer player = TestWorld.player(level, 8.5, 0.5);
        player.setPos(8.5, TestWorld.SURFACE + (high ? 8 : 0), 0.5);
        // 40 ticks make the two seconds, at 20 ticks a second.
        TestWorld.tick(level, 40);
        MoveControl move = bandit.m_21566_();
        return move.isStrafing() ? Math.abs(move.getStrafeForwards()) : 0.0F;
    }

    @Test
    void rangedMovementModesActAsNamedForLowAndHighTargets() {
        for (BanditConfig.ShieldMovementMode mode : BanditConfig.ShieldMovementMode.values()) {
            BanditConfig.ARCHER_BANDIT_LOW_TARGET_MOVEMENT_MODE.set(mode);
            BanditConfig.ARCHER_BANDIT_HIGH_TARGET_MOVEMENT_MODE.set(mode);
            BanditConfig.CROSSBOW_BANDIT_LOW_TARGET_MOVEMENT_MODE.set(mode);
            BanditConfig.CROSSBOW_BANDIT_HIGH_TARGET_MOVEMENT_MODE.set(mode);
            // Expected strafe size: 0 for STOP, 0.5 × 0.75 = 0.375 at a low and 0.5 × 0.45 = 0.225
            // at a high target for SLOW, and 0.5 for every other mode, each within 1.0E-4.
            float normal = mode == BanditConfig.ShieldMovementMode.STOP ? 0.0F : 0.5F;
            boolean slow = mode == BanditConfig.ShieldMovementMode.SLOW;
            assertEquals(slow ? 0.5F * 0.75F : normal, strafeAfterTwoSeconds(Bandits.ARCHER_BANDIT.get(), false), 1.0E-4F, "archer low " + mode);
            assertEquals(slow ? 0.5F * 0.45F : normal, strafeAfterTwoSeconds(Bandits.ARCHER_BANDIT.get(), true), 1.0E-4F, "archer high " + mode);
            assertEquals(slow ? 0.5F * 0.75F : normal, strafeAfterTwoSeconds(Bandits.CROSSBOW_BANDIT.get(), false), 1.0E-4F, "crossbow low " + mode);
            assertEquals(slow ? 0.5F * 0.45F : normal, strafeAfterTwoSeconds(Bandits.CROSSBOW_BANDIT.get(), true), 1.0E-4F, "crossbow high " + mode);
        }
    }
}
