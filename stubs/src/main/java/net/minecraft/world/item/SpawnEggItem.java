// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** A spawn egg keeping its entity type and its two colours. */
public class SpawnEggItem extends Item {
    @Nullable private final EntityType<? extends Mob> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** Tint colour of a layer: 0 = background, any other = highlight (spots). */
    public int getColor(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    /**
     * Takes no tag; vanilla reads a type from the stack's entity tag first.
     */
    public EntityType<? extends Mob> getDefaultType() {
        return defaultType;
    }
}
