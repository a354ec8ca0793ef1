/*
 * Checks the Witherized diamond sword in a test game. Each test equips the sword, drives attacks
 * and level ticks, and then reads the damage each target recorded, the sword's wear and its
 * enchantment levels. A boolean "maximumOutput" item component, written before the sword is used,
 * picks the plain path or the flagged one; the flagged path adds flat damage, skips the charge
 * wait and takes no wear. TestGame.load runs once for the class, while level and player are
 * reassigned before every test.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

/** Jobs 13 and 14: the Witherized sword's attack and its upkeep. */
class WitherizedDiamondSwordItemTest {
    /** The sword's +30 modifier plus 2, and the player's base attack damage. */
    private static final double WEAPON = 32;
    /**
     * A charged hit on a mob with no enchantments comes to WEAPON * 2.236 + BASE, that is 32 *
     * 2.236 + 1 = 72.552, while a player target takes WEAPON + BASE = 33.
     */
    private static final float BASE = 1.0F;

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @BeforeEach
    void newLevel() {
        level = TestGame.level();
        player = TestGame.player(level);
    }

    /**
     * Writes the flag before equipping and returns the stack it put in the main hand; the tests
     * read wear and enchantments from that returned stack.
     */
    private ItemStack sword(boolean maximumOutput) {
        ItemStack sword = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get());
        TagHelper.itemGetOrCreate.putBooleanComponent(sword, "maximumOutput", maximumOutput);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        return sword;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /**
     * Raises the base max health before the health, because setHealth clamps to the current
     * maximum; this lets a target soak several large hits, such as the 1000 health used for repeat
     * hits.
     */
    private static <T extends LivingEntity> T tough(T entity, double health) {
        entity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        entity.setHealth((float) health);
        return entity;
    }

    /**
     * Damage amounts in hit order as recorded by the combat tracker; an empty list means no hit
     * landed.
     */
    private static List<Float> taken(LivingEntity entity) {
        return entity.getCombatTracker().recorded;
    }

    @Test
    void chargedLeftClickHitsAMobWithTheMobFormulaAndWearsTheSword() {
        ItemStack sword = sword(false);
        EnderMan target = TestGame.spawn(EntityType.ENDERMAN, level);
        // Five ticks let the attack charge; the uncharged test shows that an attack made without
        // them records nothing.
        ticks(5);

        player.attack(target);

        assertEquals(List.of((float) (WEAPON * 2.236 + BASE)), taken(target));
        assertEquals(1, sword.getDamageValue());
        assertEquals(3L, TagHelper.entityGetOrCreate.getLong(target, "wsaTick"));
    }

    @Test
    void damageForMobsPlayersAndSkeletonsAndTheSweep() {
        ItemStack sword = sword(false);
        // Levels the upkeep leaves alone: Sharpness 4, Sweeping Edge 2 (ratio 2/3).
        ModHelper.enchant(sword, Enchantments.SHARPNESS, 4, level);
        ModHelper.enchant(sword, Enchantments.SWEEPING_EDGE, 2, level);
        Skeleton skeleton = TestGame.spawn(EntityType.SKELETON, level);
        EnderMan enderMan = TestGame.spawn(EntityType.ENDERMAN, level);
        LivingEntity stray = TestGame.spawn(EntityType.STRAY, level);
        ServerPlayer victim = tough(TestGame.player(level), 100);
        ticks(5);

        player.attack(skeleton);

        // Sharpness 4 adds 1.5 + 0.5 * 4 = 3.5, computed in float, so the weapon value is 32 + 1 +
        // 3.5 = 36.5. A mob then takes 36.5 * 2.236 + 1 = 82.614 and a player takes 37.5.
        double weapon = WEAPON + 1 + (float) (1.5 + 0.5 * 4);
        float mob = (float) (weapon * 2.236 + BASE);
        float forPlayer = (float) (weapon + BASE);
        float ratio = 2.0F / 3;
        // Skeleton and stray each gain a flat 161803 on top, whether hit directly or by the sweep,
        // while the enderman's sweep damage has no bonus.
        assertEquals(List.of(mob + 161803), taken(skeleton));
        assertEquals(List.of(mob * ratio), taken(enderMan));
        assertEquals(List.of(mob * ratio + 161803), taken(stray));
        // The swept player takes 37.5 * 2/3 = 25, which its 100 health survives.
        assertEquals(List.of(forPlayer * ratio), taken(victim));
        assertEquals(1, sword.getDamageValue(), "sweep hits are free");
        // After three more ticks a direct hit on the same player lands in full and is recorded as
        // its second entry.
        ticks(3);
        player.attack(victim);
        assertEquals(forPlayer, taken(victim).get(1));
    }

    @Test
    void maximumOutputAddsFlatBonusesSweepsFullyHitsAtAnyChargeAndTakesNoWear() {
        // No ticks come before this attack, so the flagged sword lands a hit with no charge at
        // all.
        ItemStack sword = sword(true);
        EnderMan main = TestGame.spawn(EntityType.ENDERMAN, level);
        ServerPlayer swept = tough(TestGame.player(level), 65536);

        player.attack(main);

        // The enderman takes 72.552 + 23456, and the swept player takes 33 + 10240 with no sweep
        // ratio, although this sword has no Sweeping Edge.
        assertEquals(List.of((float) (WEAPON * 2.236 + BASE + 23456)), taken(main));
        assertEquals(List.of((float) (WEAPON + BASE + 10240)), taken(swept));
        // The -1 default tells a missing DAMAGE component apart from a stored 0.
        assertEquals(0, sword.getOrDefault(DataComponents.DAMAGE, -1));
    }

    @Test
    void unchargedSwingsAreWeakAndRepeatHitsWaitThreeTicksIntoTheHurtWindow() {
        ItemStack sword = sword(false);
        EnderMan target = tough(TestGame.spawn(EntityType.ENDERMAN, level), 1000);

        // With no charge the swing records nothing and plays only the weak attack sound.
        player.attack(target);
        assertEquals(List.of(), taken(target));
        assertEquals(List.of(SoundEvents.PLAYER_ATTACK_WEAK), level.sounds);
        ticks(5);
        player.attack(target);
        // Only two ticks after the landed hit, this attack is not recorded. One more tick, three
        // in all, lets the next one land and brings the sword's wear to 2.
        ticks(2);
        player.attack(target);
        assertEquals(1, taken(target).size());
        ticks(1);
        player.attack(target);
        assertEquals(List.of(2, 2), List.of(taken(target).size(), sword.getDamageValue()));
    }

    @Test
    void heldMaximumOutputSwordKeepsTheAttackChargedAndRaisesSharpness() {
        ItemStack sword = sword(true);
        ModHelper.enchant(sword, Enchantments.SHARPNESS, 1, level);

        level.tick();

        // One held tick with the flag pushes the attack strength timer to at least 32 << 5 = 1024
        // and lifts Sharpness 1 straight to 10.
        assertTrue(player.attackStrengthTimerGetter() >= 32 << 5);
        assertEquals(10, EnchantmentHelper.getItemEnchantmentLevel(
                ModHelper.getEnchantmentHolder(level, Enchantments.SHARPNESS), sword));
    }

    @Test
    void enchantmentBandsWithAndWithoutTheFlagAndChargeOnlyWhenSelected() {
        // {start, plain, flagged}
        Map<ResourceKey<Enchantment>, int[][]> bands = Map.of(
                Enchantments.SHARPNESS, new int[][]{{4, 4, 10}, {5, 7, 10}, {6, 7, 10}, {7, 7, 10}},
                Enchantments.SWEEPING_EDGE, new int[][]{{2, 2, 10}, {3, 7, 10}, {7, 7, 10}},
                Enchantments.LOOTING, new int[][]{{2, 2, 10}, {6, 7, 10}, {9, 9, 10}},
                Enchantments.UNBREAKING, new int[][]{{2, 2, 10}, {3, 7, 10}, {10, 10, 10}});
        // Each row starts a fresh sword with one enchantment at its start level, runs one
        // inventory tick and expects the plain or flagged level. For example, Sharpness 5 becomes
        // 7 without the flag and 10 with it, while Sharpness 4 stays 4 without it.
        for (Map.Entry<ResourceKey<Enchantment>, int[][]> band : bands.entrySet()) {
            for (int[] row : band.getValue()) {
                for (boolean flagged : new boolean[]{false, true}) {
                    ItemStack sword = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get());
                    TagHelper.itemGetOrCreate.putBooleanComponent(sword, "maximumOutput", flagged);
                    ModHelper.enchant(sword, band.getKey(), row[0], level);
                    // Slot 1 with selected set to false marks the sword as carried, not held.
                    sword.inventoryTick(level, player, 1, false);
                    assertEquals(flagged ? row[2] : row[1], EnchantmentHelper.getItemEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(level, band.getKey()), sword), band.getKey() + " " + row[0]);
                    // The upkeep replaces the level rather than adding a second enchantment.
                    assertEquals(1, sword.getEnchantments().keySet().size());
                }
            }
        }
        assertEquals(0, player.attackStrengthTimerGetter(), "an unselected sword leaves the charge alone");
    }

    @Test
    void miningWearShieldsAndTooltip() {
        Item item = ModItems.WITHERIZED_DIAMOND_SWORD.get();
        ItemStack sword = sword(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Stone in survival costs one point of wear. Short grass costs none, and neither does
        // stone in creative, so the total stays 1.
        item.mineBlock(sword, level, Blocks.STONE.defaultBlockState(), pos, player);
        item.mineBlock(sword, level, Blocks.SHORT_GRASS.defaultBlockState(), pos, player);
        level.tick();
        player.setGameMode(GameType.CREATIVE);
        item.mineBlock(sword, level, Blocks.STONE.defaultBlockState(), pos, player);
        assertEquals(1, sword.getDamageValue(), "survival, hard block");
        // The copy is taken before the flag is set, so it stays unflagged and keeps its one point
        // of wear.
        ItemStack plain = sword.copy();
        TagHelper.itemGetOrCreate.putBooleanComponent(sword, "maximumOutput", true);
        // Flagged mining clears the stored wear back to 0.
        item.mineBlock(sword, level, Blocks.STONE.defaultBlockState(), pos, player);
        assertEquals(0, sword.getOrDefault(DataComponents.DAMAGE, -1), "flagged mining");
        // With DAMAGE written directly, a flagged sword still reports 0 and is not damageable, and
        // the next level tick resets the stored value to 0.
        sword.set(DataComponents.DAMAGE, 9);
        assertEquals(List.of(0, false), List.of(sword.getDamageValue(), sword.isDamageableItem()));
        level.tick();
        assertEquals(0, sword.getOrDefault(DataComponents.DAMAGE, -1), "flagged tick");

        // While the player holds this sword, a flagged sword can disable a shield and an unflagged
        // one cannot.
        assertEquals(List.of(true, false), List.of(item.canDisableShield(sword, plain, player, player),
                item.canDisableShield(plain, plain, player, player)));
        // Once the player holds the axe instead of this sword, the plain sword's answer becomes
        // true.
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WITHERIZED_DIAMOND_AXE.get()));
        assertTrue(item.canDisableShield(plain, plain, player, player), "otherwise the attacker decides");

        List<Component> lines = new ArrayList<>();
        // The unflagged sword adds no tooltip lines; the flagged one adds a line whose text is the
        // key tip.heaven_block.maximum_output.
        item.appendHoverText(plain, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of(), lines);
        item.appendHoverText(sword, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals("tip.heaven_block.maximum_output", lines.get(0).getString());
    }
}
