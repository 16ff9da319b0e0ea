// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: its inventory holds its hands and armour; creative and spectator players take no damage and are no enemies. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        if (profile != null && profile.getId() != null) {
            setUUID(profile.getId());
        }
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET -> inventory.armor.get(0);
            case LEGS -> inventory.armor.get(1);
            case CHEST -> inventory.armor.get(2);
            case HEAD -> inventory.armor.get(3);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack value = stack == null ? ItemStack.f_41583_ : stack;
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, value);
            case OFFHAND -> inventory.offhand.set(0, value);
            case FEET -> inventory.armor.set(0, value);
            case LEGS -> inventory.armor.set(1, value);
            case CHEST -> inventory.armor.set(2, value);
            case HEAD -> inventory.armor.set(3, value);
        }
    }

    public HumanoidArm m_5737_() {
        // Always right here, while vanilla returns the main arm the player chose, which may be
        // left.
        return HumanoidArm.RIGHT;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Creative and spectator players resist every source here, while vanilla still lets damage
        // that bypasses invulnerability, such as falling out of the world, hurt them.
        return super.isInvulnerableTo(source) || m_7500_() || m_5833_();
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !m_7500_() && super.canBeSeenAsEnemy();
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();
}
