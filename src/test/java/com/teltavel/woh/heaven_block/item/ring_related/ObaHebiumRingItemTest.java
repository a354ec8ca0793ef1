/*
 * Switches the ring on and off through use, reading it back through the "ring_on" item property
 * and ObaHebun.ringOn. Then it checks what a switched-on ring changes when a battle boss lands a
 * hit and when the Witherized armor set is hit. ObaHebun keeps a set of keys for players who
 * activated a ring. extrasApplied detects the boss's player extras by three signs that must agree:
 * the max-health base drops to 20, Strength is removed and flight stops.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem.ObaHebun;
import com.teltavel.woh.heaven_block.util.TagHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

/** The Oba Hebium Ring (job 25) and what a switched-on ring changes in the boss's and the armor's checks. */
class ObaHebiumRingItemTest {
    static {
        TestGame.load();
    }

    /**
     * Returns the same stack, so a test can use it again to toggle it back.
     */
    private static ItemStack use(ServerLevel level, ServerPlayer player, ItemStack ring) {
        player.setItemSlot(EquipmentSlot.MAINHAND, ring);
        ring.use(level, player, InteractionHand.MAIN_HAND);
        return ring;
    }

    @Test
    void useSwitchesTheRingOnAndOff() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        // The first use switches the ring on (property 1), the second switches it off (property
        // 0).
        for (float on : new float[]{1, 0}) {
            use(level, player, ring);
            assertEquals(on, ItemProperties.getProperty(ring, ResourceLocation.withDefaultNamespace("ring_on")).call(ring, null, player, 0));
            assertEquals(on == 1, ObaHebun.ringOn(player));
        }
        // After switching off, the player's key is still in the activated set, so membership alone
        // does not mean the ring is on now.
        assertTrue(ObaHebun.getPlayersActivatedRing().contains(ObaHebun.playerKey(player)));
    }

    /** An adult boss hits the player (40 of 40) for 1 on normal; true when its player extras applied. */
    private static boolean extrasApplied(ServerPlayer player, BattleBossEntity boss) {
        // Resets the player to 40 of 40, with Strength and flight, on every call, so repeated hits
        // on the same player start from the same state.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
        player.setHealth(40);
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0, false, true));
        player.getAbilities().flying = true;
        // Zeroed so that a second hurt soon after the first is not swallowed by the
        // invulnerability frames.
        player.invulnerableTime = 0;
        player.hurt(player.damageSources().mobAttack(boss), 1.0F);
        // The max-health base falling from 40 to 20 is taken as the sign that the extras applied.
        boolean applied = player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() == 20;
        assertEquals(applied, !player.hasEffect(MobEffects.DAMAGE_BOOST));
        assertEquals(applied, !player.getAbilities().flying);
        return applied;
    }

    @Test
    void aSwitchedOnRingSkipsTheBattleBossExtras() {
        ServerLevel level = TestGame.level();
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        boss.setBaby(false);
        ServerPlayer player = TestGame.player(level);
        ItemStack ring = use(level, player, new ItemStack(ModItems.OBA_HEBIUM_RING.get()));
        assertFalse(extrasApplied(player, boss));
        // Only the boss's generic extras (2 and 10 for an adult) and the hit itself.
        assertEquals(40 - 2 - 10 - 1, player.getHealth());
        // Switches the ring off, so the extras now apply.
        use(level, player, ring);
        assertTrue(extrasApplied(player, boss));
        // A ring switched on by someone else does not protect its new holder.
        use(level, player, ring);
        ServerPlayer other = TestGame.player(level);
        other.setItemSlot(EquipmentSlot.OFFHAND, ring);
        assertTrue(ObaHebun.ringOn(other));
        assertTrue(extrasApplied(other, boss));
    }

    /** A hit in the full Witherized set at 20 health: the ring on, or off with the death cancel spent. */
    private static ServerPlayer hitInArmor(ServerLevel level, boolean ring, float amount) {
        ServerPlayer player = TestGame.player(level);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get()));
        if (ring) {
            use(level, player, new ItemStack(ModItems.OBA_HEBIUM_RING.get()));
        } else {
            // A spent death cancel also turns off the random dodges, so the hit is exact.
            TagHelper.entityGetOrCreate.putBoolean(player, "canceledTheDeath", true);
        }
        player.hurt(player.damageSources().generic(), amount);
        return player;
    }

    @Test
    void aSwitchedOnRingTurnsOffTheWitherizedSetHalvingAndDeathSave() {
        ServerLevel level = TestGame.level();
        // Each of the four Witherized pieces multiplies the hit by 0.7: 10 × 0.7⁴ = 2.401.
        float pieces = 10.0F * 0.7F * 0.7F * 0.7F * 0.7F;
        // Ring on: 20 - 2.401 = 17.599. Ring off: the result is halved, giving 20 - 1.2005 =
        // 18.7995. The tolerance covers float rounding.
        assertEquals(20.0F - pieces, hitInArmor(level, true, 10).getHealth(), 1e-4);
        assertEquals(20.0F - pieces * 0.5F, hitInArmor(level, false, 10).getHealth(), 1e-4);
        // The ring on lets a 1000 hit kill the player, while with it off the same hit leaves
        // exactly 1 health.
        assertTrue(hitInArmor(level, true, 1000).isDead());
        assertEquals(1.0F, hitInArmor(level, false, 1000).getHealth());
    }
}
