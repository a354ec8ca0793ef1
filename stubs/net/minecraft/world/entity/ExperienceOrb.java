package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for the game's ExperienceOrb. */
public class ExperienceOrb extends Entity {
    /**
     * It carries no experience value, unlike the game's orb.
     */
    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }
}
