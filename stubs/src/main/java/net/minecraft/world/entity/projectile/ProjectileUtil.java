// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ProjectileUtil {
    /** The main hand if it holds a matching item, else the off hand (Forge's overload). */
    public static InteractionHand getWeaponHoldingHand(LivingEntity livingEntity, Predicate<Item> itemPredicate) {
        return itemPredicate.test(livingEntity.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /** The arrow a mob shoots: made by the arrow item, owned by the shooter at its eye; base damage from the draw power. */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float velocity) {
        ArrowItem arrowItem = (ArrowItem) (arrowStack.m_41720_() instanceof ArrowItem ? arrowStack.m_41720_() : Items.f_42412_);
        AbstractArrow arrow = arrowItem.createArrow(shooter.m_9236_(), arrowStack, shooter);
        // Only velocity x 2 here; vanilla adds a random, difficulty-scaled part and enchantment
        // effects.
        arrow.m_36781_(velocity * 2.0F);
        return arrow;
    }
}
