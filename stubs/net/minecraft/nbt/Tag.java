package net.minecraft.nbt;

/** Stand-in for the game's Tag: a value stored in a compound. */
public interface Tag {
    Tag copy();
}
