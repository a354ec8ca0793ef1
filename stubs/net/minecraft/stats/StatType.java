package net.minecraft.stats;

/** Stand-in for the game's StatType: a kind of statistic kept per value. */
public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
