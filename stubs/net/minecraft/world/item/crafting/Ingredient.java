package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Stand-in for the game's Ingredient: the items that match. */
public final class Ingredient {
    private final List<ItemLike> items;

    private Ingredient(List<ItemLike> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(List.of(items));
    }

    /**
     * A null stack throws here, while the game's Ingredient gives false.
     */
    public boolean test(ItemStack stack) {
        return items.stream().anyMatch(item -> stack.is(item.asItem()));
    }
}
