package net.minecraft.stats;

/** Stand-in for the game's Stat: one statistic. */
public record Stat<T>(StatType<T> type, T value) {
}
