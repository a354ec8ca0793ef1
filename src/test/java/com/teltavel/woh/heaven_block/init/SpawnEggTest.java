/*
 * Checks that each of the four spawn eggs is bound to its entity type and that the type builds an
 * entity of the expected class at its registered starting health. hatch creates the entity
 * straight from the type instead of using the egg in the world, so only the egg-to-type link and
 * the type's defaults are tested.
 */
package com.teltavel.woh.heaven_block.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.TestGame;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;

/** Job 26: each spawn egg makes its entity, with its registered attributes. */
class SpawnEggTest {
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Does its own assertions and returns the entity so the caller can check more; health is
     * compared exactly as a float.
     */
    private static LivingEntity hatch(Item egg, EntityType<?> type, Class<?> kind, float health, Level level) {
        // A fresh stack carries no data, so getType gives the egg's own type.
        EntityType<?> made = ((SpawnEggItem) egg).getType(new ItemStack(egg));
        assertSame(type, made);
        LivingEntity entity = (LivingEntity) made.create(level);
        assertInstanceOf(kind, entity);
        assertEquals(health, entity.getHealth());
        return entity;
    }

    @Test
    void eachSpawnEggMakesItsEntity() {
        Level level = TestGame.level();
        hatch(ModItems.ABEL_SPAWN_EGG.get(), ModEntities.ABEL.get(), ArmorGuardianEntity.class, 300f, level);
        hatch(ModItems.SCAR_SPAWN_EGG.get(), ModEntities.SCAR.get(), SwordGuardianEntity.class, 300f, level);
        // Starting healths differ: 300 for each guardian, 1200 for this boss and 1900 for the
        // next.
        hatch(ModItems.THAWNE_SPAWN_EGG.get(), ModEntities.THAWNE.get(), ToolBossEntity.class, 1200f, level);
        // Only diavolo is expected to come out as a baby.
        assertTrue(hatch(ModItems.DIAVOLO_SPAWN_EGG.get(), ModEntities.DIAVOLO.get(), BattleBossEntity.class, 1900f, level).isBaby());
    }
}
