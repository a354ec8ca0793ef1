package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's SoundEvents: the vanilla sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = of("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_CRIT = of("entity.player.attack.crit");
    public static final SoundEvent PLAYER_ATTACK_WEAK = of("entity.player.attack.weak");
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    public static final SoundEvent ARROW_SHOOT = of("entity.arrow.shoot");
    public static final SoundEvent GENERIC_EAT = of("entity.generic.eat");
    public static final SoundEvent ENDER_EYE_DEATH = of("entity.ender_eye.death");
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = of("entity.zombie_villager.cure");
    public static final SoundEvent WITHER_DEATH = of("entity.wither.death");

    private SoundEvents() {
    }

    /**
     * Events are not registered here, unlike the game, which puts each one in the sound event
     * registry.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
