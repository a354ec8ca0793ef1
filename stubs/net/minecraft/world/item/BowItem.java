package net.minecraft.world.item;


/** Stand-in for the game's BowItem: a weapon that shoots arrows. */
public abstract class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }
}
