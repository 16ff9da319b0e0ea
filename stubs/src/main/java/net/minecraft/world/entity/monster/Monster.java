// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 5;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    /** Not peaceful, and a non-air block below the position (or a spawner). */
    public static boolean m_219019_(EntityType<? extends Monster> entityType, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Vanilla also requires the spot to be dark enough and the block below to allow spawning;
        // this stub checks only difficulty and a non-air block.
        if (level.m_46791_() == Difficulty.PEACEFUL) {
            return false;
        }
        BlockPos below = new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_());
        return reason == MobSpawnType.SPAWNER || !level.m_8055_(below).isAir();
    }

    /** The living attributes plus FOLLOW_RANGE 16 and ATTACK_DAMAGE 2. */
    public static AttributeSupplier.Builder m_33035_() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22277_, 16.0D)
                .add(Attributes.f_22281_);
    }
}
