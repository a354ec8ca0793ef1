package net.minecraft.world;

/** Stand-in for the game's Difficulty. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
