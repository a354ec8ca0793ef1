/*
 * Turns a player who carries the "averageSpinUser" entity flag into an "isAdvancedGoldenSpinUser"
 * when the item is used while sneaking. The promotion clears the lower spin flags, so the same
 * player cannot trigger it a second time. For players who are neither vampires nor ultimate life
 * forms, it also records a health offset in "healthAddValue".
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.util.TagHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SpinningHebiumItem extends Item {
    public SpinningHebiumItem() {
        super(new Properties().stacksTo(64).rarity(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Both conditions must hold: sneaking alone, or the flag alone, falls through to PASS.
        if (player.isShiftKeyDown() && TagHelper.entityGetOrCreate.getBoolean(player, "averageSpinUser")) {
            player.swinging = true;
            player.swingingArm = hand;
            player.swing(hand);
            // The boolean returned by the parent swing hook is ignored.
            super.onEntitySwing(stack, player, hand);
            // Vampires and ultimate life forms skip the health bookkeeping, so any stored offset
            // they already have is kept.
            if (!TagHelper.entityGetOrCreate.getBoolean(player, "isVampire") && !TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                // Stores base max health minus 20, clamped at 0: a base of 26 stores 6, and a base
                // of 18 is raised to 20 and stores 0.
                double health = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                if (health < 20.0) {
                    health = 20.0;
                }
                health -= 20.0;
                TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue", health);
            }
            if (TagHelper.entityGetOrCreate.getBoolean(player, "isAdvancedGoldenSpinUser")) {
                TagHelper.entityGetOrCreate.putBoolean(player, "isAdvancedGoldenSpinUser", true);
            }
            TagHelper.entityGetOrCreate.putBoolean(player, "isAdvancedGoldenSpinUser", true);
            TagHelper.entityGetOrCreate.putBoolean(player, "learningSpin", false);
            TagHelper.entityGetOrCreate.putBoolean(player, "amateurSpinUser", false);
            // Clearing "averageSpinUser" makes the entry condition fail on later uses.
            TagHelper.entityGetOrCreate.putBoolean(player, "averageSpinUser", false);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
        else {
            // PASS lets other use handling proceed, and the stack is not consumed.
            return new InteractionResultHolder<>(InteractionResult.PASS, stack);
        }
    }
}
