/*
 * Drives the mod's guardian and boss entities through real hurt calls, level ticks and a posted
 * damage event, then checks health, attributes, effects, persistent tags and recorded side
 * effects. Static helpers read and write the long tags a boss keeps: the hit window "hRTR", the
 * heal, idle, explosion and ability counters. The helpers also build a full-power battle boss,
 * deal a lethal hit, measure lost health, and prepare resisted or armored victims. Each test takes
 * a fresh level from the shared game that is loaded once. The difficulty set on a level applies to
 * every entity in that level, so victims spawned after a boss share the boss's difficulty.
 */
package com.teltavel.woh.heaven_block.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/** Jobs 5 to 9: the guardians and bosses hit and ticked as the game does, and their hits on others. */
class ModEntityEventsTest {
    /**
     * The expected custom names carry their section-sign formatting codes, because the tests
     * compare them with the name's getString output, which keeps those codes.
     */
    private static final String DEVIL = "\u00a74Devil\u00a7r";
    private static final String FINAL_FORM = "\u00a74The final form of Diavolo\u00a7r";

    /**
     * The game and its registries are loaded once for the whole class, so every test can spawn mod
     * entities and look up mod items and sounds.
     */
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Reads a named long from the entity's tag holder, creating the holder if needed, so tests can
     * read a counter the entity has never written.
     */
    private static long tag(LivingEntity entity, String name) {
        return TagHelper.entityGetOrCreate.getLong(entity, name);
    }

    /**
     * Writes a counter straight into the tag so a test can start a boss just before a threshold
     * and let one level tick cross it.
     */
    private static void put(LivingEntity boss, String name, long value) {
        TagHelper.entityGetOrCreate.putLong(boss, name, value);
    }

    /**
     * Checks the base value, not the modified value, because the boss code rewrites bases and
     * effects such as Resistance would otherwise change the result.
     */
    private static double base(LivingEntity boss, Holder<Attribute> attribute) {
        return boss.getAttribute(attribute).getBaseValue();
    }

    /** An adult boss put straight into full power, past its 20-tick regen beat. */
    private static BattleBossEntity fullPower(ServerLevel level, Difficulty difficulty) {
        // The difficulty is set on the whole level, so every victim spawned afterwards in that
        // level shares it.
        level.setDifficulty(difficulty);
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        // Setting the fullPower tag directly skips the baby form's first death. setBaby(false)
        // matches the adult shape that the first death would give.
        TagHelper.entityGetOrCreate.putBoolean(boss, "fullPower", true);
        boss.setBaby(false);
        // Starting at tickCount 1 keeps the boss off tick 0, where the tick code may run its
        // one-off work.
        boss.tickCount = 1;
        return boss;
    }

    /** A player's hit that takes the boss's health to 0, outside any hit window. */
    private static void lethalHit(BattleBossEntity boss, ServerPlayer player) {
        // Both the vanilla hurt cooldown and the mod's own hit window ("hRTR") are cleared, or the
        // hit could be cancelled before the death logic runs.
        boss.invulnerableTime = 0;
        put(boss, "hRTR", 0);
        // At 1 health, any landed hit is lethal after the boss's damage caps, so the 100 only has
        // to get past them.
        boss.setHealth(1f);
        assertTrue(boss.hurt(boss.damageSources().playerAttack(player), 100f));
    }

    /** The health a fresh entity loses to one player hit. */
    private static float taken(LivingEntity entity, ServerPlayer player, float amount) {
        // The assertTrue fails the test when the hit is cancelled, so a zero result always means a
        // landed hit that did no damage.
        float before = entity.getHealth();
        assertTrue(entity.hurt(entity.damageSources().playerAttack(player), amount));
        return before - entity.getHealth();
    }

    /** Ticks after one hit until another lands, the host's own cooldown cleared each time. */
    static int ticksUntilHittable(ServerLevel level, LivingEntity entity, DamageSource source) {
        // The first hit must land. It starts the entity's own window (for guardians, hRTR 15), and
        // the loop then measures how long that window lasts.
        entity.invulnerableTime = 0;
        assertTrue(entity.hurt(source, 1f));
        // Each pass clears the vanilla cooldown and tries a hit before ticking, so the count is
        // the number of level ticks that passed. A window that never ends within 100 ticks returns
        // -1.
        for (int ticks = 0; ticks < 100; ticks++) {
            entity.invulnerableTime = 0;
            if (entity.hurt(source, 1f)) {
                return ticks;
            }
            level.tick();
        }
        return -1;
    }

    /** A victim with this health as its max, and Resistance; a player also flies. */
    private static <T extends LivingEntity> T victim(T entity, float health) {
        // The base max health is raised before setHealth, because health is clamped to the current
        // max.
        entity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        entity.setHealth(health);
        // Resistance 0 for 600 ticks, shown neither as ambient nor as particles, lets tests see
        // whether a boss hit strips it. Flight on a player does the same job for the "flight
        // stopped" checks.
        entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 600, 0, false, false));
        if (entity instanceof ServerPlayer player) {
            player.getAbilities().flying = true;
        }
        return entity;
    }

    private static ServerPlayer inHebium(ServerPlayer player) {
        // Armor slots run 0 to 3 as feet, legs, chest and head, so this fills every slot with the
        // matching Hebium piece.
        player.getInventory().armor.set(0, new ItemStack(ModItems.HEBIUM_BOOTS.get()));
        player.getInventory().armor.set(1, new ItemStack(ModItems.HEBIUM_LEGGINGS.get()));
        player.getInventory().armor.set(2, new ItemStack(ModItems.HEBIUM_CHESTPLATE.get()));
        player.getInventory().armor.set(3, new ItemStack(ModItems.HEBIUM_HELMET.get()));
        return player;
    }

    @Test
    void armorGuardianTakesACappedHitAndCountsItsWindowDown() {
        ServerLevel level = TestGame.level();
        var guard = TestGame.spawn(ModEntities.ABEL.get(), level);
        // A 50 hit times 0.72 would be 36, and the cap brings it to 27. The 274 left after one
        // tick shows the guardian started at 301.
        assertEquals(27f, taken(guard, TestGame.player(level), 50f), 1e-4f);
        assertEquals(15, tag(guard, "hRTR"));
        level.tick();
        // One level tick lowers the window counter by one, from 15 to 14.
        assertEquals(14, tag(guard, "hRTR"));
        assertEquals(274f, guard.getHealth(), 1e-4f);
    }

    @Test
    void swordGuardianTakesACappedHitAndCountsItsWindowDown() {
        ServerLevel level = TestGame.level();
        var guard = TestGame.spawn(ModEntities.SCAR.get(), level);
        // 50 times 0.8 is 40, capped at 30. 271 plus 30 again gives a 301 start.
        assertEquals(30f, taken(guard, TestGame.player(level), 50f), 1e-4f);
        assertEquals(15, tag(guard, "hRTR"));
        level.tick();
        assertEquals(14, tag(guard, "hRTR"));
        assertEquals(271f, guard.getHealth(), 1e-4f);
    }

    @Test
    void toolBossTakesACappedHitAndRewritesItsStats() {
        ServerLevel level = TestGame.level();
        ToolBossEntity boss = TestGame.spawn(ModEntities.THAWNE.get(), level);
        // Zeroed first so the later checks show the tick rewrote the bases to 20 and 150 rather
        // than keeping old values.
        boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
        boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);
        // 40 times 0.63 is 25.2, which the cap cuts to 18.
        assertEquals(18f, taken(boss, TestGame.player(level), 40f), 1e-4f);
        level.tick();
        assertEquals(14, tag(boss, "hRTR"));
        assertEquals(1183f, boss.getHealth(), 1e-4f);
        assertEquals(20, base(boss, Attributes.ARMOR_TOUGHNESS));
        assertEquals(150, base(boss, Attributes.ATTACK_DAMAGE));
    }

    @Test
    void damageCapsAndFactorsBelowTheCapsAndForTheBattleBoss() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // Below the caps: the armor guardian keeps 0.8 * 0.9, the sword guardian 0.8, the tool boss 0.7 * 0.9.
        assertEquals(14.4f, taken(TestGame.spawn(ModEntities.ABEL.get(), level), player, 20f), 1e-4f);
        assertEquals(16f, taken(TestGame.spawn(ModEntities.SCAR.get(), level), player, 20f), 1e-4f);
        assertEquals(12.6f, taken(TestGame.spawn(ModEntities.THAWNE.get(), level), player, 20f), 1e-4f);
        // Battle boss: 0.7, capped at 61 (baby) or 11 (full power), then 0.8 rounded.
        assertEquals(49f, taken(TestGame.spawn(ModEntities.DIAVOLO.get(), level), player, 100f));
        // 10 times 0.7 is 7, under the cap, and 7 times 0.8 is 5.6, which rounds to 6.
        assertEquals(6f, taken(TestGame.spawn(ModEntities.DIAVOLO.get(), level), player, 10f));
        // 100 times 0.7 is 70, capped at 11 in full power, and 11 times 0.8 is 8.8, which rounds
        // to 9.
        assertEquals(9f, taken(fullPower(level, Difficulty.NORMAL), player, 100f));
    }

    @Test
    void hitWindowsOfTheGuardiansAndTheToolBoss() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        DamageSource hit = level.damageSources().playerAttack(player);
        // A hit sets hRTR 15; hits are cancelled while it is above 10, so the fifth tick frees the entity.
        assertEquals(5, ticksUntilHittable(level, TestGame.spawn(ModEntities.ABEL.get(), level), hit));
        assertEquals(5, ticksUntilHittable(level, TestGame.spawn(ModEntities.SCAR.get(), level), hit));
        assertEquals(5, ticksUntilHittable(level, TestGame.spawn(ModEntities.THAWNE.get(), level), hit));
        // The tool boss takes no projectile hit, even out of its window.
        ToolBossEntity boss = TestGame.spawn(ModEntities.THAWNE.get(), level);
        // The arrow is owned by the player, so the damage source has a credited player as well as
        // a projectile.
        Arrow arrow = new Arrow(level, player, ItemStack.EMPTY, ItemStack.EMPTY);
        // hurt returns false when the hit is cancelled. The fresh boss has no open window, so only
        // the projectile rule can refuse this hit.
        assertFalse(boss.hurt(level.damageSources().arrow(arrow, player), 10f));
    }

    @Test
    void toolBossUpkeepHealsEightASecondAndHoldsItsCooldown() {
        ServerLevel level = TestGame.level();
        ToolBossEntity boss = TestGame.spawn(ModEntities.THAWNE.get(), level);
        // 1000 is below the boss's max, so healing can show in the health value.
        boss.setHealth(1000f);
        for (int i = 0; i < 20; i++) {
            level.tick();
        }
        // +1 at tickCount 0 and +7 when healTick reaches 20, which then wraps to 0.
        assertEquals(1008f, boss.getHealth(), 1e-4f);
        // The heal counter is back at 0 after the 20-tick heal, so the next heal needs another
        // full cycle.
        assertEquals(0, tag(boss, "healTick"));
        level.tick();
        // The 21st tick adds 1 more, the same per-tick heal as at tickCount 0.
        assertEquals(1009f, boss.getHealth(), 1e-4f);
        // A value above 20 is lowered by one, then held at 20, and the hurt cooldown is raised to it.
        put(boss, "hRTR", 22);
        boss.invulnerableTime = 0;
        level.tick();
        assertEquals(20, tag(boss, "hRTR"));
        assertEquals(19, boss.invulnerableTime);
    }

    @Test
    void guardianAndToolBossHitsAddTheirExtras() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // Guardians: 7 to everyone, 14 more to non-players; the tool boss: 10, and 20 more to non-players.
        for (var attacker : new LivingEntity[] {TestGame.spawn(ModEntities.ABEL.get(), level),
                TestGame.spawn(ModEntities.SCAR.get(), level), TestGame.spawn(ModEntities.THAWNE.get(), level)}) {
            // The tool boss is the only attacker here whose extras differ, so one flag picks the
            // expected values.
            boolean guardian = !(attacker instanceof ToolBossEntity);
            Skeleton skeleton = victim(TestGame.spawn(EntityType.SKELETON, level), 100f);
            assertTrue(skeleton.hurt(level.damageSources().mobAttack(attacker), 3f));
            // Skeleton: 3 + 7 + 14 = 24 off 100 leaves 76 for a guardian, and 3 + 10 + 20 = 33
            // leaves 67 for the tool boss.
            assertEquals(guardian ? 76f : 67f, skeleton.getHealth());
            // The player is reused across attackers, so health and cooldown are reset before each
            // hit. Player: 3 + 7 leaves 10 of 20, and 3 + 10 leaves 7.
            player.setHealth(20f);
            player.invulnerableTime = 0;
            assertTrue(player.hurt(level.damageSources().mobAttack(attacker), 3f));
            assertEquals(guardian ? 10f : 7f, player.getHealth());
        }
    }

    @Test
    void toolBossOnHardStripsResistanceAddsTenAndDoubles() {
        ServerLevel level = TestGame.level();
        // The difficulty is set before the spawns so the boss and the player both see hard.
        level.setDifficulty(Difficulty.HARD);
        ServerPlayer player = victim(TestGame.player(level), 20f);
        var boss = TestGame.spawn(ModEntities.THAWNE.get(), level);
        assertTrue(player.hurt(level.damageSources().mobAttack(boss), 3f));
        // The player has Resistance and 20 health, yet loses 16 from a 3 hit, and the Resistance
        // is gone afterwards.
        assertEquals(4f, player.getHealth());
        assertFalse(player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }

    @Test
    void battleBossHitOnAMobWithersItAndClearsItsCooldown() {
        ServerLevel level = TestGame.level();
        EnderMan mob = victim(TestGame.spawn(EntityType.ENDERMAN, level), 1000f);
        BattleBossEntity baby = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        assertTrue(mob.hurt(level.damageSources().mobAttack(baby), 10f));
        // The boss's hit removes the Resistance added by victim() and applies Wither with
        // amplifier 2.
        assertNull(mob.getEffect(MobEffects.DAMAGE_RESISTANCE));
        assertEquals(2, mob.getEffect(MobEffects.WITHER).getAmplifier());
        // The victim's vanilla cooldown is left at 0, so the next boss hit is not absorbed by
        // invulnerability frames.
        assertEquals(0, mob.invulnerableTime);
        // The hit and the extras 50, 200, 2 and 24; on easy without the 50.
        assertEquals(714f, mob.getHealth());
        // The same baby boss is reused after the switch, because difficulty is read from the level
        // at hit time.
        level.setDifficulty(Difficulty.EASY);
        EnderMan easy = victim(TestGame.spawn(EntityType.ENDERMAN, level), 1000f);
        assertTrue(easy.hurt(level.damageSources().mobAttack(baby), 10f));
        assertEquals(764f, easy.getHealth());
    }

    @Test
    void babyBattleBossHitOnAPlayerCutsItToTwentyAndAddsItsExtras() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = victim(TestGame.player(level), 100f);
        BattleBossEntity baby = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        // 500 is below a third of the normal-difficulty baby's max of 2000, which turns on the
        // extra 2 for a weakened boss.
        baby.setHealth(500f);
        assertTrue(player.hurt(level.damageSources().mobAttack(baby), 5f));
        // Cut to 20, then the hit and the extras 2 (normal), 1, 2 (boss below a third) and 2.
        assertEquals(20, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        // Health is cut to 20, then 5 + 2 + 1 + 2 + 2 = 12 is taken, leaving 8.
        assertEquals(8f, player.getHealth());
        // Unlike the adult's unprotected case, the baby leaves Resistance and flight in place.
        assertNotNull(player.getEffect(MobEffects.DAMAGE_RESISTANCE));
        assertTrue(player.getAbilities().flying);
    }

    @Test
    void onHardTheBattleBossKillsAndOnlyTheCenterStoneHoldsIt() {
        ServerLevel level = TestGame.level();
        BattleBossEntity boss = fullPower(level, Difficulty.HARD);
        EnderMan mob = victim(TestGame.spawn(EntityType.ENDERMAN, level), 1000f);
        ServerPlayer armored = inHebium(victim(TestGame.player(level), 100f));
        ServerPlayer stone = victim(TestGame.player(level), 100f);
        stone.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RING_CENTER_STONE.get()));
        // The mob and the Hebium-armored player are hit before the stone holder, and the asserts
        // follow all three hits.
        mob.hurt(level.damageSources().mobAttack(boss), 10f);
        armored.hurt(level.damageSources().mobAttack(boss), 10f);
        // false means the hurt was cancelled. The ring center stone in the main hand is what
        // blocks it.
        assertFalse(stone.hurt(level.damageSources().mobAttack(boss), 10f));
        assertTrue(mob.isDead());
        assertTrue(armored.isDead());
        // Every hit on the stone holder is cancelled, but its health is still cut to 20.
        assertFalse(stone.isDead());
        assertEquals(20f, stone.getHealth());
    }

    @Test
    void hebiumArmorOrAnActiveRingSkipsTheAdultBossExtrasOnNormal() {
        ServerLevel level = TestGame.level();
        BattleBossEntity boss = fullPower(level, Difficulty.NORMAL);
        ServerPlayer bare = victim(TestGame.player(level), 100f);
        ServerPlayer armored = inHebium(victim(TestGame.player(level), 100f));
        ServerPlayer ringed = victim(TestGame.player(level), 100f);
        ringed.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OBA_HEBIUM_RING.get()));
        // Using the ring activates it. Only this active state counts as protection, alongside full
        // Hebium armor.
        ringed.getMainHandItem().use(level, ringed, InteractionHand.MAIN_HAND);
        for (ServerPlayer player : new ServerPlayer[] {bare, armored, ringed}) {
            assertTrue(player.hurt(level.damageSources().mobAttack(boss), 5f));
        }
        // Unprotected: health cut to 20 with its max, effects cleared, flight stopped, then the extra hits.
        assertEquals(20, bare.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        // 8 + 1 from the player's extras and 2 + 10 from every boss hit: more than the 20 left.
        assertTrue(bare.isDead());
        assertNull(bare.getEffect(MobEffects.DAMAGE_RESISTANCE));
        assertFalse(bare.getAbilities().flying);
        // Protected: only the extras every boss hit adds (2, and 10 from the adult) on top of the hit.
        for (ServerPlayer player : new ServerPlayer[] {armored, ringed}) {
            // 100 - 5 - 2 - 10 = 83. Max health, Resistance and flight are all untouched.
            assertEquals(83f, player.getHealth());
            assertEquals(100, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
            assertNotNull(player.getEffect(MobEffects.DAMAGE_RESISTANCE));
            assertTrue(player.getAbilities().flying);
        }
    }

    @Test
    void babyFormTurnsIntoFullPowerOnItsFirstDeath() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        // One tick applies the baby form's setup, including its custom name.
        level.tick();
        assertTrue(boss.isBaby());
        assertEquals(DEVIL, boss.getCustomName().getString());

        lethalHit(boss, player);
        // The lethal hit does not kill the baby. It turns the boss adult, sets the fullPower tag
        // and refills health to the normal full-power max of 2200.
        assertFalse(boss.isDead());
        assertFalse(boss.isBaby());
        assertTrue(TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower"));
        assertEquals(2200f, boss.getHealth());
        assertEquals(FINAL_FORM, boss.getCustomName().getString());
        level.tick();
        // The ability counter starts counting on the first full-power tick, going from 0 to 1.
        assertEquals(1, tag(boss, "damageSkipper"));
    }

    @Test
    void statsOfEachFormPerDifficultyAndTheSecondDeath() {
        Difficulty[] difficulties = {Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD};
        // Columns per difficulty: attack, armor toughness, max health and knockback resistance of
        // the baby form after its first tick.
        double[][] baby = {{90, 0, 1900, 0.3}, {200, 20, 2000, 0.6}, {9000, 20, 2300, 1}};
        // Columns per difficulty: attack, max health and movement speed after the first death.
        // Float infinity widens to a double infinity, so the hard attack comparison holds.
        double[][] life = {{250, 2048, 0.3}, {475, 2200, 0.3}, {Float.POSITIVE_INFINITY, 4000, 0.5}};
        for (int d = 0; d < 3; d++) {
            ServerLevel level = TestGame.level();
            level.setDifficulty(difficulties[d]);
            ServerPlayer player = TestGame.player(level);
            BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
            level.tick();
            assertEquals(baby[d][0], base(boss, Attributes.ATTACK_DAMAGE));
            assertEquals(baby[d][1], base(boss, Attributes.ARMOR_TOUGHNESS));
            assertEquals(baby[d][2], base(boss, Attributes.MAX_HEALTH));
            assertEquals(baby[d][3], base(boss, Attributes.KNOCKBACK_RESISTANCE));

            lethalHit(boss, player);
            assertEquals(life[d][0], base(boss, Attributes.ATTACK_DAMAGE));
            assertEquals(life[d][1], base(boss, Attributes.MAX_HEALTH));
            assertEquals(life[d][2], base(boss, Attributes.MOVEMENT_SPEED));
            // Health is refilled to the new max, compared as a float because getHealth returns
            // one.
            assertEquals((float) life[d][1], boss.getHealth());

            // A death in full power goes through.
            lethalHit(boss, player);
            assertTrue(boss.isDead());
        }
    }

    /** The battle boss ticks on a server with a player in its level, and no client. */
    @Test
    void fullPowerUpkeepPerDifficulty() {
        ServerLevel level = TestGame.level();
        TestGame.player(level);
        // Both easy bosses share one level and one tick. easyLow sits below its max and carries
        // Wither and Regeneration to show which effect survives.
        BattleBossEntity easyLow = fullPower(level, Difficulty.EASY);
        easyLow.setHealth(500f);
        easyLow.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 0, false, false));
        easyLow.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, false, false));
        BattleBossEntity easyFull = fullPower(level, Difficulty.EASY);
        easyFull.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
        easyFull.setHealth(2048f);
        level.tick();
        // Low health raises attack from 250 to 350, and the max health is set to 2048 even though
        // the low boss kept its default max.
        assertEquals(350, base(easyLow, Attributes.ATTACK_DAMAGE));
        assertEquals(250, base(easyFull, Attributes.ATTACK_DAMAGE));
        assertEquals(2048, base(easyLow, Attributes.MAX_HEALTH));
        // Regeneration is kept, but one tick is too short for it to heal, so health stays 500.
        assertEquals(500f, easyLow.getHealth());
        assertNull(easyLow.getEffect(MobEffects.WITHER));
        assertNotNull(easyLow.getEffect(MobEffects.REGENERATION));

        // Normal: at least 690 below half health, 733 below a quarter, never lowered; 1 HP a tick at night only.
        level = TestGame.level();
        TestGame.player(level);
        // 13000 is the day time used for night, where the normal-difficulty boss heals 1 per tick.
        level.setDayTime(13000);
        BattleBossEntity half = fullPower(level, Difficulty.NORMAL);
        half.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
        // 1000 is under half of 2200, and 500 is under a quarter. The quarter rule wins for the
        // lower boss.
        half.setHealth(1000f);
        BattleBossEntity quarter = fullPower(level, Difficulty.NORMAL);
        quarter.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
        quarter.setHealth(500f);
        BattleBossEntity strong = fullPower(level, Difficulty.NORMAL);
        // Attack is only raised to these floors, never lowered. A boss already at 1000 keeps 1000
        // at 400 health.
        strong.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1000);
        strong.setHealth(400f);
        BattleBossEntity window = fullPower(level, Difficulty.NORMAL);
        // 950 is inside the ability window, so that boss gets the slow speed.
        put(window, "damageSkipper", 950);
        level.tick();
        assertEquals(690, base(half, Attributes.ATTACK_DAMAGE));
        assertEquals(733, base(quarter, Attributes.ATTACK_DAMAGE));
        assertEquals(1000, base(strong, Attributes.ATTACK_DAMAGE));
        assertEquals(1001f, half.getHealth());
        // The ability window slows the boss; outside it the speed is 0.3.
        assertEquals(0.16, base(window, Attributes.MOVEMENT_SPEED));
        assertEquals(0.3, base(half, Attributes.MOVEMENT_SPEED));
        // At day time 1000 the heal stops, so health stays at 1001 through the next tick.
        level.setDayTime(1000);
        level.tick();
        assertEquals(1001f, half.getHealth());

        // Hard: infinite attack, speed 0.5, and 9 + 1 HP when healTick reaches 20.
        level = TestGame.level();
        TestGame.player(level);
        BattleBossEntity hard = fullPower(level, Difficulty.HARD);
        hard.setHealth(1000f);
        // The next tick takes healTick to 20, which heals 9 plus the per-tick 1 and wraps the
        // counter to 0. 1000 + 10 = 1010.
        put(hard, "healTick", 19);
        level.tick();
        assertEquals(Double.POSITIVE_INFINITY, base(hard, Attributes.ATTACK_DAMAGE));
        assertEquals(4000, base(hard, Attributes.MAX_HEALTH));
        assertEquals(0.5, base(hard, Attributes.MOVEMENT_SPEED));
        assertEquals(1010f, hard.getHealth());
        assertEquals(0, tag(hard, "healTick"));
    }

    @Test
    void fullPowerCycleOfExplosionsAndAbilitySounds() {
        ServerLevel level = TestGame.level();
        TestGame.player(level);
        BattleBossEntity boss = fullPower(level, Difficulty.NORMAL);
        // Each put sets a counter one below its threshold, so the following tick crosses it.
        // explosionMaker at 600 gives a 0.5 blast, and damageSkipper at 900 starts the ability.
        put(boss, "explosionMaker", 599);
        put(boss, "damageSkipper", 899);
        level.tick();
        // The level keeps its explosions and sounds in order of occurrence, so the indices follow
        // the tick sequence.
        assertEquals(0.5f, level.explosions.get(0).radius());
        assertEquals(Level.ExplosionInteraction.MOB, level.explosions.get(0).interaction());
        assertEquals(List.of(ModSounds.ABILITY_ACTIVATED_SFX.get()), level.sounds);

        put(boss, "explosionMaker", 619);
        level.tick();
        assertEquals(2.3f, level.explosions.get(1).radius());
        put(boss, "explosionMaker", 640);
        level.tick();
        // At 641 the third, largest blast fires and the counter resets to 0.
        assertEquals(3.5f, level.explosions.get(2).radius());
        assertEquals(0, tag(boss, "explosionMaker"));
        // Without mob griefing, the 600 blast shrinks to 0.1 and breaks no blocks.
        level.getGameRules().setBoolean(GameRules.RULE_MOBGRIEFING, false);
        put(boss, "explosionMaker", 599);
        level.tick();
        assertEquals(0.1f, level.explosions.get(3).radius());
        assertEquals(Level.ExplosionInteraction.NONE, level.explosions.get(3).interaction());

        // Later activations play the quick sound; 1100 plays the deactivation.
        level.sounds.clear();
        put(boss, "damageSkipper", 899);
        level.tick();
        put(boss, "damageSkipper", 1099);
        level.tick();
        assertEquals(List.of(ModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), ModSounds.ABILITY_DEACTIVATED_SFX.get()), level.sounds);
    }

    @Test
    void abilityWindowGuardsHealsKillsAndPullsThePlayer() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // The player is kept far away at first so the window's kill radius hits only the
        // skeletons.
        player.setPos(50, 0, 0);
        BattleBossEntity boss = fullPower(level, Difficulty.HARD);
        boss.setHealth(1000f);
        Skeleton near = TestGame.spawn(EntityType.SKELETON, level);
        near.setPos(2, 0, 0);
        Skeleton far = TestGame.spawn(EntityType.SKELETON, level);
        far.setPos(2.8, 0, 0);
        // Crossing 920 kills mobs within the kill radius: 2 blocks away dies and 2.8 survives. It
        // also heals 25, sets the vanilla cooldown to 20 (19 after the tick) and emits redstone
        // dust.
        put(boss, "damageSkipper", 919);
        level.tick();
        assertTrue(near.isDead());
        assertFalse(far.isDead());
        assertEquals(1025f, boss.getHealth());
        assertEquals(19, boss.invulnerableTime);
        assertTrue(level.particles.contains(DustParticleOptions.REDSTONE));
        boss.invulnerableTime = 0;
        // The cooldown is cleared, yet the player hit is still refused, because the window itself
        // blocks hits.
        assertFalse(boss.hurt(boss.damageSources().playerAttack(player), 100f));

        // Past 1115 the counter wraps and pulls the nearest player within 13 blocks onto the boss.
        player.setPos(5, 0, 0);
        put(boss, "damageSkipper", 1115);
        level.tick();
        assertEquals(0, tag(boss, "damageSkipper"));
        assertEquals(0.5, player.getX(), 1e-6);
        assertEquals(1, level.getServer().getCommands().performed.size());
        // At 20 blocks the player is out of range. Position and command count stay the same, so no
        // second command ran.
        player.setPos(20, 0, 0);
        put(boss, "damageSkipper", 1115);
        level.tick();
        assertEquals(20, player.getX());
        assertEquals(1, level.getServer().getCommands().performed.size());
    }

    @Test
    void idleRegenRefillsAndSendsFullPowerBackToTheBaby() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        BattleBossEntity boss = fullPower(level, Difficulty.NORMAL);
        boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
        boss.setHealth(1000f);
        // Crossing 620 idle ticks heals 150, so 1000 becomes 1150.
        put(boss, "idleTick", 619);
        level.tick();
        assertEquals(1150f, boss.getHealth());

        boss.setHealth(2100f);
        // Crossing 640 with health at 2100 drops full power. The boss turns baby again and its
        // health is clamped to the baby max of 2000.
        put(boss, "idleTick", 639);
        level.tick();
        assertFalse(TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower"));
        assertTrue(boss.isBaby());
        // Back at the baby's max health of 2000.
        assertEquals(2000f, boss.getHealth());

        // A hit that lands restarts the idle count.
        put(boss, "idleTick", 700);
        assertTrue(boss.hurt(boss.damageSources().playerAttack(player), 1f));
        assertEquals(0, tag(boss, "idleTick"));
    }

    @Test
    void incomingRulesOfBothForms() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        var hit = level.damageSources().playerAttack(player);
        // The baby's window ends on its next tick; in full power the fifth tick ends it.
        assertEquals(1, ticksUntilHittable(level, TestGame.spawn(ModEntities.DIAVOLO.get(), level), hit));
        assertEquals(5, ticksUntilHittable(level, fullPower(level, Difficulty.NORMAL), hit));

        // A hit whose direct entity is not the credited one (an arrow) is cancelled.
        BattleBossEntity baby = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        Arrow arrow = new Arrow(level, player, ItemStack.EMPTY, ItemStack.EMPTY);
        // The boss refuses the hit whenever the arrow, not the player, is the direct entity. A
        // damage of 100 still changes nothing.
        assertFalse(baby.hurt(level.damageSources().arrow(arrow, player), 100f));

        // A mob attacker deals nothing, burns 400 ticks and takes 200; in full power it dies.
        Skeleton attacker = TestGame.spawn(EntityType.SKELETON, level);
        // 1000 health lets the skeleton survive the baby's 200 retaliation, so the fire ticks and
        // remaining health can be checked.
        attacker.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        attacker.setHealth(1000f);
        assertTrue(baby.hurt(level.damageSources().mobAttack(attacker), 100f));
        assertEquals(1900f, baby.getHealth());
        assertEquals(400, attacker.getRemainingFireTicks());
        assertEquals(800f, attacker.getHealth());
        BattleBossEntity strong = fullPower(level, Difficulty.NORMAL);
        // The attacker's cooldown is cleared, so its own hurt from the full-power retaliation is
        // not blocked. In full power that retaliation kills the attacker.
        attacker.invulnerableTime = 0;
        assertTrue(strong.hurt(level.damageSources().mobAttack(attacker), 100f));
        assertEquals(1900f, strong.getHealth());
        assertTrue(attacker.isDead());
    }

    @Test
    void battleBossHitsHarderFromItsAbilityCount() {
        ServerLevel level = TestGame.level();
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        ServerPlayer player = TestGame.player(level);
        // The source is credited to the boss itself, so posting the event goes straight to the
        // damage listener without a real hurt call.
        DamageSource source = boss.damageSources().mobAttack(boss);
        // At damageSkipper 0 the damage passes through unchanged. At 915 the same 10 becomes 16.2,
        // a factor of 1.62.
        assertEquals(10.0F, NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(player, source, 10.0F)).getNewDamage());
        put(boss, "damageSkipper", 915);
        assertEquals(16.2F, NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(player, source, 10.0F)).getNewDamage(), 1e-4);
    }
}
