// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
