package net.minecraft.core.particles;

/** Stand-in for the game's ParticleTypes: the particles the mod sends. */
public final class ParticleTypes {
    /**
     * Unregistered here, unlike the game, which registers each particle type.
     */
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType HEART = new SimpleParticleType("heart");
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType("large_smoke");

    private ParticleTypes() {
    }
}
