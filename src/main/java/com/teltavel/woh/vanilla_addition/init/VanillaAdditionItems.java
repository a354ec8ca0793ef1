/*
 * Declares six plain paxel items, one per vanilla tool tier, in a deferred register under the
 * mod's namespace. They reach the item registry only after register has attached that register to
 * the mod event bus.
 */
package com.teltavel.woh.vanilla_addition.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class VanillaAdditionItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(HeavenBlockMod.MOD_ID);

    /**
     * registerSimpleItem gives each one a default Item with default properties and no tool
     * behaviour of its own.
     */
    public static final DeferredItem<Item> WOODEN_PAXEL = ITEMS.registerSimpleItem("wooden_paxel");
    public static final DeferredItem<Item> STONE_PAXEL = ITEMS.registerSimpleItem("stone_paxel");
    public static final DeferredItem<Item> IRON_PAXEL = ITEMS.registerSimpleItem("iron_paxel");
    public static final DeferredItem<Item> DIAMOND_PAXEL = ITEMS.registerSimpleItem("diamond_paxel");
    public static final DeferredItem<Item> GOLDEN_PAXEL = ITEMS.registerSimpleItem("golden_paxel");
    public static final DeferredItem<Item> NETHERITE_PAXEL = ITEMS.registerSimpleItem("netherite_paxel");

    /**
     * Must be given the mod's event bus before registration runs, or none of the six items are
     * registered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
