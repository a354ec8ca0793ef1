package net.minecraft.world.item;

import java.util.function.Predicate;

/** Stand-in for the game's BowItem: a weapon that shoots arrows. */
public abstract class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    @Override
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        return ARROW_ONLY;
    }

    @Override
    public int getDefaultProjectileRange() {
        return 15;
    }
}
