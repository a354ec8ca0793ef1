/*
 * Defines an edible item that, once a player eats it, strips several stored enhancements. After
 * the normal food handling, it removes flight from survival-mode players. It drains three stored
 * health bonus counters into one sum and rebuilds maximum health from that sum only if one of
 * three status flags was set. It then clamps attack damage, armor and toughness base values to 4,
 * clears those flags, syncs abilities and applies a zero-amount hit.
 */
package com.teltavel.woh.heaven_block.item.food;

import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class RokakakaItem extends Item {
    public RokakakaItem() {
        // Nutrition 1 and saturation modifier 1.0. It can be eaten even when the hunger bar is
        // full, takes 0.05 seconds to eat, and has no conversion item and no effects.
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON).food(new FoodProperties(1, 1.0f, true, 0.05f,
                Optional.empty(),List.of()
        )));
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Vanilla consumption runs first, so the stack is shrunk and the food is applied; its
        // result is returned unchanged at the end.
        ItemStack retrieval = super.finishUsingItem(stack, level, livingEntity);

        if (livingEntity instanceof Player player) {
            // Built from the generic kill damage type in the level's registry; getHolderOrThrow
            // throws if that type is absent.
            DamageSource dummyDamageSource = new DamageSource(
                    player.level().registryAccess()
                    .registryOrThrow(Registries.DAMAGE_TYPE)
                    .getHolderOrThrow(DamageTypes.GENERIC_KILL));

            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
            }

            // Sum of the three counters below. Each positive counter is added and then zeroed, so
            // a counter is consumed even when no flag is set and the sum then goes unused.
            // Example: counters 4, 0 and 6 give 10; with isVampire set, the max health base
            // becomes 20 + 10 = 30.
            double addHealth = 0.0D;

            if (TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue3") > 0D) {
                addHealth += TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue3");
                TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue3", 0D);
            }

            if (TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue2") > 0D) {
                addHealth += TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue2");
                TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue2", 0D);
            }

            if (TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue") > 0D) {
                addHealth += TagHelper.entityGetOrCreate.getDouble(player, "healthAddValue");
                TagHelper.entityGetOrCreate.putDouble(player, "healthAddValue", 0D);
            }

            if (TagHelper.entityGetOrCreate.getBoolean(player, "isVampire") ||
                    TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm") ||
                    TagHelper.entityGetOrCreate.getBoolean(player, "isAdvancedGoldenSpinUser")) {
                player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20D + addHealth);
            }

            // These checks only ever lower values: a base of 7 becomes 4, while a base of 2 is
            // left alone.
            if (player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() > 4F) {
                player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4F);
            }
            if (player.getAttribute(Attributes.ARMOR).getBaseValue() > 4F) {
                player.getAttribute(Attributes.ARMOR).setBaseValue(4F);
            }
            if (player.getAttribute(Attributes.ARMOR_TOUGHNESS).getBaseValue() > 4F) {
                player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(4F);
            }

            // The flags are cleared only after the max-health check above has read them, so
            // reordering these steps would skip the health rebuild.
            TagHelper.entityGetOrCreate.putBoolean(player, "isVampire", false);
            TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", false);
            TagHelper.entityGetOrCreate.putBoolean(player, "isAdvancedGoldenSpinUser", false);


            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
            }

            // Pushes the changed mayfly and flying values out so the client's flight state matches
            // the server's.
            player.onUpdateAbilities();

            // Called last, after every attribute and flag change, with amount 0 from the generic
            // kill damage type.
            player.hurt(dummyDamageSource, 0F);
        }

        return retrieval;
    }
}
