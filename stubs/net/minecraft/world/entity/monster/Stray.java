package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Stray. */
public class Stray extends Monster {
    /**
     * The game's superclass is AbstractSkeleton.
     */
    public Stray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }
}
