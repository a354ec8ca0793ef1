package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Skeleton. */
public class Skeleton extends Monster {
    /**
     * The game's superclass is AbstractSkeleton.
     */
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }
}
