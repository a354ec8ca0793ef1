/*
 * Checks the Witherized diamond bow by drawing it with use, ticking the level while it is held,
 * releasing it and collecting the arrows near the shooter. Shot tests read the arrow's speed along
 * z, its critical flag and the boolean tags written on it, along with ammunition, wear and sounds.
 * Damage tests hit targets through an arrow damage source that names the arrow and an owner, then
 * compare the last recorded amount. Upkeep tests run inventory ticks on bows that are not held and
 * check enchantment levels and wear, with the "maximumOutput" item component choosing the plain or
 * flagged path.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/** Jobs 15 to 17: the Witherized bow's shot, its arrows' damage bonus and its upkeep. */
class WitherizedDiamondBowItemTest {
    private ServerLevel level;

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @BeforeEach
    void newLevel() {
        level = TestGame.level();
    }

    /**
     * Each archer is a new player with the bow in the main hand and the arrows in inventory slot
     * 1; a count of 0 leaves that slot empty.
     */
    private ServerPlayer archer(boolean maximumOutput, int arrows) {
        ServerPlayer player = TestGame.player(level);
        ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        TagHelper.itemGetOrCreate.putBooleanComponent(bow, "maximumOutput", maximumOutput);
        player.setItemSlot(EquipmentSlot.MAINHAND, bow);
        player.getInventory().items.set(1, new ItemStack(Items.ARROW, arrows));
        return player;
    }

    /** Draws, holds for the given ticks, releases; returns the arrows in the level. */
    private List<AbstractArrow> shoot(ServerPlayer player, int ticks) {
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        player.releaseUsingItem();
        // Arrows are looked up inside the shooter's box grown by 9 in each direction, so an empty
        // list means no arrow was spawned nearby.
        return level.getEntitiesOfClass(AbstractArrow.class, player.getBoundingBox().inflate(9, 9, 9));
    }

    /**
     * Returns the most recent recorded damage. It throws if nothing was recorded, so each call
     * must follow a hit that landed.
     */
    private static float lastTaken(LivingEntity entity) {
        List<Float> taken = entity.getCombatTracker().recorded;
        return taken.get(taken.size() - 1);
    }

    private static boolean tag(AbstractArrow arrow, String name) {
        return TagHelper.entityGetOrCreate.getBoolean(arrow, name);
    }

    @Test
    void drawnAndReleasedBowShootsOneTaggedArrowAndWears() {
        ServerPlayer player = archer(false, 2);

        List<AbstractArrow> arrows = shoot(player, 6);

        assertEquals(1, arrows.size());
        AbstractArrow arrow = arrows.get(0);
        // The arrow's z speed is three times the draw power, here getPowerForTime(6) * 3.
        assertEquals(WitherizedDiamondBowItem.getPowerForTime(6) * 3.0F, arrow.getDeltaMovement().z, 1.0E-6);
        // A six-tick draw is not critical. An unflagged bow tags its arrow with increaseDamage1
        // and increaseDamage2 but not with maximumOutput.
        assertEquals(List.of(false, true, true, false), List.of(arrow.isCritArrow(), tag(arrow, "increaseDamage1"),
                tag(arrow, "increaseDamage2"), tag(arrow, "maximumOutput")));
        // One of the two arrows is used, and the shot wears the bow by one.
        assertEquals(1, player.getInventory().items.get(1).getCount());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertEquals(List.of(SoundEvents.ARROW_SHOOT), level.sounds);
    }

    @Test
    void powerCurveAndTheCriticalFullDraw() {
        assertEquals(0.0F, WitherizedDiamondBowItem.getPowerForTime(0));
        // Power after t ticks follows f = t / 5 as (f * f + 2 * f) / 3. One tick gives (0.04 +
        // 0.4) / 3 ≈ 0.1467, and five ticks give exactly 1.
        assertEquals((0.2F * 0.2F + 0.2F * 2.0F) / 3.0F, WitherizedDiamondBowItem.getPowerForTime(1), 1.0E-6F);
        assertEquals(1.0F, WitherizedDiamondBowItem.getPowerForTime(5), 1.0E-6F);
        // Seven ticks give exactly 1.45, above the five-tick 1; such a shot is critical and has a
        // z speed of 1.45 * 3 = 4.35.
        assertEquals(1.45F, WitherizedDiamondBowItem.getPowerForTime(7));

        AbstractArrow full = shoot(archer(false, 1), 7).get(0);
        assertTrue(full.isCritArrow());
        assertEquals(1.45F * 3.0F, full.getDeltaMovement().z, 1.0E-6);
    }

    @Test
    void noAmmoFailsInfinityShootsAndAZeroTickReleaseFiresNothing() {
        ServerPlayer empty = archer(false, 0);
        // With no arrows and no Infinity, use fails at once.
        assertEquals(InteractionResult.FAIL, empty.getMainHandItem().use(level, empty, InteractionHand.MAIN_HAND).getResult());
        ServerPlayer quick = archer(false, 1);
        // Released on the same tick it was drawn, the bow fires nothing, keeps the arrow and plays
        // no sound.
        assertEquals(List.of(), shoot(quick, 0));
        assertEquals(1, quick.getInventory().items.get(1).getCount());
        assertEquals(List.of(), level.sounds);

        // The same archer with no arrows can shoot once its bow has Infinity.
        ModHelper.enchant(empty.getMainHandItem(), Enchantments.INFINITY, 1, level);
        assertEquals(1, shoot(empty, 3).size(), "Infinity shoots with no arrows");
    }

    @Test
    void arrowFromTheBowHitsAMobHarderAndFeedsTheShooter() {
        ServerPlayer player = archer(false, 1);
        AbstractArrow arrow = shoot(player, 7).get(0);
        LivingEntity enderMan = TestGame.spawn(EntityType.ENDERMAN, level);
        // Shooter health, food and saturation start below their caps so that the gains can be
        // seen.
        player.setHealth(10.0F);
        player.getFoodData().setFoodLevel(15);
        player.getFoodData().setSaturation(3.0F);

        enderMan.hurt(enderMan.damageSources().arrow(arrow, player), 10.0F);

        // Against a mob the arrow adds 3.23 and then multiplies by 1.618: (10 + 3.23) * 1.618 =
        // 21.40614.
        assertEquals((10.0F + 3.23F) * 1.618F, lastTaken(enderMan));
        // The hit feeds the shooter 2 health, 1 food and 1 saturation: 10 to 12, 15 to 16 and 3 to
        // 4.
        assertEquals(List.of(12.0F, 16.0F, 4.0F), List.of(player.getHealth(), (float) player.getFoodData().getFoodLevel(),
                player.getFoodData().getSaturationLevel()));
    }

    @Test
    void arrowBonusForPlayersAndStrengthButNotForMobOwners() {
        ServerPlayer shooter = archer(false, 1);
        AbstractArrow arrow = shoot(shooter, 7).get(0);
        ServerPlayer victim = TestGame.player(level);
        LivingEntity enderMan = TestGame.spawn(EntityType.ENDERMAN, level);

        victim.hurt(victim.damageSources().arrow(arrow, shooter), 10.0F);
        // A player victim gets + 2 and * 1.2 instead: (10 + 2) * 1.2 = 14.4.
        assertEquals((10.0F + 2.0F) * 1.2F, lastTaken(victim));
        // Strength II (amplifier 1) adds 2 before the multiplier.
        shooter.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 1, false, false));
        enderMan.hurt(enderMan.damageSources().arrow(arrow, shooter), 10.0F);
        // With Strength II on the shooter: (10 + 2 + 3.23) * 1.618 = 24.64214.
        assertEquals((10.0F + 2.0F + 3.23F) * 1.618F, lastTaken(enderMan));
        // An arrow credited to a mob gets nothing.
        victim.invulnerableTime = 0;
        victim.hurt(victim.damageSources().arrow(arrow, enderMan), 3.0F);
        assertEquals(3.0F, lastTaken(victim));
    }

    @Test
    void maximumOutputShotIsFullPowerAndFreeAndItsArrowAddsFlatDamage() {
        ServerPlayer player = archer(true, 1);
        // A one-tick draw with the flag still gives full power and a critical arrow.
        AbstractArrow arrow = shoot(player, 1).get(0);
        assertEquals(List.of(true, true), List.of(arrow.isCritArrow(), tag(arrow, "maximumOutput")));
        assertEquals(1.45F * 3.0F, arrow.getDeltaMovement().z, 1.0E-6);
        // A DAMAGE component still at 0, rather than the -1 default, shows that the flagged shot
        // took no wear.
        assertEquals(0, player.getMainHandItem().getOrDefault(DataComponents.DAMAGE, -1));

        LivingEntity mob = TestGame.spawn(EntityType.ENDERMAN, level);
        ServerPlayer victim = TestGame.player(level);
        mob.hurt(mob.damageSources().arrow(arrow, player), 10.0F);
        victim.hurt(victim.damageSources().arrow(arrow, player), 10.0F);
        // The same arrow adds flat damage after the multiplier: 25000 on a mob and 10000 on a
        // player.
        assertEquals((10.0F + 3.23F) * 1.618F + 25000.0F, lastTaken(mob));
        assertEquals((10.0F + 2.0F) * 1.2F + 10000.0F, lastTaken(victim));
    }

    @Test
    void carriedBowRaisesPowerFiveToSeven() {
        ServerPlayer player = TestGame.player(level);
        ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        ModHelper.enchant(bow, Enchantments.POWER, 5, level);
        // The bow sits in inventory slot 4, not in the hand, and one level tick still raises Power
        // 5 to 7.
        player.getInventory().items.set(4, bow);

        level.tick();

        assertEquals(7, EnchantmentHelper.getItemEnchantmentLevel(
                ModHelper.getEnchantmentHolder(level, Enchantments.POWER), bow));
    }

    @Test
    void upkeepBandsAndWearWithAndWithoutTheFlag() {
        ServerPlayer player = TestGame.player(level);
        // {start, after a tick}
        Map<ResourceKey<Enchantment>, int[][]> bands = Map.of(
                Enchantments.POWER, new int[][]{{4, 4}, {6, 7}, {7, 7}},
                Enchantments.UNBREAKING, new int[][]{{2, 2}, {3, 7}, {8, 8}},
                Enchantments.PIERCING, new int[][]{{3, 3}, {4, 7}, {6, 7}},
                Enchantments.QUICK_CHARGE, new int[][]{{2, 2}, {3, 5}, {4, 5}, {5, 5}});
        // Each row uses a fresh unflagged bow with one enchantment at its start level and runs one
        // inventory tick. Levels inside a band rise to its top, such as Unbreaking 3 to 7 or Quick
        // Charge 3 to 5. Levels below the band, or already at or above its top, stay as they are.
        for (Map.Entry<ResourceKey<Enchantment>, int[][]> band : bands.entrySet()) {
            for (int[] row : band.getValue()) {
                ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
                ModHelper.enchant(bow, band.getKey(), row[0], level);
                bow.inventoryTick(level, player, 1, false);
                assertEquals(row[1], EnchantmentHelper.getItemEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(level, band.getKey()), bow), band.getKey() + " " + row[0]);
                // Raising replaces the level; no second enchantment is added.
                assertEquals(1, bow.getEnchantments().keySet().size());
            }
        }

        ItemStack plain = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        ItemStack flagged = plain.copy();
        TagHelper.itemGetOrCreate.putBooleanComponent(flagged, "maximumOutput", true);
        // Both bows start with 4 stored wear, but the flagged one reports 0 and counts as not
        // damageable.
        plain.setDamageValue(4);
        flagged.set(DataComponents.DAMAGE, 4);
        assertEquals(List.of(0, false), List.of(flagged.getDamageValue(), flagged.isDamageableItem()));
        // After one inventory tick the plain bow keeps its wear of 4, while the flagged bow's
        // stored DAMAGE is reset to 0.
        plain.inventoryTick(level, player, 1, false);
        flagged.inventoryTick(level, player, 2, false);
        assertEquals(List.of(4, 0), List.of(plain.getDamageValue(), flagged.getOrDefault(DataComponents.DAMAGE, -1)));
    }
}
