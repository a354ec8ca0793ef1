/*
 * Defines a shovel that mines shovel-tagged blocks at 21 and everything else at 9, and counts only
 * shovel-tagged blocks as correctly mined. A boolean "autoRepair" flag on the stack, read through
 * TagHelper, cancels durability loss through damageItem. It also wipes stored wear when a player
 * hits or mines with it and on every inventory tick. Without the flag, a non-creative player loses
 * one point per hit on a living target or per block with nonzero hardness. While carried,
 * mid-level Sharpness, Efficiency, Fortune and Unbreaking are lifted to level 7.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondShovelItem extends ShovelItem {
   /**
    * The tier sets 3755 durability, speed 21, attack damage bonus 18 and enchantability 32. The
    * modifiers add 18 damage, -0.62 attack speed (a player's base 4 becomes 3.38) and 2.2 block
    * reach, with no entity reach.
    */
   public WitherizedDiamondShovelItem() {
      super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 3755, 21.0F, 18.0F, 32, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())), new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 18.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -0.62D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(HeavenBlockMod.REACH_ID, 2.2D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
   }

   /**
    * Under autoRepair, returns 0 so durability requested through this hook, including the
    * hurtAndBreak calls below, is not spent.
    */
   @Override
   public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
         return 0;
      }
      return super.damageItem(stack, amount, entity, onBroken);
   }

   /**
    * Ignores the tier speed for the lookup and picks from two fixed values: 21 on shovel-tagged
    * blocks, 9 on any other block.
    */
   @Override
   public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
      return state.is(BlockTags.MINEABLE_WITH_SHOVEL) ? 21.0F : 9.0F;
   }

   /**
    * Only shovel-tagged blocks count as correct; the tier's incorrect-block tag is not consulted
    * here.
    */
   @Override
   public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
      return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
   }

   /**
    * Only player attackers affect durability; hits by other entities change nothing. True is
    * always returned.
    */
   @Override
   public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
      if (attacker instanceof Player player) {
         if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
            // A non-creative player's hit on a target still alive costs one point; a target no
            // longer alive costs nothing.
            if (!(player.isCreative()) && target.isAlive() && target instanceof LivingEntity) {
               stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
         } else {
            // Under autoRepair each player hit resets the damage value to 0.
            stack.setDamageValue(0);
         }
      }
      return true;
   }
   /**
    * Follows hurtEnemy's pattern for broken blocks: only players count, and true is always
    * returned.
    */
   @Override
   public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
      if (player instanceof Player convPlayer) {
         if (!TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
            // Zero-hardness blocks and creative players cost nothing; any other block a player
            // breaks costs one point.
            if (state.getDestroySpeed(world, pos) != 0.0D && !(convPlayer.isCreative())) {
               stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
         } else {
            // Under autoRepair each block broken by a player resets the damage value to 0.
            stack.setDamageValue(0);
         }
      }
      return true;
   }
   /**
    * Called each tick for the carried stack; the enchantment checks run first, then the repair,
    * then the parent tick.
    */
   @Override
   public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int itemSlot, boolean isSelected) {
      // Mid-level enchantments are raised to level 7
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
         // Sharpness at level 5 or 6 is removed and re-added at 7, with the holder resolved
         // through ModHelper from the carrying entity; at 7 the check fails on later ticks.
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
      // Fortune from 3 to 6 is raised; e.g. Fortune 3 is removed and re-added at 7.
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
      // Under autoRepair any stored wear is cleared every tick while carried, in addition to the
      // clears on hits and mining.
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
         stack.setDamageValue(0);
      }
      // Runs on every tick after the enchantment and repair checks.
      super.inventoryTick(stack, world, entity, itemSlot, isSelected);
   }
}
