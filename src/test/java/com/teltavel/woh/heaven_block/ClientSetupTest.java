/*
 * Checks the client item property functions through the same ItemProperties lookup the item
 * renderer uses, in a world built by TestGame. The bow tests start and release real draws through
 * use calls and level ticks, so their readings follow the holder's live use state. The ring test
 * changes only the stack flag, with no holder at all.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.StreamSupport;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.TagHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The item properties the client setup registers, read as the item renderer reads them. */
class ClientSetupTest {
    /**
     * Loading the mod is what registers the property functions; without it getProperty would have
     * no function to return.
     */
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    private static float read(ItemStack stack, String property, LivingEntity holder) {
        // Passes no client level and seed 0; the holder may be null, as for an item that no entity
        // holds.
        return ItemProperties.getProperty(stack, ResourceLocation.withDefaultNamespace(property)).call(stack, null, holder, 0);
    }

    @Test
    void witherizedBowPullFollowsTheDraw() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, bow);
        player.getInventory().items.set(1, new ItemStack(Items.ARROW, 8));
        // Before any draw both readings are 0, and with no holder the pull also reads 0.
        assertEquals(0.0F, read(bow, "pull", player));
        assertEquals(0.0F, read(bow, "pulling", player));
        assertEquals(0.0F, read(bow, "pull", null));

        // The arrows placed in slot 1 let use start the draw; pull is then expected at 0.6
        // straight away and at 1.0 after 8 ticks.
        bow.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(0.6F, read(bow, "pull", player), 1e-6);
        assertEquals(1.0F, read(bow, "pulling", player));
        for (int i = 0; i < 8; i++) {
            level.tick();
        }
        assertEquals(1.0F, read(bow, "pull", player), 1e-6);
        // Another stack of the same bow is not the one drawn.
        assertEquals(0.0F, read(new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get()), "pulling", player));
    }

    @Test
    void maximumOutputBowAlwaysReadsFullyDrawn() {
        ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
        // The maximumOutput flag alone makes pull read 1.0, with no holder and no draw.
        TagHelper.itemGetOrCreate.putBooleanComponent(bow, "maximumOutput", true);
        assertEquals(1.0F, read(bow, "pull", null));
    }

    @Test
    void skeletalBowPullFollowsTheDrawAndItsReleaseShoots() {
        ServerLevel level = TestGame.level();
        ServerPlayer player = TestGame.player(level);
        ItemStack bow = new ItemStack(ModItems.METALIZED_SKELETAL_BOW.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, bow);
        // A survival player with no arrows can't draw it.
        assertEquals(InteractionResult.FAIL, bow.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertFalse(player.isUsingItem());

        ItemStack arrows = new ItemStack(Items.ARROW, 8);
        // With 8 arrows in slot 1 the draw starts, and after 5 ticks pull reads 0.5.
        player.getInventory().items.set(1, arrows);
        bow.use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 5; i++) {
            level.tick();
        }
        assertEquals(0.5F, read(bow, "pull", player), 1e-6);
        assertEquals(1.0F, read(bow, "pulling", player));
        // Releasing fires the shot: both readings fall to 0, one arrow is used (8 to 7), the bow
        // takes 1 damage and an Arrow entity is in the level.
        player.releaseUsingItem();
        assertEquals(0.0F, read(bow, "pull", player));
        assertEquals(0.0F, read(bow, "pulling", player));
        assertEquals(7, arrows.getCount());
        assertEquals(1, bow.getDamageValue());
        assertTrue(StreamSupport.stream(level.getAllEntities().spliterator(), false).anyMatch(Arrow.class::isInstance));
    }

    @Test
    void ringOnFollowsTheRingFlag() {
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        // A fresh ring reads 0; setting the flag true reads 1 and false reads 0 again, with no
        // holder needed.
        assertEquals(0.0F, read(ring, "ring_on", null));
        TagHelper.itemGetOrCreate.putBooleanComponent(ring, "ring_activated", true);
        assertEquals(1.0F, read(ring, "ring_on", null));
        TagHelper.itemGetOrCreate.putBooleanComponent(ring, "ring_activated", false);
        assertEquals(0.0F, read(ring, "ring_on", null));
    }
}
