/*
 * Registers the mod's single creative tab through a deferred register attached to the mod bus.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItemGroups {
    /**
     * The tab is built from its supplier when the RegisterEvent fires; the icon is a supplier too,
     * so the sword item is looked up only when the icon is drawn, after items exist.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, HeavenBlockMod.MOD_ID);

    // Its entries come from HeavenBlockMod.addCreative.
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> HEAVENLY_REALM = CREATIVE_MODE_TABS.register("heavenly_realm",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.heaven_block.heavenly_realm"))
                    .icon(() -> new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get()))
                    .build());

    /**
     * Called once with the mod bus; the start-up code posts BuildCreativeModeTabContentsEvent for
     * each tab only after all registries are filled.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
