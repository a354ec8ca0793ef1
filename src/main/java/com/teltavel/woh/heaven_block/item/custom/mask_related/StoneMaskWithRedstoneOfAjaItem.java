/*
 * Uses the main-hand mask to take a player flagged "isVampire" to "isUltimateLifeForm". The
 * promotion happens only when the player is standing in daylight with no helmet and survives the
 * damage that follows. A player who is not a vampire (and not ultimate) takes 40 damage instead.
 * Non-ultimate users also have their effects cleared and base combat attributes reset on every
 * use. The mask itself is never consumed.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class StoneMaskWithRedstoneOfAjaItem extends Item {
    public StoneMaskWithRedstoneOfAjaItem() {
        super(new Properties().stacksTo(12).rarity(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.swinging = true;
        player.swingingArm = hand;
        player.swing(hand);
        // Only acts when the main hand holds STONEMASK_AJA; otherwise the use only swings the arm
        // and returns SUCCESS.
        if (player.getMainHandItem().getItem() == ModItems.STONEMASK_AJA.get()) {
            // Ultimate life forms keep their effects and attribute bases; everyone else is reset
            // to 1 attack damage and zero armor, toughness and knockback resistance.
            if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                player.removeAllEffects();
                player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
                player.getAttribute(Attributes.ARMOR).setBaseValue(0.0);
                player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0.0);
                player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.0);
            }
            if (TagHelper.entityGetOrCreate.getBoolean(player, "isVampire")) {
                // Sun exposure test: it must be daytime, the brightness value must be above 0.5,
                // the sky must be visible from the block at eye height, and armor slot 3 (the head
                // slot) must be empty.
                if (player.level().isDay() && player.getLightLevelDependentMagicValue() > 0.5 && player.level().canSeeSky(new BlockPos(player.blockPosition().getX(), (int) (player.blockPosition().getY() + player.getEyeHeight()), player.blockPosition().getZ())) && player.getInventory().getArmor(3).isEmpty()) {
                    if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                        // A non-ultimate vampire takes 19 damage; an existing ultimate life form
                        // takes only 2.
                        player.hurt(player.damageSources().genericKill(), 19F);
                        if (!TagHelper.entityGetOrCreate.getBoolean(player, "isAdvancedGoldenSpinUser")) {
                            // Stores base max health minus 30, clamped at 0, in "healthAddValue2":
                            // a base of 40 stores 10, and any base of 30 or below stores 0.
                            double health = player.getAttributes().getBaseValue(Attributes.MAX_HEALTH);
                            if (health < 30.0) {
                                health = 30.0;
                            }
                            health -= 30.0;
                            TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue2", health);
                        }
                    }
                    else {
                        player.hurt(player.damageSources().genericKill(), 2f);
                    }
                    // Health is read after the hit, so the flag is set only if more than 4 health
                    // remains; for example, 24 health before the 19-point hit leaves 5 and
                    // qualifies.
                    if (player.getHealth() > 4f) {
                        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
                    }
                }
            }
            else {
                if (!TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                    // A non-vampire who is not yet an ultimate life form takes 40 damage and gains
                    // no flag.
                    player.hurt(player.damageSources().genericKill(), 40f);
                }
            }
            if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm")) {
                TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
            }
        }
        // SUCCESS is returned in every case, and the stack is returned unchanged.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
