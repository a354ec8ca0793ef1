package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's WitherSkeleton. */
public class WitherSkeleton extends Monster {
    /**
     * The game's superclass is AbstractSkeleton.
     */
    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) {
        super(type, level);
    }
}
