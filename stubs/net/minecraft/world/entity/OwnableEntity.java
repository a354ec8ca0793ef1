package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

/** Stand-in for the game's OwnableEntity. */
public interface OwnableEntity {
    @Nullable
    UUID getOwnerUUID();
}
