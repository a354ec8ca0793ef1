/*
 * Mixin accessor on Player exposing a getter and a @Mutable setter for the sleepCounter field, so
 * other code can read or rewrite it.
 */
package com.teltavel.woh.heaven_block.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = Player.class)
public interface PlayerAccessor {
    @Accessor("sleepCounter")
    @Mutable
    void sleepCounterSetter(int sleepCounter);

    @Accessor("sleepCounter")
    int sleepCounterGetter();
}
