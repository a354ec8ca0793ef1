package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Bogged. */
public class Bogged extends Monster {
    /**
     * The game's superclass is AbstractSkeleton.
     */
    public Bogged(EntityType<? extends Bogged> type, Level level) {
        super(type, level);
    }
}
