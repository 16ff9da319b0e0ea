// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    /** The live entities of the class whose boxes meet the area and that pass the filter. */
    <T extends Entity> List<T> m_6443_(Class<T> entityClass, AABB area, Predicate<? super T> filter);

    List<? extends Player> m_6907_();
}
