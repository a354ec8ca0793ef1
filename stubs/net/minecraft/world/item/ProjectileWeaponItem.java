package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's ProjectileWeaponItem: drawing ammunition and making and aiming the projectiles. */
public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.is(Items.ARROW);

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    public abstract int getDefaultProjectileRange();

    protected abstract void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon,
                                  List<ItemStack> projectiles, float velocity, float inaccuracy, boolean isCrit,
                                  @Nullable LivingEntity target);

    /** One arrow taken from the ammunition; a player with infinite materials keeps the ammunition. */
    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        // Unlike the game, enchantments never change the arrow count or spare the ammo.
        if (ammo.isEmpty()) {
            return List.of();
        }
        boolean infinite = shooter instanceof Player player && player.hasInfiniteMaterials();
        return List.of(infinite ? ammo.copyWithCount(1) : ammo.split(1));
    }

    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean isCrit) {
        AbstractArrow arrow = new Arrow(level, shooter, ammo.copyWithCount(1), weapon);
        arrow.setCritArrow(isCrit);
        return arrow;
    }

    protected int getDurabilityUse(ItemStack ammo) {
        return 1;
    }

    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity,
                                   float inaccuracy, float angle, @Nullable LivingEntity target) {
        // Pitch, inaccuracy and target are ignored, unlike the game, which aims along the full
        // look direction with random spread.
        float yaw = (shooter.getYRot() + angle) * (float) (Math.PI / 180.0);
        projectile.setDeltaMovement(new Vec3(-Mth.sin(yaw) * velocity, 0.0, Mth.cos(yaw) * velocity));
    }
}
