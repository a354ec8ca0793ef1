package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Projectile: an entity with an owner. */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Keeps only the reference, while the game's projectile also records the owner's UUID.
     */
    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }
}
