package net.minecraft.world.level.dimension;

/** Stand-in for the game's DimensionType. */
public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType();
}
