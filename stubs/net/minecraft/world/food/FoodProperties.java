package net.minecraft.world.food;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's FoodProperties. */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
                             Optional<ItemStack> usingConvertsTo, List<Object> effects) {
    public int eatDurationTicks() {
        return (int) (eatSeconds * 20.0F);
    }
}
