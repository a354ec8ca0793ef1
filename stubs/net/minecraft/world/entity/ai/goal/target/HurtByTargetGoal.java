package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Stand-in for the game's HurtByTargetGoal: keeps its mob, which fights back whoever hurt it. The stand-in runs no AI. */
public class HurtByTargetGoal extends Goal {
    protected final PathfinderMob mob;

    public HurtByTargetGoal(PathfinderMob mob) {
        this.mob = mob;
    }
}
