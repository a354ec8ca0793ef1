package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

/** Stand-in for the game's AttributeMap: one instance for each attribute the entity's type has. */
public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    /**
     * Makes an instance for every supplied attribute here at once, where the game's map creates
     * each one lazily on its first lookup.
     */
    public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onDirty) {
        supplier.baseValues().forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value, onDirty)));
    }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.get(attribute);
    }

    private AttributeInstance getOrThrow(Holder<Attribute> attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        }
        return instance;
    }

    public double getValue(Holder<Attribute> attribute) {
        return getOrThrow(attribute).getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return getOrThrow(attribute).getBaseValue();
    }
}
