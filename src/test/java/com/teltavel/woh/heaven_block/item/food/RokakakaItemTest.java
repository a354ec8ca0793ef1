/*
 * Eats the item the way the game does, then checks how the player is reset. player sets an
 * optional flag and the three health bonuses. eat starts the use and ticks the level until the
 * eating finishes. With any of the three flags, max health returns to 20 plus the positive
 * bonuses. Those bonuses and the flags are cleared, the attack base returns to 4 and flight is
 * removed unless the player is in creative mode. Armor toughness is left as it was.
 */
package com.teltavel.woh.heaven_block.item.food;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper.entityGetOrCreate;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

/** Eating a Rokakaka (job 20) and the rules of its reset. */
class RokakakaItemTest {
    /**
     * FLAGS and BONUSES are indexed together in the checks, one flag and one bonus per index.
     */
    private static final String[] FLAGS = {"isVampire", "isUltimateLifeForm", "isAdvancedGoldenSpinUser"};
    private static final String[] BONUSES = {"healthAddValue", "healthAddValue2", "healthAddValue3"};

    static {
        TestGame.load();
    }

    private static ServerPlayer player(ServerLevel level, String flag, double... bonuses) {
        ServerPlayer player = TestGame.player(level);
        if (flag != null) {
            entityGetOrCreate.putBoolean(player, flag, true);
        }
        // Exactly three bonus values are read; passing fewer throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            entityGetOrCreate.putDouble(player, BONUSES[i], bonuses[i]);
        }
        return player;
    }

    /** Eats from the main hand as the game does: use, then ticks until the use countdown finishes. */
    private static void eat(ServerLevel level, ServerPlayer player, ItemStack stack) {
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        stack.use(level, player, InteractionHand.MAIN_HAND);
        // At most five ticks, stopping as soon as the player is no longer using the item. The
        // checks that follow expect the eat to have finished within them.
        for (int i = 0; i < 5 && player.isUsingItem(); i++) {
            level.tick();
        }
    }

    @Test
    void eatingResetsABoostedVampire() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = player(level, "isVampire", 6, 4, 10);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(60);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10);
        player.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(2);
        player.getAbilities().mayfly = true;
        player.getAbilities().flying = true;
        ItemStack stack = new ItemStack(ModItems.ROKAKAKA.get(), 3);
        eat(level, player, stack);
        assertEquals(2, stack.getCount());
        // The base of 60 drops to 20 plus the three positive bonuses: 20 + 6 + 4 + 10 = 40.
        assertEquals(20 + 6 + 4 + 10, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        for (int i = 0; i < 3; i++) {
            assertEquals(0.0, entityGetOrCreate.getDouble(player, BONUSES[i]), BONUSES[i]);
            assertFalse(entityGetOrCreate.getBoolean(player, FLAGS[i]), FLAGS[i]);
        }
        // The attack base goes from 10 to 4, while armor toughness keeps its 2.
        assertEquals(4.0, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(2.0, player.getAttribute(Attributes.ARMOR_TOUGHNESS).getBaseValue());
        assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);
    }

    @Test
    void onlyPositiveBonusesCountOnlyWithAFlagAndCreativeKeepsFlight() {
        ServerLevel level = TestGame.level();
        for (String flag : FLAGS) {
            // Bonuses -3, 4, 0: only the 4 counts, giving 24, and the negative first bonus stays
            // at -3.
            ServerPlayer player = player(level, flag, -3, 4, 0);
            eat(level, player, new ItemStack(ModItems.ROKAKAKA.get()));
            assertEquals(20 + 4, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), flag);
            assertEquals(-3.0, entityGetOrCreate.getDouble(player, "healthAddValue"), flag);
            assertFalse(entityGetOrCreate.getBoolean(player, flag), flag);
        }
        // No flag: the bonuses are still taken, but max health is left alone.
        ServerPlayer plain = player(level, null, 6, 4, 10);
        // The base of 30 stays 30, because no flag is set.
        plain.getAttribute(Attributes.MAX_HEALTH).setBaseValue(30);
        plain.setGameMode(GameType.CREATIVE);
        plain.getAbilities().flying = true;
        eat(level, plain, new ItemStack(ModItems.ROKAKAKA.get()));
        assertEquals(30.0, plain.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        // The third bonus is still cleared to 0 even without a flag.
        assertEquals(0.0, entityGetOrCreate.getDouble(plain, "healthAddValue3"));
        // Creative mode keeps both mayfly and flying.
        assertTrue(plain.getAbilities().mayfly && plain.getAbilities().flying);
    }
}
