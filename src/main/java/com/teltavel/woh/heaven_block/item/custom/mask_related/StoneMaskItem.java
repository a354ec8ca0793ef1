/*
 * Drives a staged transformation through entity flags stored by TagHelper, triggered by using the
 * mask while a blood droplet is in the off hand. Each accepted use resets several base combat
 * attributes and consumes one droplet, except in creative mode. It then damages the player by an
 * amount that depends on the current "isUltimateLifeForm" and "isVampire" flags. For a player who
 * is neither, it may set "isVampire" and record a max-health offset.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.init.ModItems;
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

import org.jetbrains.annotations.NotNull;

public class StoneMaskItem extends Item {
    public StoneMaskItem() {
        // Each stack holds up to 12 and shows the UNCOMMON rarity colour.
        super(new Properties().stacksTo(12).rarity(Rarity.UNCOMMON));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.swinging = true;
        player.swingingArm = hand;
        player.swing(hand);
        // Without a blood droplet in the off hand, the use only swings the arm and still reports
        // SUCCESS.
        if (player.getOffhandItem().getItem() == ModItems.BLOOD_DROPLET.get()) {
            // These base values are overwritten, not adjusted, so any earlier base changes to
            // damage, armor, toughness or knockback resistance are lost on every accepted use.
            player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
            player.getAttribute(Attributes.ARMOR).setBaseValue(0.0);
            player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0.0);
            player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.0);
            // An ultimate life form takes only 1 damage and gains "isVampire", which also makes it
            // skip the whole first-conversion block below.
            if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                player.hurt(player.damageSources().genericKill(), 1f);
                TagHelper.entityGetOrCreate.putBoolean(player, "isVampire", true);
            }
            else if (TagHelper.entityGetOrCreate.getBoolean(player, "isVampire")) {
                player.hurt(player.damageSources().genericKill(), 9f);
            }
            if (!TagHelper.entityGetOrCreate.getBoolean(player, "isVampire")) {
                // The health check comes before the 19-point hit below, so only a player above 19
                // health, in practice at full 20, is converted. A player at 15 health is not
                // converted but still takes the 19 damage.
                if (player.getHealth() > 19f) {
                    player.removeAllEffects();
                    // Food and saturation drop to zero as part of the conversion.
                    player.getFoodData().setFoodLevel(0);
                    player.getFoodData().setSaturation(0f);
                    TagHelper.entityGetOrCreate.putBoolean(player, "isVampire", true);
                }
                if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                    // This hit is applied whether or not the conversion above succeeded.
                    player.hurt(player.damageSources().genericKill(), 19f);
                    if (!TagHelper.entityGetOrCreate.getBoolean(player, "isAdvancedGoldenSpinUser")) {
                        // Records base max health minus 20, clamped at 0, in "healthAddValue",
                        // unless the player is an advanced golden spin user.
                        double health = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                        if (health < 20.0) {
                            health = 20.0;
                        }
                        health -= 20.0;
                        TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue", health);
                    }
                }
            }
            if (!player.isCreative()) {
                // Only the off-hand droplet is used up; the mask stack itself is not reduced.
                player.getOffhandItem().shrink(1);
            }
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
