/*
 * Mixin accessor on LivingEntity that reads and writes its attackStrengthTicker field; @Mutable
 * lets the generated setter assign it even if it is final.
 */
package com.teltavel.woh.heaven_block.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("attackStrengthTicker")
    @Mutable
    void attackStrengthTimerSetter(int attackStrengthTicker);

    @Accessor("attackStrengthTicker")
    int attackStrengthTimerGetter();
}
