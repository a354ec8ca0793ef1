/*
 * Uses the gacha item from the main hand inside the loaded test game, and judges each use by what
 * it leaves behind: the item entities in the level and the chat messages sent to the player. Three
 * helpers read that state back. drops collects every ItemEntity's stack, in checks membership by
 * item, and texts turns the messages into strings. The tests cover one use consuming a single
 * item, the two outcome branches over sixty rolls, and the refusal when the offhand is occupied.
 * They also check that creative mode keeps the stack.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

/** A Gacha Super Rare roll (job 24): what holds on every random path, and the refusal. */
class GachaSuperRareItemTest {
    /**
     * The message strings are compared against these keys directly, so the first message of a roll
     * reads as this key followed by the rarity key.
     */
    private static final String YOU = "tip.heaven_block.telling_you";
    private static final String ADDITION = "tip.heaven_block.telling_addition";

    static {
        // Runs once, before any test touches ModItems or TestGame.level, which need the game
        // loaded.
        TestGame.load();
    }

    /**
     * Scans every entity, so the result holds drops from all earlier uses in this level, not just
     * the latest one.
     */
    private static List<ItemStack> drops(ServerLevel level) {
        List<ItemStack> drops = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                drops.add(item.getItem());
            }
        }
        return drops;
    }

    /**
     * Compares by Item only, so count and components of the stack play no part.
     */
    private static boolean in(Item[] set, ItemStack stack) {
        return Arrays.asList(set).contains(stack.getItem());
    }

    private static List<String> texts(ServerPlayer player) {
        // A snapshot of the player's recorded messages; clearing player.messages afterwards does
        // not change an already returned list.
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void rollConsumesOneAndDropsPrizes() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // A count of 2 lets the single consumed item show as a count of 1 rather than an empty
        // stack.
        ItemStack gacha = new ItemStack(ModItems.GACHA_SUPER_RARE_ITEM.get(), 2);
        player.setItemSlot(EquipmentSlot.MAINHAND, gacha);
        assertEquals(InteractionResult.SUCCESS, gacha.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(1, gacha.getCount());
        assertFalse(drops(level).isEmpty());
        assertTrue(texts(player).get(0).startsWith(YOU));
    }

    @Test
    void everyPathDropsFromTheNamedSets() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // Sixty-four items for sixty rolls, so the stack never runs out and four remain for the
        // check after the loop.
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.GACHA_SUPER_RARE_ITEM.get(), 64));
        // rareSetStack holds ItemStacks, so they are mapped to Items to fit the in helper.
        Item[] rare = Arrays.stream(ModHelper.rareSetStack).map(ItemStack::getItem).toArray(Item[]::new);
        // Copies extremeRareSetOne with one extra slot, left null here and filled with the ring on
        // the next line, so top is that set plus the ring.
        Item[] top = Arrays.copyOf(ModHelper.extremeRareSetOne, ModHelper.extremeRareSetOne.length + 1);
        top[top.length - 1] = ModItems.OBA_HEBIUM_RING.get();
        int rares = 0;
        int superRares = 0;
        for (int roll = 0; roll < 60; roll++) {
            // Drops already in the level before this roll; only entries past this count belong to
            // it.
            int before = drops(level).size();
            // Cleared so that index 0 of texts is this roll's first message.
            player.messages.clear();
            player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
            // Takes the tail of the drop list as this roll's drops, which relies on new item
            // entities being listed after the old ones.
            List<ItemStack> drops = drops(level).subList(before, drops(level).size());
            List<String> texts = texts(player);
            // The first message chooses the branch. Any first message other than the rare one
            // falls to the else branch, where the whole message list must match exactly.
            if (texts.get(0).equals(YOU + "tip.heaven_block.rare_rarity")) {
                rares++;
                ItemStack prize = drops.get(0);
                assertTrue(in(rare, prize));
                // The Witherized prizes come flagged, the armor gift not.
                assertEquals(!prize.is(ModItems.ARMOR_GIFT.get()), TagHelper.itemGetOrCreate.getBooleanComponent(prize, "maximumOutput"));
                // Everything after the prize is a bonus roll.
                List<ItemStack> bonus = drops.subList(1, drops.size());
                // Each bonus roll at most once, the rareSetTwo one first.
                String kinds = bonus.stream().map(b -> in(ModHelper.rareSetTwo, b) ? "R" : in(ModHelper.uncommonSetTwo, b) ? "U" : "?")
                        .reduce("", String::concat);
                // For example a rareSetTwo bonus then an uncommonSetTwo bonus gives "RU". "UR",
                // "RR" or any "?" fails, and the kinds string is shown in the failure message.
                assertTrue(List.of("", "R", "U", "RU").contains(kinds), kinds);
                // The addition message comes exactly once when any bonus dropped, and not at all
                // when none did.
                assertEquals(bonus.isEmpty() ? List.of() : List.of(ADDITION), texts.subList(1, texts.size()));
            } else {
                superRares++;
                assertEquals(List.of(YOU + "tip.heaven_block.super_rare_rarity", ADDITION), texts);
                // A super rare roll always gives three drops, in this fixed order.
                assertEquals(3, drops.size());
                assertTrue(in(ModHelper.rareSetTwo, drops.get(0)));
                assertTrue(in(ModHelper.uncommonSetTwo, drops.get(1)));
                assertTrue(in(top, drops.get(2)));
            }
        }
        // One item consumed per roll: 64 - 60 = 4 left.
        assertEquals(64 - 60, player.getMainHandItem().getCount());
        // The test server records every command performed; exactly one per roll is expected.
        assertEquals(60, level.getServer().getCommands().performed.size());
        // Since the outcome is random, this needs sixty rolls to have reached both branches at
        // least once.
        assertTrue(rares > 0 && superRares > 0);
    }

    @Test
    void occupiedOffhandRefusesAndCreativeKeepsTheStack() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        ItemStack gacha = new ItemStack(ModItems.GACHA_SUPER_RARE_ITEM.get(), 2);
        player.setItemSlot(EquipmentSlot.MAINHAND, gacha);
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.ARROW));
        // With the offhand occupied the use is refused, and nothing is consumed, dropped or said.
        assertEquals(InteractionResult.CONSUME_PARTIAL, gacha.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(2, gacha.getCount());
        assertTrue(drops(level).isEmpty());
        assertTrue(player.messages.isEmpty());

        // Reuses the same stack of 2. Once the offhand is emptied the roll goes ahead, but
        // creative mode keeps the count.
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        player.setGameMode(GameType.CREATIVE);
        gacha.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(2, gacha.getCount());
        assertFalse(drops(level).isEmpty());
    }
}
