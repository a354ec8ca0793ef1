/*
 * A bow whose shots get bonus damage and heal and feed the shooter, with a "maximumOutput" boolean
 * item component that makes the stack take no durability, fire at full power however briefly it is
 * drawn, and give its arrows a large flat damage bonus. The stack component is read by the
 * tooltip, the durability overrides, releaseUsing, shoot and inventoryTick. shoot copies the state
 * onto each spawned projectile as entity tags. The nested damage handler reads those tags back
 * when the projectile hits, so a bow stack's settings reach the hit only through its projectiles.
 * inventoryTick also raises mid-range enchantment levels to fixed higher ones while the bow sits
 * in an inventory.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bow that uses vanilla draw and projectile creation but replaces the charge curve, the shot loop
 * and the durability rules.
 */
public class WitherizedDiamondBowItem extends BowItem {
    /**
     * Returned by getDefaultProjectileRange, replacing the vanilla bow's value.
     */
    public static final int DEFAULT_RANGE = 25;

    /**
     * Unstackable, 4096 durability, not destroyed by fire or lava, rare rarity.
     */
    public WitherizedDiamondBowItem() {
        super(
                new Properties()
                        .rarity(Rarity.RARE)
                        .stacksTo(1)
                        .durability(4096)
                        .fireResistant()
        );
    }

    /**
     * Return the enchantability factor of the item.
     */
    public int getEnchantmentValue(ItemStack pStack) {
        return 32;
    }

    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // Because the use time is this long, releaseUsing's getUseDuration minus timeLeft equals
        // the number of ticks the bow was held.
        return 72000;
    }

    public UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.BOW;
    }

    /**
     * Maps ticks held to power: p = charge / 5, then (p² + 2p) / 3, capped at 1.45. For example, 5
     * ticks gives p = 1 and power 1.0, 6 ticks gives about 1.28, and 7 ticks gives about 1.59,
     * which is clipped to 1.45, so seven or more ticks is full draw.
     */
    public static float getPowerForTime(int pCharge) {
        float power = (float)pCharge / 5.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        if (power > 1.45F) {
            power = 1.45F;
        }

        return power;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltipComponents, flag);
        boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
        if (maximumOutput) {
            tooltipComponents.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // With maximumOutput set, the requested wear becomes 0, so vanilla damage calls leave the
        // stack intact.
        boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
        if (maximumOutput){
            return 0;
        }
        return super.damageItem(stack, amount, entity, onBroken);
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
        if (maximumOutput){
            return false;
        }
        return super.isDamageable(stack);
    }

    @Override
    public int getDamage(@NotNull ItemStack stack) {
        // Reports 0 damage for maximumOutput stacks even if a damage value is stored;
        // inventoryTick also resets it to 0.
        boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
        if (maximumOutput){
            return 0;
        }
        return super.getDamage(stack);
    }

    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pHand);
        // The draw can start if the player has ammo or the bow has Infinity, and players with
        // infinite materials may draw without either.
        boolean flag = !pPlayer.getProjectile(itemstack).isEmpty();
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(pPlayer, Enchantments.INFINITY), itemstack) > 0) {
            flag = true;
        }

        // A non-null result from the nock event replaces this method's own decision.
        InteractionResultHolder<ItemStack> ret = EventHooks.onArrowNock(itemstack, pLevel, pPlayer, pHand, flag);
        if (ret != null) return ret;

        if (!pPlayer.hasInfiniteMaterials() && !flag) {
            return InteractionResultHolder.fail(itemstack);
        } else {
            pPlayer.startUsingItem(pHand);
            return InteractionResultHolder.consume(itemstack);
        }
    }

    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            ItemStack ammo = player.getProjectile(stack);
            // With Infinity, the found ammo is swapped for a new single-arrow stack, so a shot is
            // possible even with no arrows carried.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.INFINITY), stack) > 0) {
                ammo = new ItemStack(Items.ARROW);
            }

            if (!ammo.isEmpty() ) {
                int charge = this.getUseDuration(stack, entity) - timeLeft;
                charge = EventHooks.onArrowLoose(stack, level, player, charge, !ammo.isEmpty());
                // A listener of the loose event can return a negative charge to cancel the shot.
                if (charge < 0) return;

                float power = getPowerForTime(charge);
                boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
                // maximumOutput skips the charge curve, so even a 0-tick release shoots at the
                // 1.45 cap and counts as critical.
                if(maximumOutput){
                    power = 1.45f;
                }
                // Without maximumOutput, only a 0-tick release is dropped: 1 tick already gives
                // power of about 0.147.
                if (!(power < 0.1D)) {
                    List<ItemStack> list = draw(stack, ammo, player);
                    if (level instanceof ServerLevel worldServer && !list.isEmpty()) {
                        // Projectiles are spawned on the server only, at power × 3 speed (4.35 at
                        // the cap), with no random spread, and are critical only when power
                        // reached the 1.45 cap. Sound and stat still run on both sides.
                        shoot(worldServer, player, player.getUsedItemHand(), stack, list, power * 3.0F, 0.0F, power >= 1.45f, null);
                    }
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
                    player.awardStat(Stats.ITEM_USED.get(this));
                }
            }
        }
    }

    /**
     * Fans several projectiles evenly over the enchantment spread and alternates sides. With 3
     * arrows and spread 10, angleStep is 10 and offset 0, giving angles 0, -10 and 10. With 2
     * arrows, angleStep is 20 and offset 10, giving 10 and -10.
     */
    protected void shoot(ServerLevel pLevel, LivingEntity pShooter, InteractionHand pHand, ItemStack pStack, List<ItemStack> pAmmo, float pVelocity, float pInaccuracy, boolean pIsCrit, @javax.annotation.Nullable LivingEntity pTarget) {
        float spread = EnchantmentHelper.processProjectileSpread(pLevel, pStack, pShooter, 0.0F);
        float angleStep = pAmmo.size() == 1 ? 0.0F : 2.0F * spread / (float)(pAmmo.size() - 1);
        float angleOffset = (float)(pAmmo.size() - 1) % 2.0F * angleStep / 2.0F;
        float side = 1.0F;

        for(int i = 0; i < pAmmo.size(); ++i) {
            ItemStack itemstack = pAmmo.get(i);
            if (!itemstack.isEmpty()) {
                float angle = angleOffset + side * (float)((i + 1) / 2) * angleStep;
                side = -side;
                Projectile projectile = this.createProjectile(pLevel, pShooter, pStack, itemstack, pIsCrit);
                this.shootProjectile(pShooter, projectile, i, pVelocity, pInaccuracy, angle, pTarget);
                pLevel.addFreshEntity(projectile);
                // These tags are set after the projectile is added to the world and are what the
                // damage handler checks on hit.
                TagHelper.entityGetOrCreate.putBoolean(projectile, "increaseDamage1", true);
                TagHelper.entityGetOrCreate.putBoolean(projectile, "increaseDamage2", true);
                boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(pStack, "maximumOutput");
                // Each projectile costs durability as vanilla computes for its ammo, unless
                // maximumOutput is set. In that case the projectile is tagged instead so the
                // handler applies the flat bonus.
                if(!maximumOutput) {
                    pStack.hurtAndBreak(this.getDurabilityUse(itemstack), pShooter, LivingEntity.getSlotForHand(pHand));
                }
                else {
                    TagHelper.entityGetOrCreate.putBoolean(projectile, "maximumOutput", true);
                }
                // Stops the fan once the bow breaks partway through, so no more projectiles are
                // fired.
                if (pStack.isEmpty()) {
                    return;
                }
            }
        }

    }

    @NotNull
    @Override
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        return ARROW_ONLY;
    }

    @Override
    public int getDefaultProjectileRange() {
        return DEFAULT_RANGE;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Raise mid-level enchantments to this bow's boosted levels
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.POWER), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.POWER), stack) > 4) {
            // The bow is stripped and re-enchanted at 7 when Power is 5 or 6. After that the level
            // check fails, so it runs once, and levels 1 to 4 stay as they are.
            ModHelper.removeEnchant(stack, Enchantments.POWER);
            ModHelper.enchant(stack, Enchantments.POWER, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Unbreaking 3–6 becomes 7 and Piercing 4–6 becomes 7, in the same remove-then-add way.
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PIERCING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PIERCING), stack) > 3) {
            ModHelper.removeEnchant(stack, Enchantments.PIERCING);
            ModHelper.enchant(stack, Enchantments.PIERCING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Quick Charge 3 or 4 becomes 5. Levels already at or above the target are never changed
        // by these checks.
        if (EnchantmentHelper.getTagEnchantmentLevel((ModHelper.getEnchantmentHolder(entity, Enchantments.QUICK_CHARGE)), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel((ModHelper.getEnchantmentHolder(entity, Enchantments.QUICK_CHARGE)), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.QUICK_CHARGE);
            ModHelper.enchant(stack, Enchantments.QUICK_CHARGE, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        boolean maximumOutput = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
        if(maximumOutput){
            // Clears any damage that a maximumOutput stack picked up.
            stack.setDamageValue(0);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }

    /**
     * Static listener registered through the annotation. It acts only on hits whose direct source
     * is a projectile shot by a player.
     */
    @EventBusSubscriber(modid = "heaven_block")
    public static class witherizedAbilityHandler{
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingDamageEvent.Pre event){
            if (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof Player shooter&&event.getSource().getDirectEntity() instanceof Projectile projectile){
                if(TagHelper.entityGetOrCreate.getBoolean(projectile, "increaseDamage2")){
                    // Adds 2 per Strength amplifier, so Strength I (amplifier 0) adds nothing and
                    // Strength II adds 2. A negative amplifier is made positive.
                    int amplifier = 0;
                    if(shooter.hasEffect(MobEffects.DAMAGE_BOOST)){
                        amplifier = shooter.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier();
                        amplifier = Math.abs(amplifier);
                    }
                    event.setNewDamage(event.getNewDamage()+(2*amplifier));
                    // Players take (damage + 2) × 1.2, so 6 becomes 9.6. Other targets take
                    // (damage + 3.23) × 1.618, so 6 becomes about 14.93.
                    if(event.getEntity() instanceof Player){
                        event.setNewDamage(event.getNewDamage()+2f);
                        event.setNewDamage((event.getNewDamage()*1.2f));
                    }
                    else {
                        event.setNewDamage(event.getNewDamage()+3.23f);
                        event.setNewDamage((event.getNewDamage()*1.618f));
                    }
                    // If the target has more than 15 invulnerability ticks left, they are cut to
                    // 15.
                    if(ModHelper.getRemainInvulTick(event.getEntity())>15){
                        ModHelper.setRemainInvulTick(event.getEntity(), 15);
                    }
                    // The 2 health is only given to a living shooter. Food and saturation are
                    // added either way, up to the full 20.
                    if(shooter.getHealth()>0) {
                        shooter.setHealth(shooter.getHealth() + 2f);
                    }
                    shooter.getFoodData().setFoodLevel(Math.min(shooter.getFoodData().getFoodLevel() + 1, 20));
                    shooter.getFoodData().setSaturation(Math.min(shooter.getFoodData().getSaturationLevel() + 1, 20f));
                }
                // Bows with maximumOutput also set increaseDamage2, so this flat +10000 for
                // players or +25000 for others is added after the multiplier above and is not
                // scaled by it.
                if(TagHelper.entityGetOrCreate.getBoolean(projectile, "maximumOutput")){
                    if(event.getEntity() instanceof Player){
                        event.setNewDamage(event.getNewDamage()+10000);
                    }
                    else {
                        event.setNewDamage(event.getNewDamage()+25000f);
                    }

                }
            }
        }
    }

}
