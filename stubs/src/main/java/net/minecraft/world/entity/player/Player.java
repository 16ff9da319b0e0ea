// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
    }
    public Inventory m_150109_() { return null; }
    public HumanoidArm m_5737_() { return null; }
    public abstract boolean m_5833_();
    public abstract boolean m_7500_();
}
