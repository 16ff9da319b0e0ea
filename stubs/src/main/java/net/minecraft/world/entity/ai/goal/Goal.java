// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public Goal() {
    }
    public boolean m_183429_() { return false; }
    public void m_7021_(EnumSet<Goal.Flag> flags) { }
    public abstract boolean m_8036_();
    public void m_8037_() { }
    public void m_8041_() { }
    public boolean m_8045_() { return false; }
    public void m_8056_() { }

    public enum Flag {
        MOVE, LOOK;
    }
}
