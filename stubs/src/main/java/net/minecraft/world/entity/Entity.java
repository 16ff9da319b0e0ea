// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An entity: position, box from its type's size, eyes at 0.85 of its height, rotation, motion (applied each tick and
 * damped; no gravity or collision), UUID, tick count, synced data and removal.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    @Nullable private Entity.RemovalReason removalReason;
    private final float width;
    private final float height;

    public Entity(EntityType<?> entityType, Level level) {
        this.type = entityType;
        this.level = level;
        // A null type falls back to 0.6 by 1.8 here, whereas vanilla's constructor reads the
        // type's dimensions and throws a NullPointerException on a null type.
        this.width = entityType != null ? entityType.getWidth() : 0.6F;
        this.height = entityType != null ? entityType.getHeight() : 1.8F;
        this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    public int getId() {
        return id;
    }

    /** One game tick of the entity (the level counts tickCount before calling it). */
    public void tick() {
        baseTick();
    }

    /**
     * This is empty in this stub, whereas vanilla's baseTick also handles fire, water and lava,
     * portals and falling out of the world.
     */
    public void baseTick() {
    }

    /** Moves by the motion and damps it (ground friction 0.546 across, 0.98 up and down). */
    protected void applyMotion() {
        Vec3 motion = deltaMovement;
        if (motion.f_82479_ == 0.0D && motion.f_82480_ == 0.0D && motion.f_82481_ == 0.0D) {
            return;
        }
        setPos(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
        double h = 0.546D;
        double vx = Math.abs(motion.f_82479_ * h) < 0.003D ? 0.0D : motion.f_82479_ * h;
        double vy = Math.abs(motion.f_82480_ * 0.98D) < 0.003D ? 0.0D : motion.f_82480_ * 0.98D;
        double vz = Math.abs(motion.f_82481_ * h) < 0.003D ? 0.0D : motion.f_82481_ * h;
        deltaMovement = new Vec3(vx, vy, vz);
    }

    public void m_142687_(Entity.RemovalReason reason) {
        setRemoved(reason);
    }

    /** Marks the entity removed; a chunk unloading it does only this. The level stops tracking it: onRemovedFromWorld. */
    public final void setRemoved(Entity.RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            onRemovedFromWorld();
        }
    }

    /** Forge's hook for the level no longer tracking the entity, whatever removed it. */
    public void onRemovedFromWorld() {
    }

    public void m_146870_() {
        m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Nullable
    public Entity.RemovalReason getRemovalReason() {
        return removalReason;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        m_146922_(yRot);
        setXRot(xRot);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + height * scale;
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public AABB m_20191_() {
        double w = width / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    public float m_20205_() {
        return width;
    }

    public float m_20206_() {
        return height;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Unit vector the entity faces horizontally (yaw only). */
    public Vec3 getViewVector() {
        double rad = yRot * Math.PI / 180.0D;
        return new Vec3(-Math.sin(rad), 0.0D, Math.cos(rad));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public double m_20238_(Vec3 vec) {
        return m_20275_(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity entity) {
        return m_20275_(entity.x, entity.y, entity.z);
    }

    /** Plays a sound at the entity in its sound source (recorded on the level). */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // There is no silent check here, whereas vanilla plays nothing for a silent entity.
        if (sound != null) {
            level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
        }
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * Only removal makes an entity invulnerable here, whereas vanilla also honours the
     * invulnerable flag and ignores fire damage on fire-immune entities.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return m_213877_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** Drops the stack as an item entity at the entity's feet (10 ticks pick-up delay). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        // There is no client-side check here, whereas vanilla returns null on a client level.
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
        itemEntity.setDefaultPickUpDelay();
        level.m_7967_(itemEntity);
        return itemEntity;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    /** Writes the entity (UUID, position, rotation and the subclass data) without its type id. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // These keys differ from vanilla's, which stores the position in a Pos list and the
        // rotation in a Rotation list, so vanilla entity data does not load through this stub.
        tag.m_128362_("UUID", uuid);
        tag.putDouble("PosX", x);
        tag.putDouble("PosY", y);
        tag.putDouble("PosZ", z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        yRot = tag.getFloat("YRot");
        xRot = tag.getFloat("XRot");
        m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_8097_();

    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK;
    }
}
