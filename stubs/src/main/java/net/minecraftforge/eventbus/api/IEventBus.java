// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * post returns nothing here; Forge's post returns whether the event was cancelled.
 */
public interface IEventBus {
    /** Listens for the event type that the consumer takes (resolved from the lambda or method reference). */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** A Class: its static {@link SubscribeEvent} methods; any other object: its instance ones. */
    void register(Object target);

    /** Hands the event to every listener of its type (or a supertype), in the order they were added. */
    void post(Event event);
}
