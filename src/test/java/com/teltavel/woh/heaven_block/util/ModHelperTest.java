/*
 * Drives ModHelper.tryKill against targets in TestGame's level and asserts on their state
 * afterward. Each test builds its own level and target. Where a kill should succeed, it also
 * builds a player whose playerAttack damage source goes to tryKill; the refusal test uses a mob's
 * attack instead. The targets are a plain mob, a protected mob, a creative-mode player, a boss
 * reached through a part, and non-living item and experience-orb entities.
 */
package com.teltavel.woh.heaven_block.util;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.entity.PartEntity;

/** ModHelper.tryKill (job 27): a player's kill, what it gets through, and its refusal. */
class ModHelperTest {
    static {
        // Static initialization runs before JUnit builds any instance, so TestGame.load happens
        // once and ahead of every test.
        TestGame.load();
    }

    @Test
    void tryKillKillsForAPlayer() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        Skeleton skeleton = TestGame.spawn(EntityType.SKELETON, level);
        ModHelper.tryKill(skeleton, player.damageSources().playerAttack(player));
        assertTrue(skeleton.isDead());
        // Health must be exactly zero, and the kill must be credited to the attacking player.
        assertEquals(0.0F, skeleton.getHealth());
        assertSame(player, skeleton.getLastHurtByPlayer());
    }

    @Test
    void tryKillGetsThroughProtectionsAndWearsArmorOutsideCreative() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        Skeleton skeleton = TestGame.spawn(EntityType.SKELETON, level);
        // Each protection set here is checked after the call: both flags cleared, absorption 2.0
        // down to 0.0, base armor 10 down to 0, and the helmet removed.
        skeleton.setInvulnerable(true);
        skeleton.setInvisible(true);
        skeleton.setAbsorptionAmount(2.0F);
        skeleton.getAttribute(Attributes.ARMOR).setBaseValue(10);
        skeleton.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
        // A creative-mode player wearing the same helmet must still die but keep the helmet, so
        // armor is worn away only outside creative.
        ServerPlayer creative = TestGame.player(level);
        creative.setGameMode(GameType.CREATIVE);
        creative.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
        ModHelper.tryKill(skeleton, player.damageSources().playerAttack(player));
        ModHelper.tryKill(creative, player.damageSources().playerAttack(player));
        assertTrue(skeleton.isDead() && creative.isDead());
        assertFalse(skeleton.isInvulnerable() || skeleton.isInvisible());
        assertEquals(0.0F, skeleton.getAbsorptionAmount());
        assertEquals(0.0, skeleton.getAttribute(Attributes.ARMOR).getBaseValue());
        assertTrue(skeleton.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertFalse(creative.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }

    @Test
    void tryKillReachesAPartsParentAndRemovesNonLivingEntities() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        DamageSource source = player.damageSources().playerAttack(player);
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        // An empty anonymous subclass whose parent is the boss; it is never spawned, and tryKill
        // on it must kill the boss instead.
        PartEntity<BattleBossEntity> part = new PartEntity<>(boss) {
        };
        ModHelper.tryKill(part, source);
        assertTrue(boss.isDead());
        // Non-living targets are expected to be removed rather than killed; the item entity is
        // only constructed, while the experience orb is spawned.
        for (Entity entity : new Entity[]{new ItemEntity(level, 0, 0, 0, new ItemStack(Items.ARROW)), TestGame.spawn(EntityType.EXPERIENCE_ORB, level)}) {
            ModHelper.tryKill(entity, source);
            assertTrue(entity.isRemoved());
        }
    }

    @Test
    void tryKillRefusesWithoutAPlayerSource() {
        ServerLevel level = TestGame.level();
        Skeleton skeleton = TestGame.spawn(EntityType.SKELETON, level);
        ItemEntity item = new ItemEntity(level, 0, 0, 0, new ItemStack(Items.ARROW));
        // A mob's attack, made by a second skeleton, carries no player, so tryKill must leave both
        // targets alone.
        DamageSource source = level.damageSources().mobAttack(TestGame.spawn(EntityType.SKELETON, level));
        ModHelper.tryKill(skeleton, source);
        ModHelper.tryKill(item, source);
        assertFalse(skeleton.isDead() || item.isRemoved());
        // Full health shows that no damage was dealt at all, not merely less than a lethal amount.
        assertEquals(skeleton.getMaxHealth(), skeleton.getHealth());
    }
}
