package net.minecraft.world.entity.player;

/** Stand-in for the game's Abilities. */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
}
