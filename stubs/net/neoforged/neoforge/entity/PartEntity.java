package net.neoforged.neoforge.entity;

import net.minecraft.world.entity.Entity;

/** Stand-in for the loader's PartEntity: one part of a multipart entity. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.level());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
