// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/** Counts its openers as vanilla: the first plays the open sound, the last one leaving the close sound. */
public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
    private int openCount;

    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public void m_5856_(Player player) {
        if (!player.m_5833_()) {
            if (openCount++ == 0) {
                playSound(SoundEvents.BARREL_OPEN);
            }
        }
    }

    public void m_5785_(Player player) {
        if (!player.m_5833_() && openCount > 0) {
            if (--openCount == 0) {
                playSound(SoundEvents.BARREL_CLOSE);
            }
        }
    }

    public int getOpenCount() {
        return openCount;
    }

    private void playSound(SoundEvent sound) {
        if (level != null) {
            // Centre of the block; Minecraft shifts it half a block toward the facing.
            level.m_6263_(null, worldPosition.m_123341_() + 0.5D, worldPosition.m_123342_() + 0.5D, worldPosition.m_123343_() + 0.5D,
                    sound, SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }
}
