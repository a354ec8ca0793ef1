/*
 * Checks five Witherized tools. It covers their mining speeds and correct-tool answers, wear from
 * mining and hitting, and the repair that a boolean component enables. It also covers enchantment
 * levels raised on an inventory tick and the paxel's maximumOutput mode. Each test gets a fresh
 * level and player. held puts a stack in the main hand with an optional flag. stored reads the raw
 * DAMAGE component, with -1 when it is absent, so it can differ from getDamageValue. flag names
 * the component each tool reads: maximumOutput for the paxel, autoRepair for the other four.
 */
package com.teltavel.woh.heaven_block.item.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Jobs 18 and 19: the Witherized axe, hoe, pickaxe and shovel (autoRepair) and paxel (maximumOutput). */
class WitherizedDiamondToolsTest {
    /**
     * The block is never placed; mine hands the item this position and a default block state
     * directly.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Six blocks covering each tool's material, plus short grass and a beacon. Short grass is the
     * case that causes no wear in the wear test.
     */
    private static final List<Block> BLOCKS = List.of(Blocks.STONE, Blocks.DIRT, Blocks.OAK_LOG, Blocks.HAY_BLOCK,
            Blocks.SHORT_GRASS, Blocks.BEACON);

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Runs before each test, so game mode and inventory do not carry over between tests. Within
     * one test the player is shared, hence the resets at its loop ends.
     */
    @BeforeEach
    void newLevel() {
        level = TestGame.level();
        player = TestGame.player(level);
    }

    private static List<Item> tools() {
        return List.of(ModItems.WITHERIZED_DIAMOND_AXE.get(), ModItems.WITHERIZED_DIAMOND_HOE.get(),
                ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
                ModItems.WITHERIZED_DIAMOND_PAXEL.get());
    }

    private ItemStack held(Item item, String flag) {
        ItemStack stack = new ItemStack(item);
        if (flag != null) {
            TagHelper.itemGetOrCreate.putBooleanComponent(stack, flag, true);
        }
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    private static String flag(Item tool) {
        return tool == ModItems.WITHERIZED_DIAMOND_PAXEL.get() ? "maximumOutput" : "autoRepair";
    }

    private static int stored(ItemStack stack) {
        // -1 marks a stack with no DAMAGE component, unlike getDamageValue, which reports 0 in
        // that case.
        return stack.getOrDefault(DataComponents.DAMAGE, -1);
    }

    private void mine(ItemStack stack, Block block) {
        // Calls the item's mineBlock hook directly, without breaking anything in the level.
        stack.getItem().mineBlock(stack, level, block.defaultBlockState(), POS, player);
    }

    @Test
    void axeMinesALogAndKeepsTheWearOverATickUnlessAutoRepairIsSet() {
        ItemStack axe = held(ModItems.WITHERIZED_DIAMOND_AXE.get(), null);

        mine(axe, Blocks.OAK_LOG);
        level.tick();
        // Mining a log adds one wear, which the tick does not remove without the flag.
        assertEquals(1, axe.getDamageValue());

        TagHelper.itemGetOrCreate.putBooleanComponent(axe, "autoRepair", true);
        level.tick();
        // Once autoRepair is set, the next tick brings the wear back to 0.
        assertEquals(0, axe.getDamageValue());
    }

    @Test
    void eachToolsSpeedsAndCorrectToolAnswers() {
        // 21 and correct on these blocks, 9 and not on the others.
        Map<Item, List<Block>> fast = Map.of(ModItems.WITHERIZED_DIAMOND_AXE.get(), List.of(Blocks.OAK_LOG),
                ModItems.WITHERIZED_DIAMOND_HOE.get(), List.of(Blocks.HAY_BLOCK),
                ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), List.of(Blocks.STONE, Blocks.BEACON),
                ModItems.WITHERIZED_DIAMOND_SHOVEL.get(), List.of(Blocks.DIRT));
        for (Item tool : fast.keySet()) {
            ItemStack stack = new ItemStack(tool);
            for (Block block : BLOCKS) {
                boolean isFast = fast.get(tool).contains(block);
                // For example the axe gives 21 and correct on the oak log, and 9 and not correct
                // on stone.
                assertEquals(isFast ? 21.0F : 9.0F, tool.getDestroySpeed(stack, block.defaultBlockState()), tool + " " + block);
                assertEquals(isFast, tool.isCorrectToolForDrops(stack, block.defaultBlockState()), tool + " " + block);
            }
        }
        // The paxel is the same on every block, and its flag raises the speed.
        Item paxel = ModItems.WITHERIZED_DIAMOND_PAXEL.get();
        ItemStack flagged = new ItemStack(paxel);
        TagHelper.itemGetOrCreate.putBooleanComponent(flagged, "maximumOutput", true);
        for (Block block : BLOCKS) {
            // The paxel gives 162 unflagged and 65536 flagged, and it is correct for drops on all
            // six blocks.
            assertEquals(List.of(162.0F, 65536.0F, true), List.of(paxel.getDestroySpeed(new ItemStack(paxel),
                    block.defaultBlockState()), paxel.getDestroySpeed(flagged, block.defaultBlockState()),
                    paxel.isCorrectToolForDrops(flagged, block.defaultBlockState())));
        }
    }

    @Test
    void wearIsKeptWithoutTheFlagAndClearedWithIt() {
        for (Item tool : tools()) {
            ItemStack plain = new ItemStack(tool);
            ItemStack repairing = new ItemStack(tool);
            TagHelper.itemGetOrCreate.putBooleanComponent(repairing, flag(tool), true);
            // Placed in main-inventory slots 1 and 2, so the level tick reaches them as inventory
            // items.
            player.getInventory().items.set(1, plain);
            player.getInventory().items.set(2, repairing);
            plain.hurtAndBreak(3, player, EquipmentSlot.MAINHAND);
            repairing.setDamageValue(5);
            repairing.hurtAndBreak(3, player, EquipmentSlot.MAINHAND);
            // The plain stack takes its 3 wear. The flagged stack keeps the 5 set before, so
            // hurtAndBreak adds nothing to it.
            assertEquals(List.of(3, 5), List.of(plain.getDamageValue(), stored(repairing)), tool + " wear");
            level.tick();
            // After one tick the plain stack still has 3, and the flagged one is cleared to 0.
            assertEquals(List.of(3, 0), List.of(plain.getDamageValue(), stored(repairing)), tool.toString());
        }
    }

    @Test
    void miningAndHittingWearOnlyForSurvivalPlayersHardBlocksAndLivingTargets() {
        EnderMan target = TestGame.spawn(EntityType.ENDERMAN, level);
        // The pickaxe is not in this list.
        for (Item tool : List.of(ModItems.WITHERIZED_DIAMOND_AXE.get(), ModItems.WITHERIZED_DIAMOND_HOE.get(),
                ModItems.WITHERIZED_DIAMOND_SHOVEL.get(), ModItems.WITHERIZED_DIAMOND_PAXEL.get())) {
            ItemStack stack = held(tool, null);
            mine(stack, Blocks.STONE);
            mine(stack, Blocks.SHORT_GRASS);
            tool.hurtEnemy(stack, target, player);
            target.setHealth(0.0F);
            tool.hurtEnemy(stack, target, player);
            player.setGameMode(GameType.CREATIVE);
            mine(stack, Blocks.STONE);
            // Stone adds 1, grass 0, the live hit 1, the hit on a dead target 0 and creative
            // mining 0, giving 2.
            assertEquals(2, stack.getDamageValue(), tool.toString());

            TagHelper.itemGetOrCreate.putBooleanComponent(stack, flag(tool), true);
            mine(stack, Blocks.STONE);
            // With the flag set, one more mine clears the stored 2 to 0.
            assertEquals(0, stored(stack), tool.toString());
            stack.set(DataComponents.DAMAGE, 4);
            tool.hurtEnemy(stack, target, player);
            // With the flag set, a hit clears a stored damage of 4 to 0 as well.
            assertEquals(0, stored(stack), tool.toString());
            // Restores survival and the target's health for the next tool.
            player.setGameMode(GameType.SURVIVAL);
            target.setHealth(target.getMaxHealth());
        }
    }

    @Test
    void inventoryTickRaisesTheMiddleEnchantmentBands() {
        // {start, after a tick}
        Map<ResourceKey<Enchantment>, int[][]> bands = Map.of(
                Enchantments.SHARPNESS, new int[][]{{4, 4}, {5, 7}, {6, 7}, {8, 8}},
                Enchantments.EFFICIENCY, new int[][]{{4, 4}, {5, 7}, {6, 7}, {7, 7}},
                Enchantments.FORTUNE, new int[][]{{2, 2}, {3, 7}, {6, 7}, {9, 9}},
                Enchantments.UNBREAKING, new int[][]{{2, 2}, {3, 7}, {6, 7}, {7, 7}});
        for (Item tool : tools()) {
            for (int i = 0; i < 4; i++) {
                ItemStack stack = new ItemStack(tool);
                for (Map.Entry<ResourceKey<Enchantment>, int[][]> band : bands.entrySet()) {
                    // All four enchantments of row i go on the same stack before the single tick.
                    ModHelper.enchant(stack, band.getKey(), band.getValue()[i][0], level);
                }
                // The stack is in slot 3 and not selected.
                tool.inventoryTick(stack, level, player, 3, false);
                for (Map.Entry<ResourceKey<Enchantment>, int[][]> band : bands.entrySet()) {
                    assertEquals(band.getValue()[i][1], EnchantmentHelper.getItemEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(level, band.getKey()), stack), tool + " " + band.getKey());
                }
            }
        }
    }

    @Test
    void maximumOutputPaxelMinesStoneAtFullSpeedWithoutWear() {
        ItemStack paxel = held(ModItems.WITHERIZED_DIAMOND_PAXEL.get(), "maximumOutput");

        assertEquals(65536.0F, paxel.getItem().getDestroySpeed(paxel, Blocks.STONE.defaultBlockState()));
        mine(paxel, Blocks.STONE);
        paxel.hurtAndBreak(100, player, EquipmentSlot.MAINHAND);
        // Even after 100 wear the flagged paxel's stored damage reads 0, not the -1 of a missing
        // component.
        assertEquals(0, stored(paxel));
    }
}
