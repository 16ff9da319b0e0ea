// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No priority or receiveCanceled elements here, unlike Forge's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
