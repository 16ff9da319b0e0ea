// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A behaviour of a mob: started when it can be used, ticked while running, stopped when it can't continue. */
public abstract class Goal {
    private final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

    public Goal() {
    }

    public boolean m_183429_() {
        return false;
    }

    public boolean isInterruptable() {
        return true;
    }

    public void m_7021_(EnumSet<Goal.Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Goal.Flag> getFlags() {
        return flags;
    }

    public abstract boolean m_8036_();

    public void m_8037_() {
    }

    public void m_8041_() {
    }

    public boolean m_8045_() {
        return m_8036_();
    }

    public void m_8056_() {
    }

    public enum Flag {
        /**
         * The game's Flag also has JUMP, which this stub lacks.
         */
        MOVE, LOOK, TARGET;
    }
}
