package net.minecraft.core.particles;

/** Stand-in for the game's DustParticleOptions: a coloured dust particle. */
public record DustParticleOptions(float red, float green, float blue, float scale) implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(1.0F, 0.0F, 0.0F, 1.0F);
}
