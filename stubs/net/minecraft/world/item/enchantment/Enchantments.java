package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's Enchantments: the keys the mod reads, each registered with its enchantment. */
public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = register("protection");
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection");
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling");
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection");
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection");
    public static final ResourceKey<Enchantment> RESPIRATION = register("respiration");
    public static final ResourceKey<Enchantment> THORNS = register("thorns");
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = register("depth_strider");
    public static final ResourceKey<Enchantment> FROST_WALKER = register("frost_walker");
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = register("swift_sneak");
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect");
    public static final ResourceKey<Enchantment> LOOTING = register("looting");
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge");
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency");
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking");
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
    public static final ResourceKey<Enchantment> POWER = register("power");
    public static final ResourceKey<Enchantment> INFINITY = register("infinity");
    public static final ResourceKey<Enchantment> QUICK_CHARGE = register("quick_charge");
    public static final ResourceKey<Enchantment> PIERCING = register("piercing");

    private Enchantments() {
    }

    /**
     * Each call registers an effectless enchantment under the name when the class loads. The game
     * only creates the key here and loads the enchantments themselves from data into the level's
     * registry.
     */
    private static ResourceKey<Enchantment> register(String name) {
        return BuiltInRegistries.ENCHANTMENT.register(ResourceLocation.withDefaultNamespace(name), new Enchantment(name)).key();
    }
}
