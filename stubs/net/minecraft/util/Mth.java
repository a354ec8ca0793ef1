package net.minecraft.util;

/** Stand-in for the game's Mth: the maths helpers the mod and the stand-in call. */
public final class Mth {
    private Mth() {
    }

    /**
     * This is exact here, while the game's Mth.sin reads a lookup table, so results may differ
     * slightly.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
