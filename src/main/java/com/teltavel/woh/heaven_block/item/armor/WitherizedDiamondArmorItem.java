/*
 * Defines the four pieces of a wither-themed diamond armor set and a static event handler that
 * gives a full set its defensive powers. Each piece tops up its own enchantments in inventoryTick.
 * When its stack has the maximumOutput component, a piece also stops taking wear and lifts those
 * enchantments further. The handler works from per-player values stored through TagHelper (hRTR,
 * canceledTheDeath, temporaryDeathBypassCooldown, getRekt) and from the prevHealth field held on
 * the item objects. onAttack records health before a hit, onGetHurt shrinks the damage, onDeath
 * may cancel the death, and onPlayerUpdate counts down the cooldown that lets onDeath cancel
 * again.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the four pieces. Its constructor is private, so only the nested Helmet, Chestplate,
 * Leggings and Boots classes create instances, each passing its slot type and durability.
 */
public class WitherizedDiamondArmorItem extends ArmorItem {
    private static final int durabilityFactor = 573;
    /**
     * Health the wearer had when the latest incoming hit arrived. setPreHealth writes it from
     * onAttack and onDeath reads it. It is a field of the item object, not of the player or the
     * stack, so one value serves whoever is wearing that piece.
     */
    private float prevHealth;

    /**
     * The parameter is a boxed Float and is unboxed on assignment, so passing null throws a
     * NullPointerException here. The shown caller passes player.getHealth(), which is never null.
     */
    public void setPrevHealth(Float value) {
        this.prevHealth = value;
    }

    /**
     * onDeath reads this only through the chestplate in armor slot 2, so of the four copies
     * setPreHealth writes, the chestplate's is the one that decides a save.
     */
    public float getPrevHealth() {
        return this.prevHealth;
    }

    /**
     * When true for the wearer, onDeath skips both the one-shot save and the timed death cancel.
     * It is kept on the wearer, as every wearer shares this item.
     */
    public boolean isGetRekt(Player player) {
        return TagHelper.entityGetOrCreate.getBoolean(player, "getRekt");
    }

    /**
     * setRekt calls this once per piece. Because the flag is stored on the player under one key,
     * the four calls write the same value four times.
     */
    public void setGetRekt(Player player, boolean value) {
        TagHelper.entityGetOrCreate.putBoolean(player, "getRekt", value);
    }


    /**
     * Every piece uses the same material from ModArmorMaterials, is rare, stacks to one and
     * survives fire. Each subclass supplies only the slot type and a Properties object already
     * carrying its durability.
     */
    private WitherizedDiamondArmorItem(Type type, Properties properties) {
        super(ModArmorMaterials.WITHERIZED_DIAMOND_ARMOR_MATERIAL, type, properties.rarity(Rarity.RARE).stacksTo(1).fireResistant());
    }

    /* Helmet */
    public static class Helmet extends WitherizedDiamondArmorItem {
        public Helmet() {
            // 9168 is the wear the helmet can take before breaking. While maximumOutput is set,
            // damageItem, isDamageable and getDamage below stop that wear from applying at all.
            super(Type.HELMET, new Properties().durability(9168));
        }

        /**
         * Client-side tooltip. After the parent's lines it adds one gray, italic, translated line
         * when the stack's maximumOutput component is true, so the upgraded state is visible
         * without opening data.
         */
        @OnlyIn(Dist.CLIENT)
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext worldIn, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, worldIn, list, flag);
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * With maximumOutput this returns 0 at once: the stack is not worn down and onBroken is
         * never called. Without it the parent's usual wear handling runs with the given amount.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Reporting the stack as not damageable while maximumOutput is set lets any caller that
         * checks this skip wear entirely. This works alongside damageItem returning 0.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return false;
            }
            return super.isDamageable(stack);
        }

        /**
         * Reports zero damage with maximumOutput, so the stack reads as unworn even on a tick
         * before inventoryTick resets its stored damage value.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.getDamage(stack);
        }

        /**
         * With maximumOutput the wearer counts as calming piglins. Otherwise this returns false
         * outright instead of asking the parent class.
         */
        @Override
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * With maximumOutput the helmet acts as an enderman mask for the player. Otherwise the
         * answer is a plain false rather than the parent's.
         */
        @Override
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * The game calls this for the stack each tick while it is in an entity's inventory, worn
         * or not. Each check rewrites an enchantment only when its level lies inside a window, so
         * a missing enchantment (level 0) is never added. Example: Protection V passes 5 < 7 and 5
         * > 3, is removed and re-added at VII. On later ticks 7 fails the < 7 test, so nothing
         * changes. Levels at or below the window's floor, or at or above its target, are left
         * alone.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level worldIn, @NotNull Entity entityIn, int itemSlot, boolean isSelected) {
            // Protection IV to VI becomes VII. The old entry is removed before ModHelper.enchant
            // writes the new level, and the level is read twice per check.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, worldIn);
                // Every upgrade also runs the parent's inventoryTick on the spot. In a tick where
                // several enchantments change, the parent therefore runs several times, plus once
                // more at the end.
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Fire Protection follows the same IV-to-VI window as Protection, ending at VII.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Blast Protection IV to VI becomes VII.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Projectile Protection IV to VI becomes VII.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Feather Falling IV to VI becomes VII.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Unbreaking has a wider window: III through IX becomes X, the same level the
            // maximumOutput block below aims for.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Thorns III through VI becomes VII. Its lower bound is 2, unlike the protection
            // family's 3.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.RESPIRATION), stack) < 3 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.RESPIRATION), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.RESPIRATION);
                ModHelper.enchant(stack, Enchantments.RESPIRATION, 3, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // With maximumOutput any level from 1 to 9 is lifted to X. Levels are read again here,
            // so a stack can climb twice in one tick. Example: Protection V goes to VII above,
            // then VII to X here. Protection II, which the first check skips, also reaches X here.
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                // Resets the stored damage every tick while maximumOutput is set, undoing wear
                // that reached the stack before the flag took effect.
                stack.setDamageValue(0);
            }
            // Runs the parent's tick for every call, whatever happened above.
            super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
        }

    }

    /* Chestplate */
    public static class Chestplate extends WitherizedDiamondArmorItem {
        public Chestplate() {
            // 10314 is the chestplate's durability, the highest of the four. The chestplate also
            // matters to onDeath, which reads prevHealth and the getRekt flag through this item.
            super(Type.CHESTPLATE, new Properties().durability(10314));
        }

        /**
         * Same tooltip rule as the other pieces: one gray italic line while maximumOutput is true.
         */
        @OnlyIn(Dist.CLIENT)
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext worldIn, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, worldIn, list, flag);
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * With maximumOutput no wear is applied and onBroken is not called; otherwise the parent
         * decides.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Not damageable while maximumOutput is set, matching damageItem's early return.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return false;
            }
            return super.isDamageable(stack);
        }

        /**
         * Zero damage is reported while maximumOutput is set, regardless of the stored value.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.getDamage(stack);
        }

        /**
         * Piglin neutrality only with maximumOutput; otherwise a plain false.
         */
        @Override
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Enderman masking only with maximumOutput; otherwise a plain false.
         */
        @Override
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Same windows as the helmet for the protection family, Unbreaking and Thorns. The
         * chestplate has no Respiration check.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level worldIn, @NotNull Entity entityIn, int itemSlot, boolean isSelected) {
            // Protection IV to VI becomes VII. Example: level 4 passes both tests and is rewritten
            // at 7.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Unbreaking III to IX becomes X.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Thorns III to VI becomes VII.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // With maximumOutput, Protection, Fire, Blast and Projectile Protection, Feather
            // Falling, Thorns and Unbreaking each go from any level 1 to 9 up to X.
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                // With maximumOutput the chestplate's stored wear is reset each tick.
                stack.setDamageValue(0);
            }
            super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
        }

    }

    /* Leggings */
    public static class Leggings extends WitherizedDiamondArmorItem {
        public Leggings() {
            // 9741 is the leggings' durability, between the helmet's and the chestplate's.
            super(Type.LEGGINGS, new Properties().durability(9741));
        }

        /**
         * Same tooltip rule as the other pieces.
         */
        @OnlyIn(Dist.CLIENT)
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext worldIn, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, worldIn, list, flag);
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * With maximumOutput the leggings take no wear; otherwise the parent applies it.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Reports not damageable only while maximumOutput is set.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return false;
            }
            return super.isDamageable(stack);
        }

        /**
         * Reports zero damage only while maximumOutput is set.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.getDamage(stack);
        }

        /**
         * Piglin neutrality depends solely on this stack's maximumOutput component.
         */
        @Override
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Enderman masking depends solely on this stack's maximumOutput component.
         */
        @Override
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Shares the helmet's windows for protections, Unbreaking and Thorns, and adds a Swift
         * Sneak window of its own.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level worldIn, @NotNull Entity entityIn, int itemSlot, boolean isSelected) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // Swift Sneak III or IV becomes V. Only the leggings check this enchantment.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.SWIFT_SNEAK), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.SWIFT_SNEAK), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.SWIFT_SNEAK);
                ModHelper.enchant(stack, Enchantments.SWIFT_SNEAK, 5, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // With maximumOutput the common enchantments go from 1 to 9 up to X, and Swift Sneak
            // goes from 1 to 4 up to V.
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.SWIFT_SNEAK), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.SWIFT_SNEAK), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.SWIFT_SNEAK);
                    ModHelper.enchant(stack, Enchantments.SWIFT_SNEAK, 5, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                // With maximumOutput the leggings' stored wear is reset each tick.
                stack.setDamageValue(0);
            }
            super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
        }

    }

    /* Boots */
    public static class Boots extends WitherizedDiamondArmorItem {
        public Boots() {
            // 8595 is the boots' durability, the lowest of the four.
            super(Type.BOOTS, new Properties().durability(8595));
        }

        /**
         * Returns true for every boots stack, with or without maximumOutput or the rest of the
         * set.
         */
        @Override
        public boolean canWalkOnPowderedSnow(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        /**
         * Same tooltip rule as the other pieces.
         */
        @OnlyIn(Dist.CLIENT)
        public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext worldIn, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, worldIn, list, flag);
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
            }
        }

        /**
         * With maximumOutput the boots take no wear; otherwise the parent applies it.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Reports not damageable only while maximumOutput is set.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return false;
            }
            return super.isDamageable(stack);
        }

        /**
         * Reports zero damage only while maximumOutput is set.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return 0;
            }
            return super.getDamage(stack);
        }

        /**
         * Piglin neutrality depends solely on this stack's maximumOutput component.
         */
        @Override
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Enderman masking depends solely on this stack's maximumOutput component.
         */
        @Override
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                return true;
            }
            return false;
        }

        /**
         * Shares the common windows and adds Depth Strider and Frost Walker checks that only the
         * boots carry.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level worldIn, @NotNull Entity entityIn, int itemSlot, boolean isSelected) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.DEPTH_STRIDER), stack) < 3 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.DEPTH_STRIDER), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.DEPTH_STRIDER);
                ModHelper.enchant(stack, Enchantments.DEPTH_STRIDER, 3, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FROST_WALKER), stack) < 2 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FROST_WALKER), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.FROST_WALKER);
                ModHelper.enchant(stack, Enchantments.FROST_WALKER, 2, worldIn);
                super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
            }
            // The maximumOutput block lifts the common enchantments to X but leaves Depth Strider
            // and Frost Walker at the targets set above.
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entityIn, Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, worldIn);
                    super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
                }
                // With maximumOutput the boots' stored wear is reset each tick.
                stack.setDamageValue(0);
            }
            super.inventoryTick(stack, worldIn, entityIn, itemSlot, isSelected);
        }

    }

    /**
     * The annotation registers this class's static methods as listeners for the heaven_block mod.
     * Every handler here uses HIGHEST priority, so it sees each event before listeners of lower
     * priority.
     */
    @EventBusSubscriber(modid = "heaven_block")
    public static class witherizedAbilityHandler {
        /**
         * Shows a translated message in the action bar (the true argument) to a respawning
         * full-set wearer. It resets none of the stored values itself.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
            Player player = event.getEntity();
            if (isInWitherizedArmor(player)) {
                player.displayClientMessage(Component.translatable("tip.heaven_block.death_cancellation_reset"), true);
            }
        }

        /**
         * Drops every incoming hit while hRTR is above zero. onGetHurt sets hRTR to 19 and
         * onPlayerUpdate lowers it by one per tick, so after a hit lands further hits are dropped
         * for about 19 ticks.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isInWitherizedArmor(player)) {
                    if (TagHelper.entityGetOrCreate.getInt(player, "hRTR") > 0) {
                        event.setCanceled(true);
                    }
                    // Health is recorded for every incoming hit on a full-set wearer, cancelled or
                    // not. This event comes before the damage is applied, so on a killing blow
                    // onDeath sees the health from before that blow.
                    setPreHealth(player, player.getHealth());
                }
            }
        }

        /**
         * Two stages guard a full-set wearer. A one-shot save triggers when the health just before
         * the fatal hit was high enough. A timed cancel then becomes unusable until
         * onPlayerUpdate's cooldown ends.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event) {
            // The handler acts only for a player wearing the full set while
            // ObaHebiumRingItem.ObaHebun.ringOn returns false.
            if (event.getEntity() instanceof Player pl && (isInWitherizedArmor(pl) && !ObaHebiumRingItem.ObaHebun.ringOn(pl))) {
                // The cast holds because isInWitherizedArmor has just confirmed that slot 2 holds
                // this mod's chestplate.
                WitherizedDiamondArmorItem armorItem = (WitherizedDiamondArmorItem) pl.getInventory().getArmor(2).getItem();
                // The one-shot save is skipped when the getRekt flag is set or max health is 15 or
                // less. A save leaves the player at 1 health, cancels the death and returns before
                // canceledTheDeath is set, so the timed cancel stays available.
                if (!armorItem.isGetRekt(pl) && pl.getMaxHealth() > 15.0F) {
                    // Example: max health 20 and prevHealth 12 pass, so the player survives at 1
                    // health.
                    if (pl.getMaxHealth() <= 20.0F && armorItem.getPrevHealth() > 11.0F) {
                        pl.setHealth(1.0F);
                        event.setCanceled(true);
                        return;
                    }
                    // The threshold is a quarter of max health until that quarter reaches 200,
                    // which happens at 800 max health. Example: max 20 with prevHealth 8 fails the
                    // test above (8 ≤ 11) but 8 > 5 saves here. Max 100 with prevHealth 30 beats
                    // 25 and is saved; prevHealth 20 is not.
                    if (pl.getMaxHealth() / 4.0F < 200.0F) {
                        if (armorItem.getPrevHealth() > pl.getMaxHealth() / 4.0F) {
                            pl.setHealth(1.0F);
                            event.setCanceled(true);
                            return;
                        }
                    } else {
                        // From 800 max health up, the threshold is a fixed 200. Example: max 1000
                        // with prevHealth 150 is not saved by this stage.
                        if (armorItem.getPrevHealth() > 200.0F) {
                            pl.setHealth(1.0F);
                            event.setCanceled(true);
                            return;
                        }
                    }
                }
                // The timed cancel runs only while canceledTheDeath is false and the getRekt flag
                // is unset. onPlayerUpdate clears canceledTheDeath when its cooldown ends.
                if (!armorItem.isGetRekt(pl) && !TagHelper.entityGetOrCreate.getBoolean(pl, "canceledTheDeath")) {
                    pl.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_on_cooldown"), true);
                    if (pl.level() instanceof ServerLevel serverLevel) {
                        // Sends 99 totem particles around chest height, spread 0.5 on each axis,
                        // only on the server side.
                        serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, pl.getX(), pl.getY() + 1.0D, pl.getZ(), 99, 0.5D, 0.5D, 0.5D, 1.0D);
                        // The sound is played by running a command at permission level 4 with its
                        // output suppressed, sourced at the player's position. @p resolves to the
                        // nearest player to that spot.
                        serverLevel.getServer().getCommands().performPrefixedCommand(pl.createCommandSourceStack().withPosition(pl.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1");
                    }
                    event.setCanceled(true);
                    // Passes the same 19 that onGetHurt uses after each hit.
                    ModHelper.setRemainInvulTick(pl, 19);
                    // Raises a base max health under 20 back to 20 before health is set. Example:
                    // base 10 becomes 20, so the 35% below gives 7 health rather than 3.5, unless
                    // other modifiers change max health.
                    if (pl.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 20.0D) {
                        pl.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0D);
                    }
                    // Clears every effect, helpful or harmful.
                    pl.removeAllEffects();
                    pl.setHealth(pl.getMaxHealth() * 0.35F);
                    // Lifts the absorption cap so the 8 points below, or 16 on the rare roll, can
                    // be held in full. onPlayerUpdate restores the default cap once the set is
                    // off.
                    pl.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                    pl.setAbsorptionAmount(8.0F);
                    pl.extinguishFire();
                    // Math.round(Math.random() * 100) < 1 holds only when the rounding gives 0,
                    // that is for random values below 0.005, about one death in 200. Such a death
                    // restores full health and 16 absorption instead.
                    if (Math.round(Math.random() * 100.0D) < 1L) {
                        event.setCanceled(true);
                        pl.setHealth(pl.getMaxHealth());
                        pl.setAbsorptionAmount(16.0F);
                    }
                }
                // Set after every death that reaches this point without a one-shot save. That
                // includes deaths left uncancelled because getRekt was set. Setting it starts the
                // cooldown in onPlayerUpdate and turns off the dodge rolls in onGetHurt.
                TagHelper.entityGetOrCreate.putBoolean(pl, "canceledTheDeath", true);
            }
        }

        /**
         * Piece-by-piece reductions apply to any player wearing some of the set. The later steps,
         * including the ones that start the hRTR window and the dodge rolls, need the full set
         * with the ring off.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingDamageEvent.Pre event) {
            if (!(event.getEntity() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player pl) {
                // Each worn piece multiplies damage by 0.7, and by another 0.9 when its stack has
                // maximumOutput. Two plain pieces give 0.49. A plain full set gives 0.7^4 ≈ 0.240,
                // and a full set that all has maximumOutput gives 0.63^4 ≈ 0.158.
                if (pl.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7F);
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(pl, 3), "maximumOutput")) {
                        event.setNewDamage(event.getNewDamage() * 0.9F);
                    }
                }
                // The chestplate is checked in slot 2, with its own maximumOutput multiplier.
                if (pl.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7F);
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(pl, 2), "maximumOutput")) {
                        event.setNewDamage(event.getNewDamage() * 0.9F);
                    }
                }
                // The leggings are checked in slot 1.
                if (pl.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7F);
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(pl, 1), "maximumOutput")) {
                        event.setNewDamage(event.getNewDamage() * 0.9F);
                    }
                }
                // The boots are checked in slot 0.
                if (pl.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7F);
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(pl, 0), "maximumOutput")) {
                        event.setNewDamage(event.getNewDamage() * 0.9F);
                    }
                }
                // The remaining steps need the full set, which isInWitherizedArmor checks, and the
                // ring must be off.
                if (isInWitherizedArmor(pl)) {
                    if (!ObaHebiumRingItem.ObaHebun.ringOn(pl)) {
                        // A hit whose direct source is a player holding a mace is capped at 40
                        // after the piece reductions. The halving on the next line then leaves at
                        // most 20.
                        if (event.getSource().getDirectEntity() instanceof Player src && (src.getMainHandItem().getItem() == Items.MACE && event.getNewDamage() > 40.0F)) {
                            event.setNewDamage(40.0F);
                        }
                        // Every hit on a full-set wearer is halved here, whatever its source.
                        event.setNewDamage(event.getNewDamage() * 0.5F);
                        // The full-power path needs maximumOutput on all four stacks, as
                        // isFullPower checks.
                        if (isFullPower(pl)) {
                            // With full power the mace cap is 13. After the 0.2 multiplier below,
                            // a mace hit passes on at most 2.6.
                            if (event.getSource().getDirectEntity() instanceof Player src && (src.getMainHandItem().getItem() == Items.MACE && event.getNewDamage() > 13.0F)) {
                                event.setNewDamage(13.0F);
                            }
                            // Example: a 100-damage non-mace hit at full power becomes 100 × 0.158
                            // ≈ 15.75, then halved to 7.88, then × 0.2 ≈ 1.58. That is below 10,
                            // so no rounding follows.
                            event.setNewDamage(event.getNewDamage() * 0.2F);
                            // Hits above 1337 are capped at 1337. From 100 up to under 1000,
                            // damage is floored to hundreds: 347 becomes 300. Any other value from
                            // 10 up is floored to tens, covering 10 to 99 and 1000 to 1337: 57.3
                            // becomes 50 and 1255 becomes 1250. Hits under 10 pass unchanged.
                            if (event.getNewDamage() > 1337.0F) {
                                event.setNewDamage(1337.0F);
                            } else if (event.getNewDamage() >= 100.0F && event.getNewDamage() < 1000.0F) {
                                event.setNewDamage((int) (event.getNewDamage() / 100.0F) * 100);
                            } else if (event.getNewDamage() >= 10.0F) {
                                event.setNewDamage((int) (event.getNewDamage() / 10.0F) * 10);
                            }
                            // An extra dodge roll, only at full power and only while the timed
                            // death cancel is ready. Math.round(random × 100) < 15 holds for
                            // random values below 0.145, about 14.5% of hits.
                            if (!TagHelper.entityGetOrCreate.getBoolean(pl, "canceledTheDeath") && Math.round(Math.random() * 100.0D) < 15L) {
                                event.setNewDamage(0.0F);
                                if (pl.level() instanceof ServerLevel serverLevel) {
                                    serverLevel.getServer().getCommands().performPrefixedCommand(pl.createCommandSourceStack().withPosition(pl.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
                                    pl.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                                }
                            }
                        }

                        // Opens the hRTR window after every hit on a full-set wearer without the
                        // ring, dodged or not. onAttack drops incoming hits while the window
                        // counts down.
                        TagHelper.entityGetOrCreate.putInt(pl, "hRTR", 19);
                        // A second 14.5% dodge roll for any full set. It needs health at 20% of
                        // max or more, a source other than GENERIC_KILL, and canceledTheDeath
                        // false. At full power both rolls can run, so about 1 − 0.855² ≈ 27% of
                        // hits are zeroed.
                        if (pl.getHealth() >= pl.getMaxHealth() * 0.2D && !event.getSource().is(DamageTypes.GENERIC_KILL) && !TagHelper.entityGetOrCreate.getBoolean(pl, "canceledTheDeath") && Math.round(Math.random() * 100.0D) < 15L) {
                            event.setNewDamage(0.0F);
                            if (pl.level() instanceof ServerLevel serverLevel) {
                                serverLevel.getServer().getCommands().performPrefixedCommand(pl.createCommandSourceStack().withPosition(pl.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
                            }
                            pl.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                        }
                        // Passes 19 to ModHelper.setRemainInvulTick after every such hit, matching
                        // the hRTR window.
                        ModHelper.setRemainInvulTick(pl, 19);
                    }
                }
            }
        }

        /**
         * Runs at the start of every player tick and only does anything for a full-set wearer,
         * besides restoring the absorption cap once the set is off.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(PlayerTickEvent.Pre event) {
            Player pl = event.getEntity();
            if (isInWitherizedArmor(pl)) {
                // The cap is lifted again every tick while the set is worn, so absorption granted
                // by onDeath is not cut back to the default cap.
                pl.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                // Counts hRTR down by one per tick, stopping at 0. From 19 it reaches 0 after 19
                // ticks, which ends onAttack's cancelling.
                if (TagHelper.entityGetOrCreate.getInt(pl, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putInt(pl, "hRTR", TagHelper.entityGetOrCreate.getInt(pl, "hRTR") - 1);
                }

                // While the timed cancel is ready the counter is held at 0, so each cooldown
                // starts from zero after a use.
                if (!TagHelper.entityGetOrCreate.getBoolean(pl, "canceledTheDeath")) {
                    TagHelper.entityGetOrCreate.putShort(pl, "temporaryDeathBypassCooldown", (short) 0);
                }

                // The counter rises by 1 per tick, or 3 at full power. Reaching 3600 takes 3600
                // ticks (180 seconds at 20 ticks per second) normally, or 1200 ticks (60 seconds)
                // at full power. The highest value stored, 3602, fits in a short.
                if (TagHelper.entityGetOrCreate.getBoolean(pl, "canceledTheDeath")) {
                    TagHelper.entityGetOrCreate.putShort(pl, "temporaryDeathBypassCooldown", (short) (TagHelper.entityGetOrCreate.getShort(pl, "temporaryDeathBypassCooldown") + 1));
                    if (isFullPower(pl)) {
                        TagHelper.entityGetOrCreate.putShort(pl, "temporaryDeathBypassCooldown", (short) (TagHelper.entityGetOrCreate.getShort(pl, "temporaryDeathBypassCooldown") + 2));
                    }
                }

                // When the cooldown ends, a sound and a bold blue message play, the counter
                // resets, and canceledTheDeath is cleared. That makes onDeath's timed cancel and
                // onGetHurt's dodge rolls available again.
                if (TagHelper.entityGetOrCreate.getShort(pl, "temporaryDeathBypassCooldown") >= 3600) {
                    Objects.requireNonNull(pl.level().getServer()).getCommands().performPrefixedCommand(pl.createCommandSourceStack().withPosition(pl.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 2");
                    pl.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_ready").withStyle(ChatFormatting.BLUE).withStyle(ChatFormatting.BOLD), true);
                    TagHelper.entityGetOrCreate.putShort(pl, "temporaryDeathBypassCooldown", (short) 0);
                    TagHelper.entityGetOrCreate.putBoolean(pl, "canceledTheDeath", false);
                }

                // Every 20 ticks, while the player is still alive, health rises by 1 point and
                // harmful effects are cleared.
                if (pl.getHealth() > 0.0F && pl.tickCount % 20 == 0) {
                    pl.setHealth(pl.getHealth() + 1.0F);
                    // The effects are copied into a new list first, so removeEffect does not
                    // change the collection being iterated.
                    ArrayList<MobEffectInstance> effects = Lists.newArrayList(pl.getActiveEffects());
                    for (MobEffectInstance potion : effects) {
                        // An effect that is neither beneficial nor neutral is harmful, so only
                        // harmful effects are removed.
                        if (!potion.getEffect().value().isBeneficial() && potion.getEffect().value().getCategory() != MobEffectCategory.NEUTRAL) {
                            pl.removeEffect(potion.getEffect());
                        }
                    }
                }

                // Every 100 ticks, food and saturation each rise by 1 until they reach 20.
                if (pl.tickCount % 100 == 0) {
                    if (pl.getFoodData().getFoodLevel() < 20) {
                        pl.getFoodData().setFoodLevel(pl.getFoodData().getFoodLevel() + 1);
                    }
                    if (pl.getFoodData().getSaturationLevel() < 20.0F) {
                        pl.getFoodData().setSaturation(pl.getFoodData().getSaturationLevel() + 1.0F);
                    }
                }
            } else if (pl.getAttribute(Attributes.MAX_ABSORPTION).getBaseValue() == Double.POSITIVE_INFINITY) {
                // Once the set is off, the cap lifted above goes back to the game's default.
                pl.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Attributes.MAX_ABSORPTION.value().getDefaultValue());
            }
        }

        /**
         * Sets the wearer's flag through all four pieces. Does nothing unless the full set is worn.
         */
        public static void setRekt(Player player, boolean bool) {
            if (isInWitherizedArmor(player)) {
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(3).getItem()).setGetRekt(player, bool);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(2).getItem()).setGetRekt(player, bool);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(1).getItem()).setGetRekt(player, bool);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(0).getItem()).setGetRekt(player, bool);
            }
        }

        /**
         * Writes the same health value into all four piece objects. It does nothing without the
         * full set, so with a partial set prevHealth keeps the value from the last hit taken in a
         * full set.
         */
        public static void setPreHealth(Player player, Float value) {
            if (isInWitherizedArmor(player)) {
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(3).getItem()).setPrevHealth(value);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(2).getItem()).setPrevHealth(value);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(1).getItem()).setPrevHealth(value);
                ((WitherizedDiamondArmorItem) player.getInventory().getArmor(0).getItem()).setPrevHealth(value);
            }
        }

        /**
         * Compares item identity slot by slot: 3 helmet, 2 chestplate, 1 leggings, 0 boots. An
         * empty slot, a different item, or a piece in the wrong slot makes this false.
         */
        public static boolean isInWitherizedArmor(Player player) {
            return player.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get() &&
                    player.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get() &&
                    player.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get() &&
                    player.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get();

        }

        /**
         * Full power means the full set plus maximumOutput on every one of the four stacks. If one
         * piece lacks it, the set falls back to normal abilities, though onGetHurt's extra 0.9
         * still applies for each piece that has the flag.
         */
        public static boolean isFullPower(Player player) {
            return isInWitherizedArmor(player) &&
                    TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(player, 3), "maximumOutput") &&
                    TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(player, 2), "maximumOutput") &&
                    TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(player, 1), "maximumOutput") &&
                    TagHelper.itemGetOrCreate.getBooleanComponent(ModHelper.getArmorStack(player, 0), "maximumOutput");
        }
    }
}
