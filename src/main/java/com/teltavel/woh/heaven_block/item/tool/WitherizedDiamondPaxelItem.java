/*
 * Defines a paxel-style tool that answers yes to every tool ability, counts as the right tool for
 * every block, mines every block at one fixed speed and adds attack damage, attack speed and reach
 * in the main hand. A boolean "maximumOutput" flag on the stack, read through TagHelper, switches
 * every durability path off: damage hooks return zero, the stack reports as not damageable, mining
 * speed jumps to 65536, and stored wear is wiped when a player hits or mines with it and on every
 * inventory tick. While carried, mid-level Sharpness, Efficiency, Fortune and Unbreaking are
 * lifted to level 7.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPaxelItem extends TieredItem {
   /**
    * The tier sets 12629 durability, mining speed 162, an attack damage bonus of 30 and
    * enchantability 25, and repairs with diamonds, wither skeleton skulls or the witherized ingot.
    * The main-hand modifiers add 30 attack damage, 3 attack speed and 2.2 block and entity reach,
    * so on a player's base attack speed of 4 the result is 4 + 3 = 7.
    */
   public WitherizedDiamondPaxelItem() {
      super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 12629, 162.0F, 30.0F, 25, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())), new Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 30.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 3.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(HeavenBlockMod.REACH_ID, 2.2D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(HeavenBlockMod.REACH_ID, 2.2D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
   }
   /**
    * Client-only; after the default tooltip lines, adds one gray italic translated line when
    * maximumOutput reads true.
    */
   @OnlyIn(Dist.CLIENT)
   @Override
   public void appendHoverText(@NotNull ItemStack itemstack, @NotNull TooltipContext worldIn, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
      super.appendHoverText(itemstack, worldIn, list, flag);
      if (TagHelper.itemGetOrCreate.getBooleanComponent(itemstack, "maximumOutput")) {
         list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
      }
   }
   /**
    * Returning 0 under maximumOutput cancels any durability loss requested through this hook;
    * otherwise the parent decides the amount.
    */
   @Override
   public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
         return 0;
      }
      return super.damageItem(stack, amount, entity, onBroken);
   }

   /**
    * Under maximumOutput the stack reports as not damageable, whatever its tier durability.
    */
   @Override
   public boolean isDamageable(@NotNull ItemStack stack) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
         return false;
      }
      return super.isDamageable(stack);
   }

   /**
    * Reports zero damage under maximumOutput even if a damage value is still stored, so readers of
    * this method see an unworn tool.
    */
   @Override
   public int getDamage(@NotNull ItemStack stack) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
         return 0;
      }
      return super.getDamage(stack);
   }

   /**
    * The block state is ignored: every block gets 162, or 65536 under maximumOutput.
    */
   @Override
   public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
         return 65536.0F;
      }
      return 162.0F;
   }

   /**
    * Any hit with this item may disable the defender's shield, regardless of shield or attacker.
    */
   @Override
   public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
      return true;
   }

   /**
    * Every block counts as correctly mined, so drops are never held back by tool type; the tier's
    * incorrect-block tag is not consulted here.
    */
   @Override
   public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state) {
      return true;
   }

   /**
    * Returns true for any ItemAbility, so checks for actions of every tool type pass.
    */
   @Override
   public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ItemAbility itemAbility) {
      return true;
   }

   /**
    * Only player attackers touch durability; hits by other entities leave the stack as it is. True
    * is always returned.
    */
   @Override
   public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
      if (attacker instanceof Player player) {
         if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            // A non-creative player's hit on a target that is still alive costs one point; a
            // target no longer alive costs nothing.
            if (!(player.isCreative()) && target.isAlive() && target instanceof LivingEntity) {
               stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
         } else {
            // Under maximumOutput each player hit clears stored wear instead of adding to it.
            stack.setDamageValue(0);
         }
      }
      return true;
   }
   /**
    * Follows the same pattern as hurtEnemy for broken blocks: only players count, and true is
    * always returned.
    */
   @Override
   public boolean mineBlock(@NotNull ItemStack stack,@NotNull Level world,@NotNull BlockState state,@NotNull BlockPos pos,@NotNull LivingEntity player) {
      if (player instanceof Player convPlayer) {
         if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
            // Blocks with zero hardness and creative players cost nothing; any other block a
            // player breaks costs one point.
            if (state.getDestroySpeed(world, pos) != 0.0D && !(convPlayer.isCreative())) {
               stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
         } else {
            stack.setDamageValue(0);
         }
      }
      return true;
   }

   @Override
   public void inventoryTick(@NotNull ItemStack stack,@NotNull Level world,@NotNull Entity entity, int itemSlot, boolean isSelected) {
      // Mid-level enchantments are raised to level 7
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
         // Sharpness at level 5 or 6 is removed and re-applied at 7, with the holder looked up
         // through ModHelper from the carrying entity; levels of 4 or less or 7 and up are
         // untouched. Once at 7 the check fails on later ticks, so the change happens once.
         ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
         ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
         super.inventoryTick(stack, world, entity, itemSlot, isSelected);
      }
      // Efficiency uses the same 5-to-6 window as Sharpness.
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4) {
         ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
         ModHelper.enchant(stack, Enchantments.EFFICIENCY, 7, world);
         super.inventoryTick(stack, world, entity, itemSlot, isSelected);
      }
      // Fortune uses a wider window: any level from 3 to 6 is raised, e.g. Fortune 3 becomes
      // Fortune 7 on the next tick.
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
         ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
         ModHelper.enchant(stack, Enchantments.FORTUNE, 7, world);
         super.inventoryTick(stack, world, entity, itemSlot, isSelected);
      }
      // Unbreaking uses the same 3-to-6 window as Fortune.
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
         ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
         ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
         super.inventoryTick(stack, world, entity, itemSlot, isSelected);
      }
      // Under maximumOutput, wear is wiped every tick while the stack is carried, whatever route
      // the damage arrived by.
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput")) {
         stack.setDamageValue(0);
      }
      // Runs last on every tick, whether or not any enchantment changed.
      super.inventoryTick(stack, world, entity, itemSlot, isSelected);
   }
}
