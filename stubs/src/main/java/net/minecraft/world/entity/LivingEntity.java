// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A living entity: attributes from its type's supplier, health, equipment, item use, hurt (shield blocking, 10 ticks
 * of invulnerability as vanilla, knockback from the attacker, hurt sound), death (death sound, custom death loot, then
 * removal with KILLED), line of sight and knockback.
 */
public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    protected int f_20891_;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    @Nullable private InteractionHand usedHand;
    private int ticksUsingItem;
    private boolean usingItem;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtByPlayerTime;
    public int invulnerableTime;
    private float lastHurt;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(entityType);
        for (Map.Entry<Attribute, Double> entry : supplier.getBaseValues().entrySet()) {
            attributes.put(entry.getKey(), new AttributeInstance(entry.getKey(), entry.getValue()));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.f_41583_);
        }
        this.health = m_21233_();
    }

    /** MAX_HEALTH, MOVEMENT_SPEED, KNOCKBACK_RESISTANCE, ARMOR and ARMOR_TOUGHNESS at their defaults. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22285_);
    }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        if (!m_213877_() && !dead) {
            m_8107_();
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
    }

    /** The AI step: the server AI of mobs, then the motion. */
    public void m_8107_() {
        // Here aiStep is only the server AI plus the plain motion, whereas vanilla's also covers
        // jumping, travel with gravity and collisions, and pushing nearby entities.
        serverAiStep();
        applyMotion();
    }

    protected void serverAiStep() {
    }

    // ---- attributes and health ----

    @Nullable public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        }
        return instance.getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public int m_213860_() {
        return 0;
    }

    // ---- equipment and hands ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public abstract HumanoidArm m_5737_();

    public void m_6674_(InteractionHand hand) {
    }

    // ---- item use ----

    /** Starts using the stack in the hand (draw a bow, load a crossbow, raise a shield). */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !usingItem) {
            useItem = stack;
            usedHand = hand;
            ticksUsingItem = 0;
            usingItem = true;
        }
    }

    private void updatingUsingItem() {
        if (!usingItem) {
            return;
        }
        ItemStack inHand = m_21120_(usedHand);
        if (inHand.m_41619_() || inHand.m_41720_() != useItem.m_41720_()) {
            m_5810_();
            return;
        }
        useItem = inHand;
        ticksUsingItem++;
        int duration = useItem.m_41720_().getUseDuration(useItem);
        int remaining = duration - ticksUsingItem;
        useItem.m_41720_().onUseTick(m_9236_(), this, useItem, remaining);
        if (duration > 0 && remaining == 0 && !usesOnRelease(useItem)) {
            ItemStack result = useItem.m_41720_().finishUsingItem(useItem, m_9236_(), this);
            setItemInHand(usedHand, result);
            m_5810_();
        }
    }

    /**
     * Vanilla decides this with the item's useOnRelease, which is true only for the crossbow,
     * whereas this stub also counts bows and shields, so they never finish on their own.
     */
    private static boolean usesOnRelease(ItemStack stack) {
        UseAnim anim = stack.m_41720_().getUseAnimation(stack);
        return anim == UseAnim.CROSSBOW || anim == UseAnim.BOW || anim == UseAnim.BLOCK;
    }

    public boolean m_6117_() {
        return usingItem;
    }

    public ItemStack m_21211_() {
        return usingItem ? useItem : ItemStack.f_41583_;
    }

    public InteractionHand m_7655_() {
        return usedHand != null ? usedHand : InteractionHand.MAIN_HAND;
    }

    public int m_21252_() {
        return usingItem ? ticksUsingItem : 0;
    }

    /** Use ticks left: the item's use duration minus the ticks used. */
    public int getUseItemRemainingTicks() {
        return usingItem ? useItem.m_41720_().getUseDuration(useItem) - ticksUsingItem : 0;
    }

    /** Lets go of the used item: calls the item's releaseUsing with the ticks left, then stops using it. */
    public void m_21253_() {
        if (usingItem && !useItem.m_41619_()) {
            useItem.m_41720_().releaseUsing(useItem, m_9236_(), this, getUseItemRemainingTicks());
        }
        m_5810_();
    }

    public void m_5810_() {
        usingItem = false;
        useItem = ItemStack.f_41583_;
        ticksUsingItem = 0;
    }

    /** Blocking: using a shield for at least 5 ticks. */
    public boolean isBlocking() {
        if (!usingItem || useItem.m_41619_()) {
            return false;
        }
        boolean shield = useItem.m_41720_() instanceof ShieldItem
                || useItem.m_41720_().getUseAnimation(useItem) == UseAnim.BLOCK;
        return shield && ticksUsingItem >= 5;
    }

    /** True when a raised shield faces where the damage comes from. */
    public boolean m_21275_(DamageSource source) {
        if (!isBlocking()) {
            return false;
        }
        // Piercing arrows are blocked like any other source here, whereas vanilla lets an arrow
        // with a pierce level above 0 through a raised shield.
        Vec3 from = source.getSourcePosition();
        if (from == null) {
            return false;
        }
        Vec3 view = getViewVector();
        double dx = m_20185_() - from.f_82479_;
        double dz = m_20189_() - from.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4D) {
            return false;
        }
        return (dx / length) * view.f_82479_ + (dz / length) * view.f_82481_ < 0.0D;
    }

    // ---- hurt and death ----

    public boolean canAttack(LivingEntity target) {
        if (target instanceof Player && m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL) {
            return false;
        }
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !m_5833_() && m_6084_();
    }

    @Nullable public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        f_20891_ = 0;
        boolean blocked = false;
        if (amount > 0.0F && m_21275_(source)) {
            amount = 0.0F;
            blocked = true;
            if (!source.isProjectile() && source.m_7640_() instanceof LivingEntity attacker) {
                attacker.m_147240_(0.5D, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
            }
        }
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player) {
            lastHurtByPlayerTime = 100;
        }
        if (fresh && attacker != null) {
            double dx = attacker.m_20185_() - m_20185_();
            double dz = attacker.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            m_147240_(0.4D, dx, dz);
        }
        // There is no totem check before death here, and the death sound plays at volume and pitch
        // 1 instead of vanilla's sound volume and voice pitch.
        if (m_21224_()) {
            SoundEvent deathSound = m_5592_();
            if (fresh && deathSound != null) {
                m_5496_(deathSound, 1.0F, 1.0F);
            }
            die(source);
        } else if (fresh) {
            playHurtSound(source);
        }
        return !blocked || amount > 0.0F;
    }

    /**
     * Armor, effects, enchantments and absorption do not reduce the amount here, whereas vanilla's
     * actuallyHurt applies all of them.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (amount > 0.0F) {
            m_21153_(health - amount);
        }
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        if (sound != null) {
            m_5496_(sound, 1.0F, 1.0F);
        }
    }

    /** Death: the custom death loot, then removal with KILLED. */
    public void die(DamageSource source) {
        if (m_213877_() || dead) {
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            // Only the custom death loot runs here, always with looting 0, whereas vanilla's
            // dropAllDeathLoot also rolls the loot table, the equipment and the experience, with
            // the killer's looting level.
            m_7472_(source, 0, lastHurtByPlayerTime > 0);
        }
        // Removal happens at once here, whereas vanilla keeps the body for 20 ticks of its death
        // animation before removing it with KILLED.
        m_142687_(Entity.RemovalReason.KILLED);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    @Nullable protected SoundEvent m_5592_() {
        return null;
    }

    @Nullable protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** Pushes the entity away from (x, z) relative to it: (x, z) points at the source. */
    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0D - (resistance != null ? resistance.getValue() : 0.0D);
        if (strength <= 0.0D) {
            return;
        }
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-7D) {
            return;
        }
        double kx = x / length * strength;
        double kz = z / length * strength;
        Vec3 motion = m_20184_();
        // Vertical motion is left unchanged here, whereas vanilla also lifts an entity on the
        // ground by up to 0.4.
        m_20334_(motion.f_82479_ / 2.0D - kx, motion.f_82480_, motion.f_82481_ / 2.0D - kz);
    }

    /** A clip between the eyes: true when no block is in between (within 128 blocks). */
    public boolean m_142582_(Entity entity) {
        if (entity.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = entity.m_146892_();
        if (from.distanceTo(to) > 128.0D) {
            return false;
        }
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    /** The pick-up animation of an item (nothing to show here). */
    public void m_7938_(Entity entity, int amount) {
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    // ---- save ----

    public void m_7380_(CompoundTag tag) {
        // Only health is saved here, whereas vanilla also saves attributes, effects, hurt and
        // death timers and more.
        tag.putFloat("Health", health);
    }

    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health")) {
            health = tag.getFloat("Health");
        }
    }

    protected void m_8097_() {
    }
}
