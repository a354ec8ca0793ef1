package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's DamageTypes: the keys, each registered with its damage type. */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = register("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
    public static final ResourceKey<DamageType> ARROW = register("arrow");

    private DamageTypes() {
    }

    /**
     * In the game, damage types load from data and these keys are only created, not registered.
     */
    private static ResourceKey<DamageType> register(String name) {
        return BuiltInRegistries.DAMAGE_TYPE.register(ResourceLocation.withDefaultNamespace(name), new DamageType(name)).key();
    }
}
