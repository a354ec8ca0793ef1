package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in for the game's MobEffectInstance: an effect with its duration and amplifier. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    /**
     * Ambient and visible are dropped, and the duration never counts down, unlike the game's
     * instance.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
