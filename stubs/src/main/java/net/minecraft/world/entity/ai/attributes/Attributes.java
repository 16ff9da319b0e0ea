// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = null;
    public static final Attribute f_22277_ = null;
    public static final Attribute f_22279_ = null;
    public static final Attribute f_22281_ = null;
    public static final Attribute f_22284_ = null;
    public static final Attribute f_22285_ = null;
}
