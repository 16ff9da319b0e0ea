// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The vanilla damage source factories (Level.damageSources(), Entity.damageSources()). */
public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    /** An arrow hit: the arrow is the direct entity, its owner the responsible one. */
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return new DamageSource("arrow", arrow, owner, true);
    }
}
