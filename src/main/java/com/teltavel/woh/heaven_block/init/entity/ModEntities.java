/*
 * Registers four living entity types in a deferred register and installs their attribute values
 * when the mod bus posts EntityAttributeCreationEvent. register must be called with the mod bus,
 * since it both attaches the register and adds the attribute listener; the start-up code posts
 * that event after every RegisterEvent, so the holders are bound by then.
 */
package com.teltavel.woh.heaven_block.init.entity;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, HeavenBlockMod.MOD_ID);

    /**
     * All four are monsters with the same 0.6 by 1.95 block hitbox, and the string given to build
     * matches the registry name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArmorGuardianEntity>> ABEL = ENTITY_TYPES.register("abel",
            () -> EntityType.Builder.of(ArmorGuardianEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("abel"));
    public static final DeferredHolder<EntityType<?>, EntityType<SwordGuardianEntity>> SCAR = ENTITY_TYPES.register("scar",
            () -> EntityType.Builder.of(SwordGuardianEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("scar"));
    public static final DeferredHolder<EntityType<?>, EntityType<ToolBossEntity>> THAWNE = ENTITY_TYPES.register("thawne",
            () -> EntityType.Builder.of(ToolBossEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("thawne"));
    public static final DeferredHolder<EntityType<?>, EntityType<BattleBossEntity>> DIAVOLO = ENTITY_TYPES.register("diavolo",
            () -> EntityType.Builder.of(BattleBossEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("diavolo"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        // Added to the same bus, so attributes are installed only where these entity types are
        // registered.
        eventBus.addListener(ModEntities::registerAttributes);
    }

    /**
     * Each type gets its attribute map from its entity class's builder, built fresh here; a type
     * left out would have no attribute supplier for its living entities.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ABEL.get(), ArmorGuardianEntity.createAttributes().build());
        event.put(SCAR.get(), SwordGuardianEntity.createAttributes().build());
        event.put(THAWNE.get(), ToolBossEntity.createAttributes().build());
        event.put(DIAVOLO.get(), BattleBossEntity.createAttributes().build());
    }
}
