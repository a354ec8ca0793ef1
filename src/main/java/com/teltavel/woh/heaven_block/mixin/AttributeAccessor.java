/*
 * Mixin accessor interface applied to RangedAttribute, exposing setters for its minimum and
 * maximum bounds; @Mutable lets them assign those final fields.
 */
package com.teltavel.woh.heaven_block.mixin;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RangedAttribute.class)
public interface AttributeAccessor {
    @Accessor("minValue")
    @Mutable
    void minValueSetter(double minValue);

    @Accessor("maxValue")
    @Mutable
    void maxValueSetter(double maxValue);
}
