/*
 * Static helpers for item pools, item drops, client item-model properties, enchantment lookup,
 * invulnerability-timer arithmetic, forced kills, sweep effects and armor wear. Every item array
 * is filled while the class is being initialized, by calling get() on the mod's item and block
 * holders, so those holders must already yield values when ModHelper is first touched.
 * addCustomItemProperties fans out to the three make* methods, and two of those read per-stack
 * flags through TagHelper. tryKill ends by calling hurtArmor with infinite damage.
 * getSweepingDamageRatio and both enchant overloads resolve enchantment keys through
 * getEnchantmentHolder.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;

import java.util.Objects;
import java.util.Random;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;

public class ModHelper {
    public static Random randy = new Random();

    /**
     * Each entry is resolved once, during static initialization, so the array keeps whichever Item
     * the holder returned at that moment.
     */
    public static final Item[] commonSet = new Item[]{
            ModItems.COMBAT_CANE.get(),
            Items.IRON_BLOCK,
            Items.BONE_BLOCK,
            Items.DIAMOND_BLOCK,
            ModItems.METALIZED_SKELETAL_INGOT.get()
    };

    public static final Item[] uncommonSetOne = new Item[] {
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_AXE.get(),
            ModItems.METALIZED_SKELETAL_PICKAXE.get(),
            ModItems.METALIZED_SKELETAL_SHOVEL.get(),
            ModItems.METALIZED_SKELETAL_HOE.get(),
            Items.WITHER_SKELETON_SKULL
    };

    /**
     * Same as uncommonSetOne except the last entry, where the paxel takes the place of the wither
     * skeleton skull.
     */
    public static final Item[] uncommonSetOneAlt = new Item[] {
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_AXE.get(),
            ModItems.METALIZED_SKELETAL_PICKAXE.get(),
            ModItems.METALIZED_SKELETAL_SHOVEL.get(),
            ModItems.METALIZED_SKELETAL_HOE.get(),
            ModItems.METALIZED_SKELETAL_PAXEL.get()
    };

    /**
     * Keeps the four armor pieces, sword and bow, and replaces the axe, pickaxe, shovel and hoe
     * with the single paxel.
     */
    public static final Item[] uncommonSetOneAltOfAlt = new Item[] {
            ModItems.METALIZED_SKELETAL_HELMET.get(),
            ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            ModItems.METALIZED_SKELETAL_BOOTS.get(),
            ModItems.METALIZED_SKELETAL_SWORD.get(),
            ModItems.METALIZED_SKELETAL_BOW.get(),
            ModItems.METALIZED_SKELETAL_PAXEL.get()
    };

    /**
     * Compressed blocks are stored as their block items through asItem().
     */
    public static final Item[] uncommonSetTwo = new Item[] {
            ModBlocks.COMPRESSED_IRON.get().asItem(),
            ModBlocks.COMPRESSED_EMERALD.get().asItem(),
            ModBlocks.COMPRESSED_DIAMOND.get().asItem(),
            ModBlocks.COMPRESSED_NETHERITE.get().asItem(),

    };

    public static final Item[] uncommonSetThree = new Item[] {
            ModItems.WITHERIZED_DIAMOND_INGOT.get(),
            ModItems.FULL_NETHERITE_SET.get(),
            ModBlocks.SHRINE_GUARDIAN.get().asItem(),
            ModBlocks.SHRINE_BOSS.get().asItem(),
            ModItems.STONEMASK.get(),
            ModItems.SUPER_AJA.get(),
            Items.NETHERITE_BLOCK
    };

    public static final Item[] rareSetOne = new Item[] {
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_AXE.get(),
            ModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            ModItems.WITHERIZED_DIAMOND_HOE.get(),
            ModItems.STONEMASK_AJA.get(),
    };

    /**
     * Same as rareSetOne without the trailing stone-mask entry.
     */
    public static final Item[] rareSetOneAlt = new Item[] {
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_AXE.get(),
            ModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            ModItems.WITHERIZED_DIAMOND_HOE.get(),
    };

    public static final Item[] rareSetOneAltOfAlt = new Item[] {
            ModItems.WITHERIZED_DIAMOND_HELMET.get(),
            ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            ModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            ModItems.WITHERIZED_DIAMOND_SWORD.get(),
            ModItems.WITHERIZED_DIAMOND_BOW.get(),
            ModItems.WITHERIZED_DIAMOND_PAXEL.get()
    };

    /**
     * Unlike the other pools, these are ItemStack objects of count one, built once and held in a
     * static array, so every reader gets the same stack instances.
     */
    public static final ItemStack[] rareSetStack = new ItemStack[] {
            new ItemStack(ModItems.ARMOR_GIFT.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get()),
            new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get())


    };

    /**
     * Holds a single entry, so any pick from this pool is always hardened obsidian.
     */
    public static final Item[] rareSetTwo = new Item[] {
            ModBlocks.HARDENED_OBSIDIAN.get().asItem(),
    };

    public static final Item[] extremeRareSetOne = new Item[] {
            ModBlocks.HEBIUM_BLOCK.get().asItem(),
            ModItems.HEBIUM_HELMET.get(),
            ModItems.HEBIUM_CHESTPLATE.get(),
            ModItems.HEBIUM_LEGGINGS.get(),
            ModItems.HEBIUM_BOOTS.get(),
            ModItems.HEBIUM_SWORD.get(),
            ModItems.HEBIUM_AXE.get(),
            ModItems.HEBIUM_PICKAXE.get(),
            ModItems.HEBIUM_SHOVEL.get(),
            ModItems.HEBIUM_HOE.get(),
            ModItems.HEBIUM_PAXEL.get()
    };

    public static final Item[] extremeRareSetTwo = new Item[] {
            ModBlocks.ARTIFICIAL_BEDROCK.get().asItem(),
            ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem(),
            ModItems.ARTIFICIAL_BEDROCK_INGOT.get(),
            ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(),
            ModItems.SUPREME_STICK.get(),
            ModBlocks.RAW_HEBIUM_BLOCK.get().asItem()
    };

    /**
     * Spawns the stack as an item entity at the entity's current position, with a pickup delay of
     * zero so it can be collected on the very next contact. onAddedToLevel is called after
     * addFreshEntity has placed it in the level.
     */
    public static void addDrop(Entity entity, ItemStack drop) {
        ItemEntity dropEnt = new ItemEntity(entity.level(), entity.position().x, entity.position().y, entity.position().z, drop);
        dropEnt.setPickUpDelay(0);
        entity.level().addFreshEntity(dropEnt);
        dropEnt.onAddedToLevel();
    }

    /**
     * ItemProperties comes from the client renderer package, so these registrations belong in
     * client-side setup, where item models read the property values.
     */
    public static void addCustomItemProperties() {
        makeSkeletalBow(ModItems.METALIZED_SKELETAL_BOW.get());
        makeWitherizedBow(ModItems.WITHERIZED_DIAMOND_BOW.get());
        makeHebiumRing(ModItems.OBA_HEBIUM_RING.get());
    }

    /**
     * The "ring_on" property is 1 when the stack's ring_activated flag is set and 0 otherwise; an
     * untouched ring reads false through TagHelper and shows 0.
     */
    private static void makeHebiumRing(Item item) {
        ItemProperties.register(item,
                ResourceLocation.withDefaultNamespace("ring_on"),
                (stack, world, living, seed) -> {
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "ring_activated")) {
                        return 1;
                    }
                    return 0;
                }
        );
    }
    /**
     * The "pull" value works out to (duration - remaining + 5) / 20. On the first tick remaining
     * equals duration, giving 0.25, and it reaches 1.0 after 15 ticks of use. It starts 5 ticks
     * ahead of a plain elapsed/20 curve.
     */
    private static void makeSkeletalBow(Item item) {
        ItemProperties.register(item,
                ResourceLocation.withDefaultNamespace("pull"),
                (stack, world, living, seed) -> {
                    if (living == null) {
                        return 0.0F;
                    } else {
                        // The != check compares object identity, so the value is nonzero only
                        // while this exact stack is the one being used.
                        return living.getUseItem() != stack ? 0.0F : (float)(stack.getUseDuration(living) + 3 - (living.getUseItemRemainingTicks() - 2)) / 20.0F;
                    }
                }
                );

        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pulling"),
                (stack, world, living, seed) -> {
                    // 1 only while the holder is using this very stack; with no holder, as when
                    // the item is shown in a frame, it is 0.
                    return living != null && living.isUsingItem() && living.getUseItem() == stack ? 1.0F : 0.0F;
                }
        );

    }

    /**
     * The "pull" value works out to (duration - remaining + 12) / 20: 0.6 on the first tick and
     * 1.0 after 8 ticks. When the maximumOutput flag is set, the bow reports full draw even when
     * no one is holding it.
     */
    private static void makeWitherizedBow(Item item) {
        ItemProperties.register(item,
                ResourceLocation.withDefaultNamespace("pull"),
                (stack, world, living, seed) -> {
                    if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                        return 1.0F;
                    }
                    if (living == null) {
                        return 0.0F;
                    } else {
                        return living.getUseItem() != stack ? 0.0F : (float)(stack.getUseDuration(living) + 6 - (living.getUseItemRemainingTicks() - 6)) / 20.0F;
                    }
                }
                );

        ItemProperties.register(
                item,
                ResourceLocation.withDefaultNamespace("pulling"),
                (stack, world, living, seed) -> {
                    return living != null && living.isUsingItem() && living.getUseItem() == stack ? 1.0F : 0.0F;
                }
        );

    }

    /**
     * Enchantments are resolved from the level's registry access rather than a static field. Both
     * overloads throw if the registry or the key is not present.
     */
    public static Holder<Enchantment> getEnchantmentHolder(Entity entity, ResourceKey<Enchantment> ench) {
        return entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ench);
    }

    public static Holder<Enchantment> getEnchantmentHolder(Level level, ResourceKey<Enchantment> ench) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ench);

    }

    /**
     * The slot indexes the player's armor list directly, and any range check is left to the
     * inventory.
     */
    public static ItemStack getArmorStack(Player player, int slot) {
        return player.getInventory().getArmor(slot);
    }

    public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Level world) {
        stack.enchant(getEnchantmentHolder(world, ench), level);
    }
    public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Entity entity) {
        stack.enchant(getEnchantmentHolder(entity, ench), level);
    }

    /**
     * Drops every entry whose holder matches the key; a stack without that enchantment is left as
     * it was.
     */
    public static void removeEnchant(ItemStack stack, ResourceKey<Enchantment> ench) {
        EnchantmentHelper.updateEnchantments(stack, mutableEnch -> mutableEnch.removeIf(enchHolder -> enchHolder.is(ench)));
    }

    /**
     * Result is the base sweeping ratio plus level/(level+1), capped at 1. With base 0: level 0
     * gives 0, level 1 gives 0.5 and level 3 gives 0.75. The cast applies to sweepingLevel before
     * the division, so the division is done in float and not truncated. The base attribute value
     * is used, so attribute modifiers do not count.
     */
    public static float getSweepingDamageRatio(LivingEntity entity) {
        int sweepingLevel = Math.abs(entity.getMainHandItem().getEnchantments().getLevel(getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE)));
        float baseRatio = (float) Math.abs(entity.getAttributes().getBaseValue(Attributes.SWEEPING_DAMAGE_RATIO));
        float ratio = baseRatio + (float) sweepingLevel / (sweepingLevel + 1);
        if (ratio > 1) {
            ratio = 1;
        }
        return ratio;
    }

    /**
     * The offset of 10 maps the timer to the ticks left above 10: a timer of 20 reads 10, and a
     * timer of 10 or less reads 0 or below.
     */
    public static int getRemainInvulTick(@NotNull Entity entity) {
        return entity.invulnerableTime - 10;
    }

    /**
     * Inverse of getRemainInvulTick: setRemainInvulTick(5) stores 15, which then reads back as 5.
     */
    public static void setRemainInvulTick(@NotNull Entity entity, int ticks) {
        entity.invulnerableTime = ticks + 10;
    }

    /**
     * Counts up from a fresh 20-tick timer: 20 reads 0 and 12 reads 8. setTickInInvul(8) stores
     * 12, so the two methods are inverses.
     */
    public static int getTickInInvul(@NotNull Entity entity) {
        return 20 - entity.invulnerableTime;
    }

    public static void setTickInInvul(@NotNull Entity entity, int ticks) {
        entity.invulnerableTime = 20 - ticks;
    }

    /**
     * Does nothing unless the damage source's entity is a player. A part entity is swapped for its
     * parent so the whole multipart entity is targeted.
     */
    public static void tryKill(Entity entity, DamageSource damageSource) {
        Entity sourceEntity = damageSource.getEntity();
        if (sourceEntity instanceof Player player) {
            if (entity instanceof PartEntity<?> partEntity) {
                entity = partEntity.getParent();
            }
            // Invisibility, the invulnerable flag and the hurt timer are cleared first so nothing
            // shields the target. Fire is set to 1 tick here and cleared to 0 at the end.
            entity.setInvisible(false);
            entity.setInvulnerable(false);
            entity.invulnerableTime = 0;
            entity.setRemainingFireTicks(1);
            if (entity instanceof LivingEntity victim) {
                // A living target goes through this sequence only if it also implements
                // LivingEntityAccessor; otherwise it receives just the flag resets above.
                if (victim instanceof LivingEntityAccessor accessor) {
                    if (victim.isSleeping()) {
                        victim.stopSleeping();
                    }
                    if (victim.isAlive() && !(victim instanceof ArmorStand)) {
                        // Knockback points away from the attacker's yaw, converted to radians. It
                        // is skipped for armor stands and for targets already dead.
                        victim.knockback(0.4F, Mth.sin(sourceEntity.getYRot() * (float) (Math.PI / 180.0)), -Mth.cos(sourceEntity.getYRot() * (float) (Math.PI / 180.0)));
                    }
                    victim.setNoActionTime(Short.MAX_VALUE);
                    victim.walkAnimation.setSpeed(1.5f);

                    // The infinite hit is recorded in the combat tracker and the attacker is set
                    // as last hurter before hurt and die run, so the death is credited to this
                    // player.
                    victim.getCombatTracker().recordDamage(damageSource, Float.POSITIVE_INFINITY);
                    victim.setLastHurtByMob(player);
                    victim.setLastHurtByPlayer(player);
                    victim.hurt(damageSource, Float.POSITIVE_INFINITY);
                    victim.die(damageSource);
                    if (victim instanceof ServerPlayer serverVictim) {
                        CriteriaTriggers.ENTITY_HURT_PLAYER.trigger(serverVictim, damageSource, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, false);
                    }
                    if (sourceEntity instanceof ServerPlayer serverPlayer) {
                        CriteriaTriggers.PLAYER_HURT_ENTITY.trigger(serverPlayer, victim, damageSource, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, false);
                    }
                    victim.level().broadcastDamageEvent(victim, damageSource);
                    // requireNonNull throws if the target lacks any of these attributes, which
                    // also stops the remaining steps.
                    Objects.requireNonNull(victim.getAttribute(Attributes.ARMOR)).setBaseValue(0);
                    Objects.requireNonNull(victim.getAttribute(Attributes.ARMOR_TOUGHNESS)).setBaseValue(0);
                    Objects.requireNonNull(victim.getAttribute(Attributes.KNOCKBACK_RESISTANCE)).setBaseValue(0);
                    victim.setAbsorptionAmount(0);
                    victim.setHealth(0);
                    // hurtArmor clamps the infinite amount before converting it to int, so this
                    // wears the target's armor by a very large amount.
                    hurtArmor(victim, damageSource, Float.POSITIVE_INFINITY);
                }

            } else {
                // Non-living entities are removed outright
                entity.gameEvent(GameEvent.ENTITY_DIE);
                // Runs several removal calls in a row, ending with discard, each marking the
                // entity killed or removed.
                entity.tickCount = 0;
                entity.onClientRemoval();
                entity.remove(Entity.RemovalReason.KILLED);
                entity.setRemoved(Entity.RemovalReason.KILLED);
                entity.discard();
            }
            entity.setRemainingFireTicks(0);
        }
    }

    /**
     * The three sounds play at eye height and a null player is passed. The particle is placed one
     * block ahead along the facing direction: a yaw of 0 gives dx 0 and dz 1.
     */
    public static void sweepAndSound(Level level, Player player) {
        level.playSound(null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.2F, 1.0F);
        level.playSound(null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, player.getSoundSource(), 1.3F, 1.0F);
        level.playSound(null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, player.getSoundSource(), 0.62F, 1.0F);
        double dx = -Mth.sin(player.getYRot() * (float) (Math.PI / 180.0));
        double dz = Mth.cos(player.getYRot() * (float) (Math.PI / 180.0));
        // Particles are sent only from a server level; on a client level only the sound calls run.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, player.getX() + dx, player.getY(0.5), player.getZ() + dz, 0, dx, 0.0, dz, 0.0);
        }
    }

    /**
     * The raw amount is first reduced by the entity's armor and toughness. The result is clamped
     * to Integer.MAX_VALUE so the int cast stays in range.
     */
    public static void hurtArmor(LivingEntity entity, DamageSource damageSource, float damageAmount) {
        damageAmount = CombatRules.getDamageAfterAbsorb(entity, damageAmount, damageSource, entity.getArmorValue(), (float) entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        if (damageAmount > Integer.MAX_VALUE) damageAmount = Integer.MAX_VALUE;
        // Each piece takes a quarter of the reduced damage, rounded down, with a minimum of 1: 10
        // gives 2, and 3 gives 1. At the clamp, the float value 2147483648 divided by 4 gives
        // 536870912.
        int damageToArmor = Math.max(1, (int) (damageAmount / 4.0f));


        for (ItemStack armor : entity.getArmorSlots()) {
            if (!armor.isEmpty() && armor.isDamageableItem()) {
                // Creative-mode players keep their armor intact; non-player entities always take
                // the wear.
                if (entity instanceof Player player) {
                    if (!player.isCreative()) {
                        armor.hurtAndBreak(damageToArmor, player, player.getEquipmentSlotForItem(armor));
                    }
                } else {
                    armor.hurtAndBreak(damageToArmor, entity, entity.getEquipmentSlotForItem(armor));
                }



            }
        }
    }
}
