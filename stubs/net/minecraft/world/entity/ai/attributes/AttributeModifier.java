package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's AttributeModifier. */
public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL
    }
}
