package net.minecraft.stats;

import net.minecraft.world.item.Item;

/** Stand-in for the game's Stats: the statistic the bow awards. */
public final class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>();

    private Stats() {
    }
}
