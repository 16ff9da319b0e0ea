// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on an {@link IEventBus}. */
public class Event {
}
