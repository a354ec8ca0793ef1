package net.minecraft.world.item.enchantment;

/** Stand-in for the game's Enchantment; the stand-in gives enchantments no effects of their own. */
public record Enchantment(String name) {
}
