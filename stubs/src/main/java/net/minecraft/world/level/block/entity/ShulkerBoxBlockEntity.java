// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/** Counts its openers as vanilla: each change sends block event 1 with the count; sounds on the first open and last close. */
public class ShulkerBoxBlockEntity extends RandomizableContainerBlockEntity {
    private int openCount;

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public void m_5856_(Player player) {
        if (!player.m_5833_()) {
            if (openCount < 0) {
                openCount = 0;
            }
            openCount++;
            blockEvent();
            // No game event here; Minecraft also sends one on first open and last close.
            if (openCount == 1) {
                playSound(SoundEvents.SHULKER_BOX_OPEN);
            }
        }
    }

    public void m_5785_(Player player) {
        if (!player.m_5833_()) {
            openCount--;
            blockEvent();
            if (openCount <= 0) {
                playSound(SoundEvents.SHULKER_BOX_CLOSE);
            }
        }
    }

    public int getOpenCount() {
        return openCount;
    }

    private void blockEvent() {
        if (level != null) {
            level.m_7696_(worldPosition, m_58900_().m_60734_(), 1, openCount);
        }
    }

    private void playSound(SoundEvent sound) {
        if (level != null) {
            level.m_5594_(null, worldPosition, sound, SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }
}
