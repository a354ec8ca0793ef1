package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's BowItem, the plain bow: drawn while the player has an arrow or infinite materials, it shoots
 * one arrow on release with the draw's power and wears by 1.
 */
public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties);
    }

    public static float getPowerForTime(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!player.hasInfiniteMaterials() && player.getProjectile(stack).isEmpty()) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }
        ItemStack ammo = player.getProjectile(stack);
        float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft);
        if (ammo.isEmpty() || power < 0.1F) {
            return;
        }
        // Unlike the game, no shooting sound plays and no use statistic is awarded.
        List<ItemStack> arrows = draw(stack, ammo, player);
        if (level instanceof ServerLevel server && !arrows.isEmpty()) {
            shoot(server, player, player.getUsedItemHand(), stack, arrows, power * 3.0F, 1.0F, power == 1.0F, null);
        }
    }

    @Override
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon,
                         List<ItemStack> projectiles, float velocity, float inaccuracy, boolean isCrit,
                         @Nullable LivingEntity target) {
        // Every projectile leaves at angle 0 here, while the game spreads several projectiles
        // apart by an angle.
        for (int i = 0; i < projectiles.size(); i++) {
            Projectile projectile = createProjectile(level, shooter, weapon, projectiles.get(i), isCrit);
            shootProjectile(shooter, projectile, i, velocity, inaccuracy, 0.0F, target);
            level.addFreshEntity(projectile);
            weapon.hurtAndBreak(getDurabilityUse(projectiles.get(i)), shooter, LivingEntity.getSlotForHand(hand));
        }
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
