// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11747_ = null;
    public static final SoundEvent f_11749_ = null;
    public static final SoundEvent f_12346_ = null;
    public static final SoundEvent f_12382_ = null;
}
