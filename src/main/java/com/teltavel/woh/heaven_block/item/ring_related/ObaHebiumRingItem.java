/*
 * Each use of the ring flips a boolean kept on the stack under "ring_activated" and, when the flip
 * turns it on, adds the user's UUID string to a static set that every player and world in the
 * process share. ringOn reads the flags on the stacks a player carries and does not consult that
 * set, so the set is keyed by player while the flag lives on each stack.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Using the ring switches its "ring_activated" flag, which the "ring_on" item property shows.
 */
public class ObaHebiumRingItem extends Item {
    public ObaHebiumRingItem() {
        super(new Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Reads the current flag and inverts it, so successive uses go on, off, on.
        boolean on = !TagHelper.itemGetOrCreate.getBooleanComponent(stack, "ring_activated");
        TagHelper.itemGetOrCreate.putBooleanComponent(stack, "ring_activated", on);
        // Only the switch to on touches the set.
        if (on) {
            ObaHebun.playersActivatedRing.add(ObaHebun.playerKey(player));
        }
        // No side check is made, so the flag flips wherever use runs, and the same stack, now
        // changed, is handed back.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }

    public static class ObaHebun {
        /**
         * A plain static HashSet with no synchronisation, one for the whole process.
         */
        private static final Set<String> playersActivatedRing = new HashSet<>();

        public static String playerKey(Player player) {
            return player.getUUID().toString();
        }

        /** The keys of the players who have switched a ring on. */
        public static Set<String> getPlayersActivatedRing() {
            // Hands out the set itself, not a copy, so changes made through the result show up in
            // playersActivatedRing.
            return playersActivatedRing;
        }

        /** True while the player carries a ring whose flag is on. */
        public static boolean ringOn(Player player) {
            // Scans the main inventory, then the armor slots, then the offhand, and stops at the
            // first ring whose flag is on, wherever it sits.
            for (List<ItemStack> part : List.of(player.getInventory().items, player.getInventory().armor, player.getInventory().offhand)) {
                for (ItemStack stack : part) {
                    if (stack.getItem() instanceof ObaHebiumRingItem && TagHelper.itemGetOrCreate.getBooleanComponent(stack, "ring_activated")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
