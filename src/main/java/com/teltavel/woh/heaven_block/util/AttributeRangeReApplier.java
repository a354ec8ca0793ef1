/*
 * Walks every registered attribute and rewrites the clamping bounds of each RangedAttribute
 * through the AttributeAccessor mixin, so values set later are clamped to the new range. It must
 * run after the attribute registry is filled.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.mixin.AttributeAccessor;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class AttributeRangeReApplier {
    public static void run() {
        for (Attribute attribute : BuiltInRegistries.ATTRIBUTE) {
            // The second instanceof succeeds only where the mixin was applied; any other attribute
            // keeps its bounds.
            if (attribute instanceof RangedAttribute ranged &&
                    ranged instanceof AttributeAccessor accessor) {
                // Max health gets bounds of 0 to 65536; absorption and every other ranged
                // attribute get far wider bounds.
                if (attribute == Attributes.MAX_HEALTH.value()) {
                    accessor.minValueSetter(0.0);
                    accessor.maxValueSetter(65536.0);
                } else if (attribute == Attributes.MAX_ABSORPTION.value()) {
                    accessor.minValueSetter(Double.MIN_VALUE);
                    accessor.maxValueSetter(Double.MAX_VALUE);
                } else {
                    // The long limits widen to doubles of about ±9.22e18.
                    accessor.minValueSetter(Long.MIN_VALUE);
                    accessor.maxValueSetter(Long.MAX_VALUE);
                }
            }
        }
    }
}
