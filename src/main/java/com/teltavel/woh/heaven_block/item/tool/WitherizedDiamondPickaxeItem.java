/*
 * Defines a pickaxe that splits blocks into two groups: pickaxe-tagged blocks, reinforced
 * deepslate, beacons and blocks outside the hoe, axe, shovel and sword tags mine at 21 and count
 * as correctly mined, while blocks only in those other tool tags mine at 9 and do not. A boolean
 * "autoRepair" flag on the stack, read through TagHelper, cancels durability loss through
 * damageItem and wipes stored wear on every inventory tick. While carried, mid-level Sharpness,
 * Efficiency, Fortune and Unbreaking are lifted to level 7.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.function.Consumer;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPickaxeItem extends PickaxeItem {
   /**
    * The tier sets 4437 durability, speed 21, attack damage bonus 19 and enchantability 32, with
    * the same repair items as the other witherized tools. The modifiers add 19 damage, -1.62
    * attack speed (a player's base 4 becomes 2.38) and 2.2 block reach; no entity reach is added.
    */
   public WitherizedDiamondPickaxeItem() {
      super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 4437, 21.0F, 19.0F, 32, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())), new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 19.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -1.62D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(HeavenBlockMod.REACH_ID, 2.2D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
   }

   /**
    * Under autoRepair, returns 0 so no durability is lost through this hook; hits and mining have
    * no override here and use the inherited handling.
    */
   @Override
   public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
         return 0;
      }
      return super.damageItem(stack, amount, entity, onBroken);
   }

   /**
    * Gives 9 only when the block is not pickaxe-tagged, reinforced deepslate or a beacon and is in
    * at least one of the hoe, axe, shovel or sword tags. For example, a block tagged only for axes
    * gives 9, a block tagged for both pickaxe and axe gives 21, and a block in none of these tags
    * gives 21.
    */
   @Override
   public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
      return !state.is(BlockTags.MINEABLE_WITH_PICKAXE) && !state.is(Blocks.REINFORCED_DEEPSLATE) && !state.is(Blocks.BEACON) && (state.is(BlockTags.MINEABLE_WITH_HOE) || state.is(BlockTags.MINEABLE_WITH_AXE) || state.is(BlockTags.MINEABLE_WITH_SHOVEL) || state.is(BlockTags.SWORD_EFFICIENT)) ? 9.0F : 21.0F;
   }

   /**
    * Is the exact negation of the 9-speed condition in getDestroySpeed, so a block counts as
    * correct exactly when it mines at 21; the tier's incorrect-block tag is not checked.
    */
   @Override
   public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
      return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(Blocks.REINFORCED_DEEPSLATE) || state.is(Blocks.BEACON) || !state.is(BlockTags.MINEABLE_WITH_HOE) && !state.is(BlockTags.MINEABLE_WITH_AXE) && !state.is(BlockTags.MINEABLE_WITH_SHOVEL) && !state.is(BlockTags.SWORD_EFFICIENT);
   }

   @Override
   public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int itemSlot, boolean isSelected) {
      // Mid-level enchantments are raised to level 7
      if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
         // Sharpness at level 5 or 6 is replaced by level 7, looking up the holder through
         // ModHelper from the carrying entity; at 7 the check fails on later ticks.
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
      // Fortune from 3 to 6 is raised; e.g. Fortune 4 is removed and re-added at 7.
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
      // Under autoRepair any stored wear is cleared every tick while the stack is carried.
      if (TagHelper.itemGetOrCreate.getBooleanComponent(stack, "autoRepair")) {
         stack.setDamageValue(0);
      }
      // Runs on every tick after the enchantment and repair checks.
      super.inventoryTick(stack, world, entity, itemSlot, isSelected);
   }
}
