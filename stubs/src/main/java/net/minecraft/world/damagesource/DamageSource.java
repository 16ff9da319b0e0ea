// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A kind of damage (its message id) with the entity responsible and the entity that hit. */
public class DamageSource {
    private final String msgId;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;
    private final boolean projectile;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity, boolean projectile) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.projectile = projectile;
    }

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(msgId, directEntity, causingEntity, false);
    }

    public boolean isProjectile() {
        return projectile;
    }

    /** The responsible entity (the shooter of an arrow). */
    @Nullable public Entity m_7639_() {
        return causingEntity;
    }

    /** The entity that hit (the arrow itself). */
    @Nullable public Entity m_7640_() {
        return directEntity;
    }

    @Nullable public Vec3 getSourcePosition() {
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    public String toString() {
        return "DamageSource(" + msgId + ")";
    }
}
