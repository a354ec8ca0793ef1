package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Arrow: shot from the shooter's eyes, owned by the shooter. */
public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItem, ItemStack firedFromWeapon) {
        super(EntityType.ARROW, level);
        setPos(owner.getX(), owner.getY() + owner.getEyeHeight() - 0.1, owner.getZ());
        setOwner(owner);
    }
}
