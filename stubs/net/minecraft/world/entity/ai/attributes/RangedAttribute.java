package net.minecraft.world.entity.ai.attributes;

import com.teltavel.woh.heaven_block.mixin.AttributeAccessor;

import net.minecraft.util.Mth;

/**
 * Stand-in for the game's RangedAttribute: values are kept within its bounds. In the game the loader's mixin step
 * makes this class implement the mod's AttributeAccessor over these two fields; the stand-in implements it itself.
 */
public class RangedAttribute extends Attribute implements AttributeAccessor {
    private double minValue;
    private double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Mth.clamp(value, minValue, maxValue);
    }

    @Override
    public void minValueSetter(double minValue) {
        this.minValue = minValue;
    }

    @Override
    public void maxValueSetter(double maxValue) {
        this.maxValue = maxValue;
    }
}
