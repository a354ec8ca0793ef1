package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's EnchantmentHelper: reads a stack's levels and edits them. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    public static int getTagEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    /**
     * This always edits the ENCHANTMENTS component, while the game edits stored enchantments
     * instead on enchanted books.
     */
    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getEnchantments());
        updater.accept(mutable);
        stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
    }

    /** The stand-in's enchantments have no spread effects, so the base spread stands. */
    public static float processProjectileSpread(ServerLevel level, ItemStack weapon, Entity shooter, float spread) {
        return spread;
    }
}
