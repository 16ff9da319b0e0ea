/*
 * Decides whether an entity sides with the bandits. A living entity counts if its registered type
 * key has an m_135827_ value equal to the mod id, or if the key's full text is in the configured
 * ally list.
 */
package org.com.bandits;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class BanditRelations {
    private BanditRelations() {
    }

    public static boolean isBanditAlly(@Nullable Entity entity) {
        // A null or non-living entity fails this pattern match and falls through to false.
        if (entity instanceof LivingEntity living) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(living.m_6095_());
            if (key == null) {
                return false;
            }
            if (Bandits.MODID.equals(key.m_135827_())) {
                return true;
            }
            // The match uses the key's string form, so config entries must be the exact
            // "modid:name" text, for example bandits:bandit.
            return BanditConfig.ALLY_ENTITY_TYPE_LIST.get().contains(key.toString());
        }
        return false;
    }
}
