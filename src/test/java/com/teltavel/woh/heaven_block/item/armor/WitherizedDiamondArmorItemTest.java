/*
 * Exercises the Witherized Diamond armor through real damage, level ticks, bus events and item
 * calls on a fresh test level for each test. Helpers build wearers with all four pieces carrying
 * one shared maximumOutput flag, set the per-player "canceledTheDeath" flag that marks the timed
 * death cancel as used, and land single hits with the hit window and hurt cooldown cleared.
 * Expected damage comes from fullSet and fullPower, which multiply out the cuts the armor is
 * expected to apply.
 */
package com.teltavel.woh.heaven_block.item.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Jobs 11 and 12: the Witherized armor set's handler and the four pieces. */
class WitherizedDiamondArmorItemTest {
    /**
     * Message key sent when the timed death cancel becomes ready again.
     */
    private static final String READY = "tip.heaven_block.death_nullify_ready";

    /**
     * Replaced before each test, so particles, performed commands and ticks recorded by one level
     * never carry into another test.
     */
    private ServerLevel level;

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @BeforeEach
    void newLevel() {
        level = TestGame.level();
    }

    /** Feet to head, as the armor slots 0 to 3. */
    private static List<Item> pieces() {
        // The list index is the armor slot, so pieces().get(slot) is the piece that belongs in
        // that slot.
        return List.of(ModItems.WITHERIZED_DIAMOND_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
                ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(), ModItems.WITHERIZED_DIAMOND_HELMET.get());
    }

    private static ItemStack piece(int slot, boolean maximumOutput) {
        ItemStack stack = new ItemStack(pieces().get(slot));
        // The flag is always written, false included, so both cases hold an explicit value.
        TagHelper.itemGetOrCreate.putBooleanComponent(stack, "maximumOutput", maximumOutput);
        return stack;
    }

    /**
     * Each slot gets its matching piece, all four with the same flag.
     */
    private ServerPlayer wearer(boolean maximumOutput) {
        ServerPlayer player = TestGame.player(level);
        for (int slot = 0; slot < 4; slot++) {
            player.getInventory().armor.set(slot, piece(slot, maximumOutput));
        }
        return player;
    }

    private static void spent(ServerPlayer player, boolean value) {
        // true marks the timed death cancel as used; tests set it so that cancel cannot step in
        // and change a result.
        TagHelper.entityGetOrCreate.putBoolean(player, "canceledTheDeath", value);
    }

    private static boolean isSpent(ServerPlayer player) {
        return TagHelper.entityGetOrCreate.getBoolean(player, "canceledTheDeath");
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private static DamageSource mob(ServerPlayer player) {
        // Spawns a new skeleton into the player's level for each source it makes.
        return player.damageSources().mobAttack(TestGame.spawn(EntityType.SKELETON, player.level()));
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /** A hit at full health with no hit window or hurt cooldown running; returns the damage taken. */
    private static float hit(ServerPlayer player, DamageSource source, float amount) {
        // hRTR 0 closes the hit window, invulnerableTime 0 ends the hurt cooldown and full health
        // resets the starting point, so one call measures one hit.
        TagHelper.entityGetOrCreate.putInt(player, "hRTR", 0);
        player.invulnerableTime = 0;
        player.setHealth(player.getMaxHealth());
        // The list is read after hurt, so its last entry is this hit's damage.
        List<Float> taken = player.getCombatTracker().recorded;
        player.hurt(source, amount);
        return taken.get(taken.size() - 1);
    }

    private static float fullSet(float amount) {
        // Four 0.7 piece cuts and a 0.5 set cut: 10 gives 10 times 0.2401 times 0.5 = 1.2005.
        return amount * 0.7F * 0.7F * 0.7F * 0.7F * 0.5F;
    }

    private static float fullPower(float amount) {
        for (int i = 0; i < 4; i++) {
            // Each piece at full power cuts to 0.7 times 0.9 = 0.63; four give about 0.1575, and
            // the 0.5 and 0.2 after that leave 10 at about 0.1575 and 500 at about 7.876.
            amount = amount * 0.7F * 0.9F;
        }
        return amount * 0.5F * 0.2F;
    }

    @Test
    void mobHitOnTheFullSetIsCutAndOpensTheHitWindow() {
        ServerPlayer player = wearer(false);
        spent(player, true);

        // With the cancel already spent it plays no part in this hit.
        player.hurt(mob(player), 10.0F);

        // 10 becomes 1.2005, leaving 18.7995 of 20.
        assertEquals(20.0F - fullSet(10.0F), player.getHealth(), 1.0E-5F);
        // The hit opens a window of 19 counted in hRTR and sets a 29-tick hurt cooldown.
        assertEquals(19, TagHelper.entityGetOrCreate.getInt(player, "hRTR"));
        assertEquals(29, player.invulnerableTime);
    }

    @Test
    void perPieceCutsRingFullPowerRoundingAndMaceCaps() {
        ServerPlayer helmetOnly = TestGame.player(level);
        helmetOnly.getInventory().armor.set(3, piece(3, false));
        // One piece gives one 0.7 cut and no set cut, so 10 becomes 7.
        assertEquals(7.0F, hit(helmetOnly, mob(helmetOnly), 10.0F), 1.0E-6F);

        // With the ring on, the full set gives its per-piece cuts only.
        ServerPlayer ringOn = wearer(false);
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        TagHelper.itemGetOrCreate.putBooleanComponent(ring, "ring_activated", true);
        ringOn.getInventory().items.set(5, ring);
        // 2 times 1.2005 = 2.401, which is 10 times 0.7 to the fourth without the 0.5 set cut.
        assertEquals(fullSet(10.0F) * 2.0F, hit(ringOn, mob(ringOn), 10.0F), 1.0E-6F);

        ServerPlayer full = wearer(true);
        spent(full, true);
        // At full power 500 becomes about 7.876.
        assertEquals(fullPower(500.0F), hit(full, mob(full), 500.0F), 1.0E-5F);
        // Large hits land on fixed values instead of the scaled result: fullPower(3000) would be
        // about 47.3, yet 40 is expected.
        assertEquals(List.of(40.0F, 400.0F, 1100.0F, 1337.0F), List.of(hit(full, mob(full), 3000.0F),
                hit(full, mob(full), 30000.0F), hit(full, mob(full), 70000.0F), hit(full, mob(full), 100000.0F)));

        // A player's mace hit is capped at 40 before the half, and at full power at 13 after it.
        ServerPlayer maceUser = TestGame.player(level);
        maceUser.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.MACE));
        ServerPlayer plain = wearer(false);
        spent(plain, true);
        // 400 gives exactly 20 = 40 times 0.5, so none of the 0.7 piece cuts apply to this mace
        // hit.
        assertEquals(20.0F, hit(plain, plain.damageSources().playerAttack(maceUser), 400.0F));
        // At full power this is 13 times 0.2 = 2.6.
        assertEquals(13.0F * 0.2F, hit(full, full.damageSources().playerAttack(maceUser), 400.0F), 1.0E-6F);
    }

    @Test
    void hitWindowCancelsHitsUntilTheTicksCountItDown() {
        ServerPlayer player = wearer(false);
        spent(player, true);
        DamageSource mob = mob(player);
        List<Float> taken = player.getCombatTracker().recorded;

        // This hit is recorded and opens the 19-tick window.
        player.hurt(mob, 10.0F);
        // Only 18 of the window's 19 ticks pass here.
        ticks(18);
        // Clearing the hurt cooldown leaves the window as the only thing that can stop the next
        // hit.
        player.invulnerableTime = 0;
        player.hurt(mob, 10.0F);
        assertEquals(1, taken.size(), "18 ticks on, the window holds");
        // The 19th tick closes the window, so the next hit is recorded.
        level.tick();
        player.invulnerableTime = 0;
        player.hurt(mob, 10.0F);
        assertEquals(2, taken.size(), "19 ticks on, it has closed");
    }

    /**
     * Max health, health before the kill, and whether the wearer should survive on exactly 1
     * health.
     */
    private record Save(float maxHealth, float health, boolean saved) {
    }

    @Test
    void oneShotSaveThresholdsAndWhatTurnsItOff() {
        // Above a quarter of max health, at most 200; none at max 15 or less. The timed cancel is spent.
        for (Save save : List.of(new Save(16, 4.5F, true), new Save(16, 4, false), new Save(15, 14, false),
                new Save(40, 10.5F, true), new Save(40, 10, false), new Save(1000, 220, true), new Save(1000, 200, false))) {
            // Worked bars: max 16 gives a quarter of 4, so 4.5 is saved and 4 is not; max 40 gives
            // 10; max 1000 gives 250 but the cap of 200 wins, so 220 is saved and 200 is not.
            ServerPlayer player = wearer(false);
            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(save.maxHealth());
            player.setHealth(save.health());
            spent(player, true);
            // A generic kill far above any health; a saved wearer stays alive on 1 health.
            player.hurt(player.damageSources().genericKill(), 1.0E6F);
            assertEquals(List.of(save.saved() ? 1.0F : 0.0F, !save.saved()), List.of(player.getHealth(), player.isDead()),
                    save.toString());
        }

        // Not spent and at 12 of 20, above the bar of 5, so the one-shot save takes the kill.
        ServerPlayer ready = wearer(false);
        ready.setHealth(12.0F);
        ready.hurt(ready.damageSources().genericKill(), 1.0E6F);
        assertEquals(1.0F, ready.getHealth());
        assertFalse(isSpent(ready), "the save keeps the cancel");

        ServerPlayer rekt = wearer(false);
        // With this wearer's flag set the kill goes through, while a second wearer at full health
        // without it survives the same kill.
        WitherizedDiamondArmorItem.witherizedAbilityHandler.setRekt(rekt, true);
        rekt.hurt(rekt.damageSources().genericKill(), 1.0E6F);
        assertTrue(rekt.isDead(), "getRekt: no save, no cancel");
        ServerPlayer other = wearer(false);
        other.hurt(other.damageSources().genericKill(), 1.0E6F);
        assertFalse(other.isDead(), "getRekt is the one wearer's");
    }

    @Test
    void timedDeathCancelRevivesOnceThenCoolsDownFor3600TicksOr1200AtFullPower() {
        ServerPlayer player = wearer(false);
        // Max health 10 gets no one-shot save, and health 1 is under the 20% the dodge needs.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
        player.setHealth(1.0F);
        // A short regeneration effect lets the test see that the revive clears active effects.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 9, 0, false, false));

        // A mob hit far above health, with the cancel ready, triggers the revive.
        player.hurt(mob(player), 1.0E6F);

        assertFalse(player.isDead());
        // The revive puts the max health base back to 20.
        assertEquals(20.0, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        float health = player.getHealth();
        float absorption = player.getAbsorptionAmount();
        // Either outcome passes: 7 health (35% of 20) with 8 absorption, or a full 20 with 16.
        assertTrue(health == 20.0F * 0.35F && absorption == 8.0F || health == 20.0F && absorption == 16.0F);
        assertEquals(List.of(true, 29), List.of(player.getActiveEffects().isEmpty(), player.invulnerableTime));
        assertEquals(List.of("tip.heaven_block.death_nullify_on_cooldown"), strings(player.messages));
        // The revive shows one totem particle and runs one playsound command.
        assertEquals(List.of(ParticleTypes.TOTEM_OF_UNDYING), level.particles);
        assertEquals(List.of("execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1"),
                level.getServer().getCommands().performed);
        // The cancel is now used, and its cooldown counts from this tick.
        assertTrue(isSpent(player));

        ServerPlayer fullPower = wearer(true);
        // The full-power wearer is marked spent at the same tick as the revived player.
        spent(fullPower, true);
        // After 1199 ticks it is still spent; the 1200th makes it ready and sends READY.
        ticks(1199);
        assertTrue(isSpent(fullPower));
        level.tick();
        assertFalse(isSpent(fullPower), "full power: ready after 1200 ticks");
        assertTrue(strings(fullPower.messages).contains(READY));
        // The revived player is 1200 ticks in; 2399 more make 3599, so the 3600th tick restores
        // it.
        ticks(2399);
        assertTrue(isSpent(player));
        level.tick();
        assertFalse(isSpent(player), "ready after 3600 ticks");
        assertTrue(strings(player.messages).contains(READY));
    }

    @Test
    void dodgesNeverFireWhileTheCancelIsSpentNorOnGenericKills() {
        // Full power has both dodges, off while the cancel is spent. The plain set has only the
        // second, ready here at full health, which skips generic kills.
        ServerPlayer fullPower = wearer(true);
        // Spent, so both of full power's dodges are off.
        spent(fullPower, true);
        ServerPlayer plain = wearer(false);
        // Each of the 200 rounds must land the exact cut damage, so no hit in the run may be
        // dodged.
        for (int i = 0; i < 200; i++) {
            assertEquals(fullPower(10.0F), hit(fullPower, mob(fullPower), 10.0F), 1.0E-6F);
            assertEquals(fullSet(10.0F), hit(plain, plain.damageSources().genericKill(), 10.0F), 1.0E-6F);
        }
    }

    @Test
    void tickUpkeepHealsCuresAndFeedsAFullSetWearer() {
        ServerPlayer player = wearer(false);
        // Starts at 10 of 20 health with food at 15.
        player.setHealth(10.0F);
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 1000, 1, false, false));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 1000, 0, false, false));
        player.getFoodData().setFoodLevel(15);

        // One tick sets the max absorption base to infinity, adds 1 health and 1 food, and removes
        // wither while regeneration stays.
        level.tick();
        assertEquals(Double.POSITIVE_INFINITY, player.getAttribute(Attributes.MAX_ABSORPTION).getBaseValue());
        assertEquals(List.of(11.0F, 16, false, true), List.of(player.getHealth(), player.getFoodData().getFoodLevel(),
                player.hasEffect(MobEffects.WITHER), player.hasEffect(MobEffects.REGENERATION)));
        // 19 more ticks bring no further healing.
        ticks(19);
        assertEquals(11.0F, player.getHealth(), "once every 20 ticks");
        // 81 more ticks make 101 in all; food rose once more, at the 100-tick step.
        ticks(81);
        assertEquals(17, player.getFoodData().getFoodLevel(), "once every 100 ticks");
    }

    @Test
    void respawnShowsTheResetMessageOnlyToAFullSetWearer() {
        ServerPlayer player = wearer(false);
        ServerPlayer bare = TestGame.player(level);
        // Posted on the NeoForge bus, so the armor's listener handles it as during play.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(bare, false));
        assertEquals(List.of("tip.heaven_block.death_cancellation_reset"), strings(player.messages));
        assertEquals(List.of(), bare.messages);
    }

    @Test
    void wornPiecesRaiseProtectionFiveToSevenOnATick() {
        ServerPlayer player = wearer(false);
        // Protection V on every worn piece; one level tick must raise each to VII.
        player.getInventory().armor.forEach(piece -> ModHelper.enchant(piece, Enchantments.PROTECTION, 5, level));
        level.tick();
        for (ItemStack piece : player.getInventory().armor) {
            assertEquals(7, EnchantmentHelper.getItemEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(level, Enchantments.PROTECTION), piece));
        }
    }

    /**
     * from is the level applied; plain and flagged are the levels expected after one inventory
     * tick without and with maximumOutput.
     */
    private record Band(ResourceKey<Enchantment> key, int from, int plain, int flagged) {
    }

    @Test
    void enchantmentBandsOfEachPieceWithAndWithoutTheFlag() {
        ServerPlayer player = TestGame.player(level);
        // Unbreaking II stays II unflagged while III rises to X; Thorns II stays, III and VII end
        // at VII; flagged pieces reach X.
        List<Band> common = new ArrayList<>(List.of(new Band(Enchantments.UNBREAKING, 2, 2, 10),
                new Band(Enchantments.UNBREAKING, 3, 10, 10), new Band(Enchantments.THORNS, 2, 2, 10),
                new Band(Enchantments.THORNS, 3, 7, 10), new Band(Enchantments.THORNS, 7, 7, 10)));
        for (ResourceKey<Enchantment> key : List.of(Enchantments.PROTECTION, Enchantments.FIRE_PROTECTION,
                Enchantments.BLAST_PROTECTION, Enchantments.PROJECTILE_PROTECTION, Enchantments.FEATHER_FALLING)) {
            // Protection-type levels: III stays, IV and VI rise to VII, VII stays; flagged pieces
            // all reach X.
            common.addAll(List.of(new Band(key, 3, 3, 10), new Band(key, 4, 7, 10), new Band(key, 6, 7, 10),
                    new Band(key, 7, 7, 10)));
        }
        List<List<Band>> own = List.of(
                List.of(new Band(Enchantments.DEPTH_STRIDER, 1, 3, 3), new Band(Enchantments.FROST_WALKER, 1, 2, 2)),
                List.of(new Band(Enchantments.SWIFT_SNEAK, 2, 2, 5), new Band(Enchantments.SWIFT_SNEAK, 3, 5, 5)),
                List.of(new Band(Enchantments.RESPIRATION, 1, 1, 1)),
                List.of(new Band(Enchantments.RESPIRATION, 1, 3, 3), new Band(Enchantments.RESPIRATION, 2, 3, 3)));
        for (int slot = 0; slot < 4; slot++) {
            List<Band> bands = new ArrayList<>(common);
            bands.addAll(own.get(slot));
            for (Band band : bands) {
                for (boolean flagged : new boolean[]{false, true}) {
                    // A new piece for each band and flag keeps earlier enchantments from carrying
                    // over.
                    ItemStack stack = piece(slot, flagged);
                    ModHelper.enchant(stack, band.key(), band.from(), level);
                    // The piece is ticked as an inventory item the player does not wear, so the
                    // result comes from inventoryTick alone.
                    stack.inventoryTick(level, player, slot, false);
                    assertEquals(flagged ? band.flagged() : band.plain(), EnchantmentHelper.getItemEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(level, band.key()), stack), slot + " " + flagged + " " + band);
                    // The tick must not add any other enchantment.
                    assertEquals(1, stack.getEnchantments().keySet().size());
                }
            }
        }
    }

    @Test
    void flagStopsWearAndSetsTooltipPiglinsAndEndermenWhileBootsAlwaysWalkOnPowderedSnow() {
        ServerPlayer player = TestGame.player(level);
        EnderMan enderMan = TestGame.spawn(EntityType.ENDERMAN, level);
        for (int slot = 0; slot < 4; slot++) {
            Item item = pieces().get(slot);
            for (boolean flagged : new boolean[]{false, true}) {
                ItemStack stack = piece(slot, flagged);
                // hurtAndBreak wears an unflagged piece by 5 and a flagged one by 0.
                stack.hurtAndBreak(5, player, player.getEquipmentSlotForItem(stack));
                assertEquals(flagged ? 0 : 5, stack.getDamageValue(), item + " wear");
                // Damage written straight into the component is cleared to 0 on the next inventory
                // tick only when flagged.
                stack.set(DataComponents.DAMAGE, 7);
                stack.inventoryTick(level, player, slot, false);
                assertEquals(flagged ? 0 : 7, stack.getOrDefault(DataComponents.DAMAGE, -1), item + " stored wear");
                List<Component> lines = new ArrayList<>();
                // The tooltip gains the maximum_output line only when flagged.
                item.appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                assertEquals(flagged ? List.of("tip.heaven_block.maximum_output") : List.of(), strings(lines));
                // Piglin neutrality and the enderman mask follow the flag; powdered snow walking
                // belongs to the boots in slot 0 whatever the flag.
                assertEquals(List.of(flagged, flagged, slot == 0), List.of(item.makesPiglinsNeutral(stack, player),
                        item.isEnderMask(stack, player, enderMan), item.canWalkOnPowderedSnow(stack, player)), item.toString());
            }
        }
    }
}
