package net.minecraft.sounds;

/** Stand-in for the game's SoundSource: the volume category of a sound. */
public enum SoundSource {
    MASTER, HOSTILE, NEUTRAL, PLAYERS
}
