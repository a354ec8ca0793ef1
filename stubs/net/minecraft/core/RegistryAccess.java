package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's RegistryAccess: every level reads the one set of registries the stand-in keeps. */
public final class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    private RegistryAccess() {
    }

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        return registryOrThrow(key);
    }

    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.registry(key);
    }
}
