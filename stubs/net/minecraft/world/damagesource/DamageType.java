package net.minecraft.world.damagesource;

/** Stand-in for the game's DamageType: a kind of damage, named by its message id. */
public record DamageType(String msgId) {
}
