/*
 * Checks the pet buffs a player gives with right clicks, posting the click events on the NeoForge
 * bus as the game would. A player tagged isUltimateLifeForm feeds an enchanted golden rokakaka. On
 * an untamed parrot the first one tames it and a later one sets eatenEGR; on a fox the first one
 * sets the tag. A metalized skeletal ingot then sets activatedAOM, and totems can be stored in the
 * TotemCount tag. With both flags set, the pet's tags drive death saves, the upkeep of its
 * attributes and counters on each tick, and a damage cut with a hit window kept in hRTR. Each test
 * builds its own levels, and the helpers read and write entity tags through
 * TagHelper.entityGetOrCreate.
 */
package com.teltavel.woh.heaven_block.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Job 10: the pet buffs given by right clicks, and the saves, upkeep and damage cut they bring. */
class ModBuffEventsTest {
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    private static long tag(Entity entity, String name) {
        return TagHelper.entityGetOrCreate.getLong(entity, name);
    }

    private static void put(Entity entity, String name, long value) {
        TagHelper.entityGetOrCreate.putLong(entity, name, value);
    }

    private static boolean flag(Entity entity, String name) {
        return TagHelper.entityGetOrCreate.getBoolean(entity, name);
    }

    private static ServerPlayer ultimate(ServerLevel level) {
        ServerPlayer player = TestGame.player(level);
        // Only a player with this tag buffs a pet; a plain owner's rokakaka leaves its pet
        // unbuffed.
        TagHelper.entityGetOrCreate.putBoolean(player, "isUltimateLifeForm", true);
        return player;
    }

    /**
     * Gives a pet both buff tags directly, the state the rokakaka and ingot clicks would leave.
     */
    private static <T extends LivingEntity> T buffed(T pet) {
        TagHelper.entityGetOrCreate.putBoolean(pet, "eatenEGR", true);
        TagHelper.entityGetOrCreate.putBoolean(pet, "activatedAOM", true);
        return pet;
    }

    /** A right click with the given stack, as the game posts it. */
    private static void click(Player player, Entity target, Item item, int count) {
        // Replaces the main hand with a fresh stack of the given count before posting.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        click(player, target);
    }

    /** The pet's own interaction passes, so the game posts the click for the off hand too. */
    private static void click(Player player, Entity target) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, target));
    }

    /** A buffed fox in its own level, ticked once to raise its max absorption. */
    private static Fox buffedFox() {
        ServerLevel level = TestGame.level();
        Fox fox = buffed(TestGame.spawn(EntityType.FOX, level));
        level.tick();
        return fox;
    }

    /**
     * Drops health to 1 and deals 100 generic damage. The hurt call must return true, so each save
     * is checked on a hit that was applied.
     */
    private static void lethalHit(LivingEntity pet) {
        pet.setHealth(1f);
        assertTrue(pet.hurt(pet.damageSources().generic(), 100f));
    }

    @Test
    void rightClicksTameAndBuffAPetThatThenSurvivesADeadlyHit() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = ultimate(level);
        Parrot parrot = TestGame.spawn(EntityType.PARROT, level);
        // Two rokakakas are held. The first click tames the parrot to this player and gives
        // Regeneration with amplifier 127, but it does not set eatenEGR yet.
        click(player, parrot, ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get(), 2);
        assertTrue(parrot.isTame());
        assertEquals(player.getUUID(), parrot.getOwnerUUID());
        assertEquals(127, parrot.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertFalse(flag(parrot, "eatenEGR"));
        // The second click, with the one rokakaka left in hand, sets eatenEGR, plays the zombie
        // villager cure sound and empties the hand.
        click(player, parrot);
        assertTrue(flag(parrot, "eatenEGR"));
        assertTrue(level.sounds.contains(SoundEvents.ZOMBIE_VILLAGER_CURE));
        assertTrue(player.getMainHandItem().isEmpty());

        click(player, parrot, ModItems.METALIZED_SKELETAL_INGOT.get(), 1);
        assertTrue(flag(parrot, "activatedAOM"));
        // One totem is stored. The lethal hit then uses the free life, leaving 1 health and a
        // FreeLifeCooldown of 3601.
        click(player, parrot, Items.TOTEM_OF_UNDYING, 1);
        assertEquals(1, tag(parrot, "TotemCount"));
        lethalHit(parrot);
        assertFalse(parrot.isDead());
        assertEquals(1f, parrot.getHealth());
        assertEquals(3601, tag(parrot, "FreeLifeCooldown"));
    }

    @Test
    void whoGetsTheBuffsAndWhatIsUsedUp() {
        ServerLevel level = TestGame.level();
        ServerPlayer owner = ultimate(level);
        ServerPlayer plain = TestGame.player(level);
        // A fox needs no owner: the first golden rokakaka buffs it.
        Fox fox = TestGame.spawn(EntityType.FOX, level);
        click(owner, fox, ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get(), 1);
        assertTrue(flag(fox, "eatenEGR"));

        // A tamed pet is buffed only by its owner, if an ultimate life form.
        Parrot plainsPet = TestGame.spawn(EntityType.PARROT, level);
        plainsPet.setTame(true, false);
        plainsPet.setOwnerUUID(plain.getUUID());
        click(owner, plainsPet, ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get(), 1);
        // The ultimate player is not this pet's owner, and the owner is not ultimate, so neither
        // click buffs it; the owner's rokakaka is still gone from the hand.
        click(plain, plainsPet, ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get(), 1);
        assertFalse(flag(plainsPet, "eatenEGR"));
        assertTrue(plain.getMainHandItem().isEmpty());

        // The ingot needs the rokakaka first, and is used up on the first activation only.
        Parrot unfed = TestGame.spawn(EntityType.PARROT, level);
        // Without eatenEGR the ingot does nothing and stays in the hand.
        click(owner, unfed, ModItems.METALIZED_SKELETAL_INGOT.get(), 1);
        assertFalse(flag(unfed, "activatedAOM"));
        assertEquals(1, owner.getMainHandItem().getCount());
        // The fox has already eaten a rokakaka, so the ingot still in the owner's hand activates
        // it and is used up.
        click(owner, fox);
        assertTrue(flag(fox, "activatedAOM"));
        assertTrue(owner.getMainHandItem().isEmpty());
        // A second ingot on a fox that is already active is kept.
        click(owner, fox, ModItems.METALIZED_SKELETAL_INGOT.get(), 1);
        assertEquals(1, owner.getMainHandItem().getCount());
    }

    @Test
    void totemCountAndFreeLifeCooldown() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = ultimate(level);
        Fox fox = buffed(TestGame.spawn(EntityType.FOX, level));
        // Seven totems and six clicks: five are stored, the sixth click stores nothing, and 7 - 5
        // = 2 stay in hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TOTEM_OF_UNDYING, 7));
        for (int i = 0; i < 6; i++) {
            click(player, fox);
        }
        // Survival stores at most 5; the sixth totem is kept.
        assertEquals(5, tag(fox, "TotemCount"));
        assertEquals(2, player.getMainHandItem().getCount());

        // While the free life cools down, a totem resets the cooldown instead of being stored.
        put(fox, "FreeLifeCooldown", 100);
        // With the cooldown at 100, one totem clears it to 0; TotemCount stays 5 and the hand
        // drops from 2 to 1.
        click(player, fox);
        assertEquals(0, tag(fox, "FreeLifeCooldown"));
        assertEquals(5, tag(fox, "TotemCount"));
        assertEquals(1, player.getMainHandItem().getCount());

        // Creative passes the cap and uses nothing.
        player.setGameMode(GameType.CREATIVE);
        // In creative a sixth totem is stored and the hand still holds 1.
        click(player, fox);
        assertEquals(6, tag(fox, "TotemCount"));
        assertEquals(1, player.getMainHandItem().getCount());

        // The cooldown counts down one a tick.
        put(fox, "FreeLifeCooldown", 3);
        // One tick takes the cooldown from 3 to 2.
        level.tick();
        assertEquals(2, tag(fox, "FreeLifeCooldown"));
    }

    @Test
    void deathSaves() {
        // Totem save: cooldown running and a totem stored.
        Fox saved = buffedFox();
        put(saved, "FreeLifeCooldown", 100);
        put(saved, "TotemCount", 2);
        put(saved, "protectionAmount", 13);
        // This Speed effect shows that the totem save clears the pet's existing effects before
        // adding its own.
        saved.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 0, false, false));
        // The totem save leaves 6 health and 8 absorption and uses one of the two totems, while
        // protectionAmount and the cooldown keep their values.
        lethalHit(saved);
        assertFalse(saved.isDead());
        assertEquals(6f, saved.getHealth());
        assertEquals(8f, saved.getAbsorptionAmount());
        assertEquals(1, saved.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(3, saved.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertNull(saved.getEffect(MobEffects.MOVEMENT_SPEED));
        assertEquals(1, tag(saved, "TotemCount"));
        assertEquals(13, tag(saved, "protectionAmount"));
        assertEquals(100, tag(saved, "FreeLifeCooldown"));
        assertEquals(List.of("execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 0.62 1"),
                saved.level().getServer().getCommands().performed);

        // Cooldown at 1 with a totem: both saves run, the free life's 1 health last.
        Fox both = buffedFox();
        put(both, "FreeLifeCooldown", 1);
        put(both, "TotemCount", 1);
        lethalHit(both);
        assertEquals(1f, both.getHealth());
        assertEquals(8f, both.getAbsorptionAmount());
        assertEquals(0, tag(both, "TotemCount"));
        // protectionAmount was never set on this fox, and it reads 1 after the two saves.
        assertEquals(1, tag(both, "protectionAmount"));
        assertEquals(3601, tag(both, "FreeLifeCooldown"));

        // Cooldown running and no totem: the pet dies; so does a pet with only the rokakaka.
        Fox unsaved = buffedFox();
        put(unsaved, "FreeLifeCooldown", 100);
        lethalHit(unsaved);
        assertTrue(unsaved.isDead());
        // This fox has eatenEGR but no activatedAOM, so neither save applies and it dies.
        Fox half = TestGame.spawn(EntityType.FOX, TestGame.level());
        TagHelper.entityGetOrCreate.putBoolean(half, "eatenEGR", true);
        half.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 0, false, false));
        lethalHit(half);
        assertTrue(half.isDead());
        assertNull(half.getEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void tickUpkeep() {
        ServerLevel level = TestGame.level();
        Parrot pet = buffed(TestGame.spawn(EntityType.PARROT, level));
        pet.setHealth(10f);
        pet.getAttribute(Attributes.ARMOR).setBaseValue(25);
        pet.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
        // A negative protectionAmount and a negative TotemCount are both raised to 0 by one tick.
        put(pet, "protectionAmount", -3);
        put(pet, "TotemCount", -2);
        // An hRTR of 22 reads 20 after the tick, while the unbuffed parrot's 5 drops by one to 4.
        put(pet, "hRTR", 22);
        // A buffed parrot at 1 health is still at 1 after the tick, while the buffed one at 10
        // gains 1.
        Parrot weak = buffed(TestGame.spawn(EntityType.PARROT, level));
        weak.setHealth(1f);
        Parrot plain = TestGame.spawn(EntityType.PARROT, level);
        plain.setHealth(10f);
        put(plain, "hRTR", 5);
        // AbstractHorse is abstract, so an anonymous subclass built through its own EntityType
        // supplies a horse for the speed check.
        EntityType<AbstractHorse> horseType = new EntityType<>((type, lvl) -> new AbstractHorse(type, lvl) {
        }, MobCategory.CREATURE, 1.4F, 1.6F);
        AbstractHorse horse = buffed(TestGame.spawn(horseType, level));
        horse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
        // A single tick runs the upkeep for all four entities at once.
        level.tick();

        assertEquals(0, tag(pet, "protectionAmount"));
        assertEquals(0, tag(pet, "TotemCount"));
        assertEquals(20, tag(pet, "hRTR"));
        assertEquals(11f, pet.getHealth());
        assertEquals(20, pet.getAttribute(Attributes.MAX_ABSORPTION).getBaseValue());
        assertEquals(80, pet.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        assertEquals(10, pet.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(20, pet.getAttribute(Attributes.ARMOR_TOUGHNESS).getBaseValue());
        // The armor of 25 and the parrot's speed are left as set; only the horse's speed is
        // raised, to 0.45.
        assertEquals(25, pet.getAttribute(Attributes.ARMOR).getBaseValue());
        assertEquals(0.2, pet.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
        assertEquals(0.45, horse.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
        assertEquals(1f, weak.getHealth());
        // Without the buffs only the hit window counts down.
        assertEquals(4, tag(plain, "hRTR"));
        assertEquals(10f, plain.getHealth());
        assertEquals(0, plain.getAttribute(Attributes.ARMOR).getBaseValue());
    }

    @Test
    void damageCutAndHitWindow() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        // A player attack source, reused for every hit below.
        var hit = level.damageSources().playerAttack(player);
        Parrot plain = TestGame.spawn(EntityType.PARROT, level);
        plain.getAttribute(Attributes.MAX_HEALTH).setBaseValue(5000);
        plain.setHealth(5000f);
        // 1024 * 0.95 = 972.8 is taken from 5000, and even this unbuffed pet is left with an hRTR
        // of 20.
        plain.hurt(hit, 2000f);
        // The original damage is capped at 1024, then * 0.95.
        assertEquals(5000f - 972.8f, plain.getHealth(), 1e-3f);
        assertEquals(20, tag(plain, "hRTR"));

        // Fully buffed: * 0.73 more, then * 2 / (p + 2) for the protection amount p.
        Parrot pet = buffed(TestGame.spawn(EntityType.PARROT, level));
        Parrot armored = buffed(TestGame.spawn(EntityType.PARROT, level));
        put(armored, "protectionAmount", 13);
        for (Parrot buffed : List.of(pet, armored)) {
            buffed.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
            buffed.setHealth(100f);
            // A buffed pet takes 100 * 0.95 * 0.73 = 69.35; with protectionAmount 13 that is
            // scaled by 2 / 15, to about 9.25.
            buffed.hurt(hit, 100f);
        }
        assertEquals(100f - 69.35f, pet.getHealth(), 1e-3f);
        assertEquals(100f - 69.35f * 2 / 15, armored.getHealth(), 1e-3f);

        // A buffed pet ignores hits while hRTR (20 after a hit) is above 10.
        assertEquals(10, ModEntityEventsTest.ticksUntilHittable(level, buffed(TestGame.spawn(EntityType.PARROT, level)), hit));
        // An unbuffed parrot has no such wait and returns 0.
        assertEquals(0, ModEntityEventsTest.ticksUntilHittable(level, TestGame.spawn(EntityType.PARROT, level), hit));
    }
}
