// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent m_262824_(ResourceLocation location) { return null; }
}
