// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Vanilla has ten sources in another order, so ordinals differ.
     */
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS;
}
