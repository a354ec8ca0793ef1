/*
 * Defines a rare, fire-resistant axe whose durability loss is switched off by a boolean autoRepair
 * component on the stack. When the component is true, damageItem returns zero, and every hit,
 * mined block and inventory tick resets damage to 0. When it is false, hits and mined blocks cost
 * one point each outside creative mode. Each inventory tick also lifts Sharpness and Efficiency at
 * level 5 or 6, and Fortune and Unbreaking at levels 3 to 6, to level 7. Mining speed and the
 * correct-tool check rely only on the vanilla axe-mineable block tag.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 凋灵化钻石斧
 */
public class WitherizedDiamondAxeItem extends AxeItem {
    /**
     * Tier: 4437 uses, mining speed 21 and enchantability 32, repaired with diamond, wither
     * skeleton skull or the witherized diamond ingot. Main-hand modifiers add 21 attack damage (a
     * player base of 1 gives 22) and change attack speed by -2 (base 4 gives 2). They also add 2.2
     * block reach.
     */
    public WitherizedDiamondAxeItem() {
        super(new SimpleTier(
                ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL,
                4437,
                21F,
                21F,
                32,
                () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())
        ), new Item.Properties()
                .rarity(Rarity.RARE)
                .attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE,
                                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 21.0, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED,
                                new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.0, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.BLOCK_INTERACTION_RANGE,
                                new AttributeModifier(HeavenBlockMod.REACH_ID, 2.2, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .build())
                .fireResistant());
    }

    /**
     * Returns the damage actually applied. It is zero while autoRepair is true, so no source of
     * wear reaches the stack; otherwise the requested amount goes through the default handling.
     */
    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
            return 0;
        } else {
            return super.damageItem(stack, amount, entity, onBroken);
        }
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Axe blocks mine at 21, and every other block still gets 9, so the axe also breaks stone
        // or dirt faster than a bare hand.
        return state.is(BlockTags.MINEABLE_WITH_AXE) ? 21F : 9.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        // Drops depend only on the axe tag; this override does not consult the tier's
        // incorrect-block tag passed to the constructor.
        return state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Only players are handled, so mobs swinging this axe neither wear nor repair it. With
        // autoRepair set, a hit resets damage to 0, even in creative. Otherwise a survival hit on
        // a target still alive costs one durability point, so a killing blow is free.
        if (attacker instanceof Player player) {
            if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
                if (!player.isCreative()) {
                    if (target.isAlive()) {
                        if (target instanceof LivingEntity) {
                            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                        }
                    }
                }
            } else {
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
                // Blocks with zero hardness, which break instantly, cost no durability; creative
                // players pay nothing either.
                if (state.getDestroySpeed(world, pos) != 0.0D) {
                    if (!convPlayer.isCreative()) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    // Raises partly boosted enchantments to level 7 and resets damage while autoRepair is set
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // getTagEnchantmentLevel returns 0 when the enchantment is absent, so unenchanted stacks
        // are untouched. Example: Sharpness V is removed and re-added at VII, while Sharpness IV
        // or VIII stays as it is.
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4) {
                ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
                ModHelper.enchant(stack, Enchantments.EFFICIENCY, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
                ModHelper.enchant(stack, Enchantments.FORTUNE, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        // Runs every tick while the stack is anywhere in the holder's inventory, not only when
        // selected, so the stack stays at full durability as long as autoRepair is true.
        if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
            stack.setDamageValue(0);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
