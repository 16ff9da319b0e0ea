// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    @Nullable public Entity m_7639_() { return null; }
    @Nullable public Entity m_7640_() { return null; }
}
