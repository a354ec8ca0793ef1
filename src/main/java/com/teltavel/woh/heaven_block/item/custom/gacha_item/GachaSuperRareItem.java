/*
 * Handles a single-use gacha item that, when used with nothing in the off hand, removes one from
 * the stack (except in creative mode) and grants random rewards through ModHelper.addDrop. One
 * roll picks between two tiers. The rare tier gives one item from rareSetStack, with extra flags
 * and enchantments on three specific weapons, plus two independent coin-flip bonus items. The
 * super-rare tier always gives both bonus items and then one item from extremeRareSetOne or, less
 * often, OBA_HEBIUM_RING. Chat messages and a sound play only on the server side, and the tooltip
 * shows a fixed odds table.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class GachaSuperRareItem extends Item {
    public GachaSuperRareItem() {
        // Each stack holds up to 64, shows the EPIC rarity colour and resists fire.
        super(new Properties().stacksTo(64).rarity(Rarity.EPIC).fireResistant());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        list.add(Component.literal(""));
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("tip.heaven_block.drop_chance_gray").withStyle(ChatFormatting.GRAY));
            list.add(Component.literal(" 00.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.common_rarity").withStyle(ChatFormatting.WHITE)));
            list.add(Component.literal(" 00.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.uncommon_rarity").withStyle(ChatFormatting.YELLOW)));
            list.add(Component.literal(" 64.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA)));
            list.add(Component.literal(" 36.00% ").withStyle(ChatFormatting.WHITE).append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE)));
        }
        else {
            list.add(Component.translatable("tip.heaven_block.drop_chance_short"));
        }
        list.add(Component.literal("Idea: sample_user").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> use(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Requiring an empty off hand means the used stack must be the main-hand one, which is why
        // the main-hand item is the one reduced below.
        if (player.getOffhandItem().isEmpty()) {
            if (!player.isCreative()) {
                player.getMainHandItem().shrink(1);
            }
            // Set by either bonus roll so that the single "addition" message is sent at most once,
            // however many bonuses hit.
            boolean additionDrop = false;
            // Math.random() * 100 lies in [0, 100), so values of 35 or more (about 65% of rolls)
            // take the rare tier and the rest take the super-rare tier.
            if (Math.random() * 100D >= 35D) {
                if (player.level() instanceof ServerLevel worldServer) {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.rare_rarity").withStyle(ChatFormatting.AQUA).withStyle(ChatFormatting.BOLD)), false);
                    // Runs a playsound command from the player's own position with permission
                    // level 4 and suppressed feedback, so the sound plays without a command echo
                    // in chat.
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");

                }
                // nextInt(size) gives an index from 0 to size - 1, so every entry of rareSetStack
                // is equally likely; the list view is rebuilt on each call.
                ItemStack dropStack = Arrays.stream(ModHelper.rareSetStack).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetStack).toList().size()));
                Item staticDropItem = dropStack.getItem();
                // A fresh stack is made from the item alone, so the count is 1 and any data on the
                // template stack is not carried over; only the special cases below add anything.
                ItemStack staticDropStack = new ItemStack(staticDropItem);
                // These three weapons get the "maximumOutput" flag and set enchantment levels
                // through ModHelper.enchant, for example Sharpness, Looting and Sweeping Edge at
                // level 10 on the sword.
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_SWORD.get()) {
                    TagHelper.itemGetOrCreate.putBooleanComponent(staticDropStack, "maximumOutput", true);
                    ModHelper.enchant(staticDropStack, Enchantments.SHARPNESS, 10, player.level());
                    ModHelper.enchant(staticDropStack, Enchantments.LOOTING, 10, player.level());
                    ModHelper.enchant(staticDropStack, Enchantments.SWEEPING_EDGE, 10, player.level());
                }
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_BOW.get()) {
                    TagHelper.itemGetOrCreate.putBooleanComponent(staticDropStack, "maximumOutput", true);
                    ModHelper.enchant(staticDropStack, Enchantments.POWER, 10, player.level());
                    // The bow gets Power 10, but Infinity only at level 1.
                    ModHelper.enchant(staticDropStack, Enchantments.INFINITY, 1, player.level());
                }
                if (staticDropItem == ModItems.WITHERIZED_DIAMOND_PAXEL.get()) {
                    TagHelper.itemGetOrCreate.putBooleanComponent(staticDropStack, "maximumOutput", true);
                    ModHelper.enchant(staticDropStack, Enchantments.EFFICIENCY, 10, player.level());
                }
                // The main reward is granted before the bonus rolls, so it is given even if a
                // bonus lookup fails.
                ModHelper.addDrop(player, staticDropStack);
                // First bonus: a value of 50 or below, just over half of rolls, adds one item from
                // rareSetTwo.
                if (Math.random() * 100D <= 50D) {
                    ItemStack additionalDropStack = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                    ModHelper.addDrop(player, additionalDropStack);
                    additionDrop = true;
                }
                // Second bonus, rolled independently from uncommonSetTwo, so both bonuses arrive
                // together on about a quarter of rare-tier uses.
                if (Math.random() * 100D <= 50D) {
                    ItemStack additionalDropStack = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                    ModHelper.addDrop(player, additionalDropStack);
                    additionDrop = true;
                }
                if (player.level() instanceof ServerLevel && additionDrop) {
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_addition"), false);
                }
                // SUCCESS returns the held stack, which was already reduced above.
                return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);

            }
            else {
                if (player.level() instanceof ServerLevel worldServer) {
                    // In this tier both bonus items are always granted, so the "addition" message
                    // is sent unconditionally.
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_you").append(Component.translatable("tip.heaven_block.super_rare_rarity").withStyle(ChatFormatting.LIGHT_PURPLE).withStyle(ChatFormatting.BOLD)), false);
                    player.displayClientMessage(Component.translatable("tip.heaven_block.telling_addition"), false);
                    worldServer.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPosition(player.position()).withPermission(4).withSuppressedOutput(), "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.25 2");
                }
                // Both bonus items are created and granted before the final roll, so they come
                // with either outcome below.
                ItemStack additionalDropStack1 = new ItemStack(Arrays.stream(ModHelper.rareSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.rareSetTwo).toList().size())));
                ItemStack additionalDropStack2 = new ItemStack(Arrays.stream(ModHelper.uncommonSetTwo).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.uncommonSetTwo).toList().size())));
                ModHelper.addDrop(player, additionalDropStack1);
                ModHelper.addDrop(player, additionalDropStack2);
                // Values of 10 or more, about 90% of rolls, give an item from extremeRareSetOne;
                // otherwise the fixed ring is given.
                if (Math.random() * 100D >= 10D) {
                    ItemStack dropStack = new ItemStack(Arrays.stream(ModHelper.extremeRareSetOne).toList().get(ModHelper.randy.nextInt(Arrays.stream(ModHelper.extremeRareSetOne).toList().size())));
                    ModHelper.addDrop(player, dropStack);
                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                }
                else {
                    ItemStack dropStack = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
                    ModHelper.addDrop(player, dropStack);
                    return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
                }

            }
        }
        else {
            // If the off hand holds anything, nothing is consumed or rolled, and the stack is
            // returned as CONSUME_PARTIAL.
            return new InteractionResultHolder<>(InteractionResult.CONSUME_PARTIAL, stack);
        }
    }
}
