package net.minecraft.world.entity.ai.goal;

/** Stand-in for the game's Goal: a behaviour a mob registers. The stand-in runs no AI, so a goal only keeps what it is given. */
public abstract class Goal {
}
