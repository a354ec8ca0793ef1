package net.neoforged.neoforge.event;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the loader's EventHooks. The stand-in has no arrow nock or loose listeners, so the bow's own values stand. */
public final class EventHooks {
    private EventHooks() {
    }

    @Nullable
    public static InteractionResultHolder<ItemStack> onArrowNock(ItemStack bow, Level level, Player player, InteractionHand hand, boolean hasAmmo) {
        return null;
    }

    public static int onArrowLoose(ItemStack bow, Level level, Player player, int charge, boolean hasAmmo) {
        return charge;
    }
}
