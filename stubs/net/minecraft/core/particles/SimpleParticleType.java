package net.minecraft.core.particles;

/** Stand-in for the game's SimpleParticleType: a particle known by its name. */
public record SimpleParticleType(String name) implements ParticleOptions {
}
