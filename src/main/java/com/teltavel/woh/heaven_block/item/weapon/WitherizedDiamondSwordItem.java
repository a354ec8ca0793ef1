/*
 * Defines a diamond sword that replaces vanilla melee damage with its own calculation. Most of its
 * behaviour turns on a boolean "maximumOutput" component on the stack: when it is set, the stack
 * takes no wear, always disables shields, adds flat damage and swings at full charge. A player's
 * left click is handled in onLeftClickEntity, which works out separate damage for players and
 * other mobs, sweeps nearby entities and marks each entity it hits with a "wsaTick" value that
 * gates the next hit. inventoryTick raises some enchantments to fixed levels on every tick, with
 * higher levels when the flag is set.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Heaven Block Mod<br>
 * <p>
 * ClassName: {@link com.teltavel.woh.heaven_block.item.weapon.WitherizedDiamondSwordItem}<br>
 */
public class WitherizedDiamondSwordItem extends SwordItem {

    /**
     * Repair accepts any one of the three listed items, since Ingredient.of matches any of them.
     * The attribute list is set explicitly on the properties: +30 attack damage, +3 attack speed
     * and +2.2 interaction range, all in the main hand only.
     */
    public WitherizedDiamondSwordItem() {
        super(
                new SimpleTier(
                        ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL,
                        4096,
                        1F,
                        30f,
                        32,
                        () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())
                ),
                new Properties()
                        .fireResistant()
                        .rarity(Rarity.RARE)
                        .attributes(
                                ItemAttributeModifiers.builder()
                                        .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                                                BASE_ATTACK_DAMAGE_ID, 30.0f, AttributeModifier.Operation.ADD_VALUE
                                        ), EquipmentSlotGroup.MAINHAND)
                                        .add(Attributes.ATTACK_SPEED, new AttributeModifier(
                                                BASE_ATTACK_SPEED_ID, 3, AttributeModifier.Operation.ADD_VALUE
                                        ), EquipmentSlotGroup.MAINHAND)
                                        .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(
                                                HeavenBlockMod.REACH_ID, 2.2, AttributeModifier.Operation.ADD_VALUE
                                        ), EquipmentSlotGroup.MAINHAND)
                                        .build()
                        )
        );
    }

    /**
     * Adds one grey italic line to the tooltip, shown only while the stack carries the
     * maximumOutput flag.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    /**
     * With the flag set, no damage is ever applied to the stack, whatever amount is asked for.
     * Otherwise normal wear applies.
     */
    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            return 0;
        }
        return super.damageItem(stack, amount, entity, onBroken);
    }

    /**
     * Reporting the stack as not damageable while flagged works together with damageItem and
     * getDamage to keep a flagged sword from wearing.
     */
    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            return false;
        }
        return super.isDamageable(stack);
    }

    /**
     * A flagged stack always reports zero damage, even if a damage value is stored on it.
     */
    @Override
    public int getDamage(@NotNull ItemStack stack) {
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            return 0;
        }
        return super.getDamage(stack);
    }

    /**
     * Only player miners are handled here; other living entities mine at no cost. A flagged stack
     * is reset to full durability on every block mined.
     */
    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                // Blocks that break instantly (destroy speed 0) and creative players cost no
                // durability.
                if (state.getDestroySpeed(world, pos) != 0.0 && !convPlayer.isCreative()) {
                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }
            } else {
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    /**
     * Routes a player attacker through the same custom hit as a left click. The wsaTick gate
     * inside onLeftClickEntity decides whether this pass deals damage again.
     */
    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        if (attacker instanceof Player player) {
            onLeftClickEntity(stack, player, target);
        }
        return true;
    }

    /**
     * A flagged sword disables shields on every hit. Otherwise the choice falls back to the
     * attacker, not the item.
     */
    @Override
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            return true;
        }
        return attacker.canDisableShield();
    }

    /**
     * Builds the whole custom melee hit and returns true in every case, which tells NeoForge to
     * skip the vanilla attack. So damage from a player's click comes only from here, and never on
     * the client.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, @NotNull Player player, Entity entity) {
        Level world = player.level();
        // An entity is hit again only if its wsaTick is at or below zero, or if it has spent at
        // least 3 ticks in invulnerability. This stops two hits in a row from one swing.
        boolean shouldAttack = TagHelper.entityGetOrCreate.getLong(entity, "wsaTick") <= 0 || ModHelper.getTickInInvul(entity) >= 3;
        if (!world.isClientSide() && world instanceof ServerLevel serverLevel && shouldAttack) {

            // Skeleton-type main targets receive a large flat bonus further down.
            boolean isSkeletonMain =
                    entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton || entity instanceof Bogged;

            // Every hit, main and sweep alike, uses the generic kill damage type with the player
            // as source.
            DamageSource ultimate = new DamageSource(
                    player
                            .level()
                            .registryAccess()
                            .registryOrThrow(Registries.DAMAGE_TYPE)
                            .getHolderOrThrow(DamageTypes.GENERIC_KILL), player
            );

            // An unmodified stack yields the +30 modifier set in the constructor.
            ItemAttributeModifiers attributes = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
            // Lvl是锋利等级(Lvl)。Amp是力量效果的等级(Amplifier)。
            int Lvl = Math.abs(
                    EnchantmentHelper.getItemEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(player, Enchantments.SHARPNESS),
                            stack
                    )
            );
            // Sweep damage is this ratio times the main damage, unless the flag forces the ratio
            // to 1.
            float sweepRatio = ModHelper.getSweepingDamageRatio(player);

            // 主手武器缺省基础攻击力：29 点
            double damagePlayer = 29;
            // Keeps the largest absolute attack-damage amount found, with 29 as the floor. The
            // holder is compared by identity.
            for (int i = 0; i < attributes.modifiers().size(); i++) {
                Holder<Attribute> attribute = attributes.modifiers().get(i).attribute();
                // 动态获取基础攻击力
                if (attribute == Attributes.ATTACK_DAMAGE) {
                    if (damagePlayer < Math.abs(attributes.modifiers().get(i).modifier().amount())) {
                        damagePlayer = Math.abs(attributes.modifiers().get(i).modifier().amount());
                    }
                }
            }

            // 加上主手武器增加的攻击力：+2 点
            damagePlayer += 2;

            // With Sharpness 7, damage goes from 32 to 32 + 1 + (1.5 + 3.5) = 38. With a base of
            // 1, mobs then take 38 * 2.236 + 1 = 85.968 and players take 39.
            if (Lvl > 0) {
                // 加上锋利附魔带来的额外收益
                damagePlayer = damagePlayer + 1 + (float) (1.5 + 0.5 * Lvl);
            }
            // 加上玩家基础攻击力
            float attackDamage = (float) Math.abs(
                    Objects.requireNonNull(
                            player.getAttribute(Attributes.ATTACK_DAMAGE)
                    ).getBaseValue()
            );
            // Mobs take about 2.236 times the weapon part, plus the player's base value. Example:
            // modifier 30, plus 2 gives 32; with no Sharpness and a base of 1, that is 32 * 2.236
            // + 1 = 72.552 for mobs, while players take 33.
            double damageEntity = damagePlayer * 2.236 + attackDamage;
            // 加上玩家基础攻击力，作为Cache
            damagePlayer += attackDamage;

            // 力量
            if (player.hasEffect(MobEffects.DAMAGE_BOOST)) {
                // With Strength I (amplifier 0), players get +1 + (5 + 2.08 * 3.9) = 14.112. Mobs
                // get +1 + (10 + 2.56 * (6.5 + 5.75)) = 42.36. Amp / 3 is a double division, so
                // fractions are kept.
                int Amp = Math.abs(
                        Objects.requireNonNull(
                                player.getEffect(MobEffects.DAMAGE_BOOST)
                        ).getAmplifier()
                );
                // 计算给玩家的力量加成
                damagePlayer = damagePlayer + 1 + (float) (5 + 0.8 * 2.6 * (1.3 * (3 + (double) Amp / 3)));
                // 计算给怪物的力量加成
                damageEntity = damageEntity + 1 + (float) (10 + 0.8 * 3.2 * (1.3 * (5 + Amp) + (5 + (Amp + 1.5) / 2)));
            }

            // A part of a multipart entity is swapped for its parent, so the parent takes the
            // damage and is the one that gets marked.
            if (entity instanceof PartEntity<?> partEntity) {
                entity = partEntity.getParent();
            }
            // A swing below 90% charge without maximumOutput leaves the target as it is.
            boolean weakSwing = !(player.getAttackStrengthScale(0.1F) >= 0.9) && !TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
            if (!weakSwing) {
                if (entity instanceof LivingEntity victim) {
                    // Absorption hearts are cleared before damage, so the hit lands on health
                    // directly.
                    victim.setAbsorptionAmount(0f);
                }
                // 计算给怪物的火焰附加
                entity.setRemainingFireTicks(80 * Math.abs(
                        EnchantmentHelper.getItemEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(player, Enchantments.FIRE_ASPECT),
                                stack
                        )
                ));
            }

            // 真实伤害计算分隔线
            if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
                // These flat additions come after the Strength bonus, so they are not scaled by
                // the 2.236 factor.
                damagePlayer += 10240;
                damageEntity += 23456;
                sweepRatio = 1F;
            }
            if (!weakSwing) {
                // Clearing invulnerability frames lets the hurt call below land, even right after
                // another hit.
                entity.invulnerableTime = 0;
            }
            // A dead target ends the hit here with the weak sound. Absorption and fire have
            // already been applied by this point.
            if (!entity.isAlive()) {
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1, 1);
                return true;
            }
            // A weak swing only plays a sound. Neither the main target nor anything nearby takes
            // damage.
            if (weakSwing) {
                player.level().playSound(player, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1, 1);
            } else {
                // Sharpness switches the hit particles from critical to magic critical.
                if (Lvl > 0) {
                    player.magicCrit(entity);
                } else {
                    player.crit(entity);
                }
                ModHelper.sweepAndSound(serverLevel, player);
                // The hitbox comes from the item in the main hand, which can differ from the stack
                // passed in.
                List<Entity> entities = player.level().getEntitiesOfClass(Entity.class, player.getMainHandItem().getSweepHitBox(player, entity));
                for (Entity sweepTarget : entities) {
                    // Skips the player itself and anything beyond 7 blocks (49 is 7 squared). It
                    // also skips the main target, dropped items and experience orbs.
                    if (!(sweepTarget == player) && !(player.distanceToSqr(sweepTarget) > 49.0)) {
                        if (!(sweepTarget == entity)) {
                            if (!(sweepTarget instanceof ItemEntity)) {
                                if (!(sweepTarget instanceof ExperienceOrb)) {
                                    // The skeleton check is made on the entity as found, before a
                                    // part is swapped for its parent.
                                    boolean isSkeletonSweep =
                                            sweepTarget
                                                    instanceof
                                                    Skeleton
                                                    || sweepTarget
                                                    instanceof
                                                    Stray
                                                    || sweepTarget
                                                    instanceof
                                                    WitherSkeleton
                                                    || sweepTarget
                                                    instanceof
                                                    Bogged;
                                    if (sweepTarget instanceof PartEntity<?> sweepPart) {
                                        sweepTarget = sweepPart.getParent();
                                        // A part of the main target leaves it to the main hit.
                                        if (sweepTarget == entity) {
                                            continue;
                                        }
                                    }
                                    if (sweepTarget instanceof LivingEntity sweepVictim) {
                                        sweepVictim.setAbsorptionAmount(0f);
                                    }
                                    // Only skeletons, or entities that have been invulnerable for
                                    // at least 3 ticks, get their timer cleared and a wsaTick
                                    // mark. Others keep their invulnerability timer, which can
                                    // stop the hurt call below.
                                    if (ModHelper.getTickInInvul(sweepTarget) >= 3 || isSkeletonSweep) {
                                        sweepTarget.invulnerableTime = 0;
                                        if (sweepTarget.isAlive()) {
                                            TagHelper.entityGetOrCreate.putLong(sweepTarget, "wsaTick", 3);
                                            if (sweepTarget instanceof LivingEntity) {
                                                if (Lvl > 0) {
                                                    player.magicCrit(sweepTarget);
                                                } else {
                                                    player.crit(sweepTarget);
                                                }
                                            }
                                        }
                                    }
                                    // Each sweep hit is at least 1. For example, 72.552 at a ratio
                                    // of 0.5 gives 36.276.
                                    float damagePlayerSweep = Math.max(1, (float) damagePlayer * sweepRatio);
                                    // Damage for players and for mobs is computed separately, each
                                    // with the floor of 1. Only the value matching the target type
                                    // is used.
                                    float finalDamageSweep = Math.max(1, (float) damageEntity * sweepRatio);
                                    // Skeletons get a flat 161803 on top of the scaled sweep
                                    // damage.
                                    if (isSkeletonSweep) {
                                        finalDamageSweep += 161803;
                                    } else if (sweepTarget instanceof Player) {
                                        finalDamageSweep = damagePlayerSweep;
                                    }
                                    // Armour is worn down with the same source and amount before
                                    // the damage itself is applied.
                                    if (sweepTarget instanceof LivingEntity sweepVictim) {
                                        ModHelper.hurtArmor(sweepVictim, ultimate, finalDamageSweep);
                                    }
                                    sweepTarget.hurt(ultimate, finalDamageSweep);
                                }
                            }
                        }
                    }
                }
                // Main target damage: mobs take the 2.236-scaled value, skeletons get 161803 more,
                // and players take the smaller player value.
                float finalDamage = (float) damageEntity;
                if (isSkeletonMain) {
                    finalDamage += 161803;
                } else if (entity instanceof Player) {
                    finalDamage = (float) damagePlayer;
                }
                if (entity instanceof LivingEntity victim) {
                    ModHelper.hurtArmor(victim, ultimate, finalDamage);
                }
                entity.hurt(ultimate, finalDamage);
                // Marks the main target so that a second call in the same swing fails the gate at
                // shouldAttack.
                TagHelper.entityGetOrCreate.putLong(entity, "wsaTick", 3);
                // Costs one durability only for living targets hit by a non-creative player. When
                // flagged, the overrides above turn this into no wear.
                if (!player.isCreative() && entity instanceof LivingEntity) {
                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }
            }
        }
        return true;
    }

    /**
     * Rewrites enchantments on every tick wherever the stack sits. Before each rewrite it reads
     * the level stored on the stack, then removes the enchantment and adds it back at the fixed
     * level.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {

        // Sharpness 5 or 6 is raised to 7. Levels of 4 or below, and 7 or above, are left as they
        // are.
        if (EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack
        ) < 7 && EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack
        ) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            // super.inventoryTick runs once after each rewrite, and once more at the end of the
            // method.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Sweeping Edge at levels 3 to 6 is raised to 7.
        if (EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack
        ) < 7 && EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack
        ) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Looting at levels 3 to 6 is raised to 7.
        if (EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack
        ) < 7 && EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack
        ) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Unbreaking at levels 3 to 6 is raised to 7.
        if (EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack
        ) < 7 && EnchantmentHelper.getTagEnchantmentLevel(
                ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack
        ) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // The flagged branch runs after the level-7 raises, so a level moved to 7 in this tick is
        // raised again to 10 below.
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            // Durability is restored on every tick while the flag is set.
            stack.setDamageValue(0);
            // Only the selected slot of a player counts, and the timer is reached through the
            // mixin accessor on LivingEntity.
            if (selected && entity instanceof Player player && player instanceof LivingEntityAccessor accessor) {
                // 32 << 5 is 1024. Keeping the timer at least this high makes the swing read as
                // fully charged for any cooldown up to 1024 ticks, so the weak-swing check never
                // trips.
                final int v = 32 << 5;
                if (accessor.attackStrengthTimerGetter() < v) {
                    accessor.attackStrengthTimerSetter(v);
                }
            }
            // While flagged, any of the four enchantments present at levels 1 to 9 is set to 10.
            // An enchantment at level 0 is not added.
            if (EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack
            ) < 10 && EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack
            ) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (
                    EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack
                    ) < 10 && EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack
                    ) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
                ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack
            ) < 10 && EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack
            ) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack
            ) < 10 && EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack
            ) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.LOOTING);
                ModHelper.enchant(stack, Enchantments.LOOTING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        // Runs the vanilla inventory tick on every call, whether or not any enchantment was
        // changed above.
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
