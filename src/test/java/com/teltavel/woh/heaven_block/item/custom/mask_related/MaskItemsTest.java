/*
 * Uses two masks and a spinning item from a hand on a player built with known stats, and checks
 * the whole outcome as one string. player sets base max health and health, and sets the attack
 * base to 5. It also adds a Speed effect, puts both health bonuses at 5 and sets any named boolean
 * flags on the entity. state renders health, three flag letters, both bonuses and the attack base.
 * mask and aja build on player and assert that the use succeeds. Each expected string therefore
 * encodes a rule in worked numbers, such as damage taken, which flag is set, and how a bonus is
 * derived from base max health.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper.entityGetOrCreate;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** The two Stone Masks (jobs 21, 22) and Spinning Hebium (job 23), used from a hand. */
class MaskItemsTest {
    static {
        TestGame.load();
    }

    /** Base max health, health, flags; Speed, attack damage 5, both health bonuses 5. */
    private static ServerPlayer player(ServerLevel level, double max, float health, String... flags) {
        ServerPlayer player = TestGame.player(level);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(max);
        player.setHealth(health);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(5);
        // A 200-tick Speed effect, so the tests can tell whether an item cleared the active
        // effects.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 0, false, true));
        // Both bonuses start at 5, so any value an item writes shows up as a change.
        entityGetOrCreate.putDouble(player, "healthAddValue", 5);
        entityGetOrCreate.putDouble(player, "healthAddValue2", 5);
        for (String flag : flags) {
            entityGetOrCreate.putBoolean(player, flag, true);
        }
        return player;
    }

    private static InteractionResult use(ServerLevel level, ServerPlayer player, Item item, InteractionHand... hand) {
        // The hand argument is optional and defaults to the main hand; only its first value is
        // used.
        InteractionHand used = hand.length == 0 ? InteractionHand.MAIN_HAND : hand[0];
        ItemStack stack = new ItemStack(item);
        // A fresh single stack is put into the chosen hand, so each call starts from an unused
        // item.
        player.setItemInHand(used, stack);
        return stack.use(level, player, used).getResult();
    }

    private static String flag(ServerPlayer player, String flag, String letter) {
        // False flags show as "-", so for example only isVampire renders as "V--".
        return entityGetOrCreate.getBoolean(player, flag) ? letter : "-";
    }

    /** Health; V(ampire) U(ltimate life form) G(olden spin user) or -; both health bonuses; attack base. */
    private static String state(ServerPlayer p) {
        // Health is a float and the rest are doubles, so every number prints with ".0", for
        // example "7.0 V-- 6.0 5.0 1.0".
        return p.getHealth() + " " + flag(p, "isVampire", "V") + flag(p, "isUltimateLifeForm", "U")
                + flag(p, "isAdvancedGoldenSpinUser", "G") + " " + entityGetOrCreate.getDouble(p, "healthAddValue")
                + " " + entityGetOrCreate.getDouble(p, "healthAddValue2") + " " + p.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue();
    }

    /** Stone Mask used, two blood droplets in the offhand, base max health 26. */
    private static ServerPlayer mask(ServerLevel level, float health, String... flags) {
        ServerPlayer player = player(level, 26, health, flags);
        // Two droplets, so consuming one leaves a visible count of 1.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.BLOOD_DROPLET.get(), 2));
        assertEquals(InteractionResult.SUCCESS, use(level, player, ModItems.STONEMASK.get()));
        return player;
    }

    @Test
    void stoneMaskWithADropletMakesAVampire() {
        ServerPlayer player = mask(TestGame.level(), 26);
        // Health 26 - 19 = 7. Only V is set. The first bonus becomes base max health minus 20 = 6,
        // the second stays 5, and the attack base drops from 5 to 1.
        assertEquals((26F - 19) + " V-- " + (26.0 - 20) + " 5.0 1.0", state(player));
        // The Speed effect is gone, and the food level below is set to 0.
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(0, player.getFoodData().getFoodLevel());
        assertEquals(1, player.getOffhandItem().getCount());
    }

    @Test
    void stoneMaskFlagsDecideDamageAndConversion() {
        ServerLevel level = TestGame.level();
        // The flags decide the outcome. An ultimate life form takes 1 damage, a vampire 9 and a
        // golden spin user 19, and in each case the first bonus stays at 5.
        assertEquals("25.0 VU- 5.0 5.0 1.0", state(mask(level, 26, "isUltimateLifeForm")));
        assertEquals("17.0 V-- 5.0 5.0 1.0", state(mask(level, 26, "isVampire")));
        assertEquals("7.0 V-G 5.0 5.0 1.0", state(mask(level, 26, "isAdvancedGoldenSpinUser")));
        // At 19 health or less: not converted, yet the 19 and the bonus still come.
        assertEquals("0.0 --- 6.0 5.0 1.0", state(mask(level, 19)));

        // Without droplets in the offhand the use still reports SUCCESS, but nothing about the
        // player changes.
        ServerPlayer bare = player(level, 26, 26);
        assertEquals(InteractionResult.SUCCESS, use(level, bare, ModItems.STONEMASK.get()));
        assertEquals("26.0 --- 5.0 5.0 5.0", state(bare));
        ServerPlayer creative = player(level, 26, 26);
        creative.setGameMode(GameType.CREATIVE);
        creative.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.BLOOD_DROPLET.get(), 2));
        use(level, creative, ModItems.STONEMASK.get());
        // Creative is converted as in survival, 26 - 19 = 7 with bonus 6, but keeps both droplets.
        assertEquals("7.0 V-- 6.0 5.0 1.0", state(creative));
        assertEquals(2, creative.getOffhandItem().getCount());
    }

    /** The Aja mask used at base max health 40. */
    private static ServerPlayer aja(ServerLevel level, float health, String... flags) {
        ServerPlayer player = player(level, 40, health, flags);
        assertEquals(InteractionResult.SUCCESS, use(level, player, ModItems.STONEMASK_AJA.get()));
        return player;
    }

    @Test
    void ajaMaskMakesAVampireTheUltimateLifeForm() {
        ServerLevel level = TestGame.level();
        // Time 1000 is daytime; the final checks move to 13000 to compare.
        level.setDayTime(1000);
        ServerPlayer player = aja(level, 40, "isVampire");
        // Health 40 - 19 = 21, and V and U are both set. The second bonus becomes base max health
        // minus 30 = 10, and the attack base drops to 1.
        assertEquals((40F - 19) + " VU- 5.0 " + (40.0 - 30) + " 1.0", state(player));
        assertTrue(player.getActiveEffects().isEmpty());
    }

    @Test
    void ajaMaskFlagsAndConditions() {
        ServerLevel level = TestGame.level();
        level.setDayTime(1000);
        // At 23 health the vampire takes the 19 (down to 4) and still gets the second bonus of 10,
        // but is not made U.
        assertEquals("4.0 V-- 5.0 10.0 1.0", state(aja(level, 23, "isVampire")));
        // With the golden spin flag as well, U is set but the second bonus stays 5.
        assertEquals("21.0 VUG 5.0 5.0 1.0", state(aja(level, 40, "isVampire", "isAdvancedGoldenSpinUser")));
        // With no flag the player drops to 0 and nothing else changes.
        assertEquals("0.0 --- 5.0 5.0 1.0", state(aja(level, 40)));
        ServerPlayer ultimate = aja(level, 40, "isUltimateLifeForm");
        // An ultimate life form alone is left completely untouched, effects included.
        assertEquals("40.0 -U- 5.0 5.0 5.0", state(ultimate));
        assertFalse(ultimate.getActiveEffects().isEmpty());
        ServerPlayer both = aja(level, 40, "isUltimateLifeForm", "isVampire");
        // An ultimate vampire takes only 2 damage, and nothing else changes.
        assertEquals("38.0 VU- 5.0 5.0 5.0", state(both));

        // Wearing a Hebium helmet: the use still lowers the attack base to 1, but gives no damage
        // or conversion.
        ServerPlayer helmeted = player(level, 40, 40, "isVampire");
        helmeted.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.HEBIUM_HELMET.get()));
        use(level, helmeted, ModItems.STONEMASK_AJA.get());
        ServerPlayer offhand = player(level, 40, 40, "isVampire");
        // Used from the offhand the mask changes nothing at all, not even the attack base.
        use(level, offhand, ModItems.STONEMASK_AJA.get(), InteractionHand.OFF_HAND);
        level.setDayTime(13000);
        assertEquals("40.0 V-- 5.0 5.0 5.0", state(offhand));
        // At time 13000 a vampire behaves like the helmeted one: attack base 1, with no damage or
        // conversion.
        for (ServerPlayer player : new ServerPlayer[]{helmeted, aja(level, 40, "isVampire")}) {
            assertEquals("40.0 V-- 5.0 5.0 1.0", state(player));
        }
    }

    @Test
    void spinningHebiumPromotesASneakingAverageSpinUser() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = player(level, 26, 26, "averageSpinUser");
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, use(level, player, ModItems.SPINNING_HEBIUM.get()));
        // G is set and the first bonus becomes 26 - 20 = 6. Health and the attack base are
        // unchanged.
        assertEquals("26.0 --G " + (26.0 - 20) + " 5.0 5.0", state(player));
        // The spin tiers are cleared, so the item works once.
        assertEquals(InteractionResult.PASS, use(level, player, ModItems.SPINNING_HEBIUM.get()));
    }

    @Test
    void spinningHebiumNeedsSneakAndFlagAndFloorsTheBonus() {
        ServerLevel level = TestGame.level();
        ServerPlayer untrained = player(level, 26, 26);
        untrained.setShiftKeyDown(true);
        // Sneaking without the averageSpinUser flag, or the flag without sneaking, both give PASS
        // and leave the player unchanged.
        for (ServerPlayer player : new ServerPlayer[]{player(level, 26, 26, "averageSpinUser"), untrained}) {
            assertEquals(InteractionResult.PASS, use(level, player, ModItems.SPINNING_HEBIUM.get()));
            assertEquals("26.0 --- 5.0 5.0 5.0", state(player));
        }
        // Each case gives base max health, an extra flag and the expected state. In the first case
        // "-" is passed as a flag name that none of the checked flags match.
        String[][] cases = {{"14", "-", "14.0 --G 0.0 5.0 5.0"}, {"26", "isVampire", "14.0 V-G 5.0 5.0 5.0"},
                {"26", "isUltimateLifeForm", "14.0 -UG 5.0 5.0 5.0"}};
        for (String[] c : cases) {
            // Health 14 throughout. At base 14 the first bonus would be 14 - 20 = -6 and is
            // floored to 0.0. A vampire or ultimate life form keeps 5.
            ServerPlayer player = player(level, Double.parseDouble(c[0]), 14, "averageSpinUser", c[1]);
            player.setShiftKeyDown(true);
            use(level, player, ModItems.SPINNING_HEBIUM.get());
            assertEquals(c[2], state(player));
        }
    }
}
