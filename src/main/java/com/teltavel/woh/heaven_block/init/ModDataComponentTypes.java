/*
 * Registers one custom data component type holding a CustomData compound, through a deferred
 * register filled during the data component RegisterEvent.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponentTypes {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, HeavenBlockMod.MOD_ID);

    // The mod's own flags on a stack, read and written through TagHelper.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CustomData>> ITEM_NBT = DATA_COMPONENT_TYPES.register("item_nbt",
            () -> DataComponentType.<CustomData>builder().build());

    /**
     * Must run before that event is posted; until then ITEM_NBT.get() has no value to return.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
