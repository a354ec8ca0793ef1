/*
 * Stores mod state in two places: boolean flags on item stacks, held inside the ITEM_NBT
 * custom-data component, and typed values in a named sub-compound of an entity's persistent data.
 * CustomData is immutable, so an item write builds an updated copy and sets it back on the stack.
 * Item reads work on a copied tag and return false for absent flags. Every entity accessor goes
 * through getModCompound, which creates the sub-compound on first access, so even a read adds an
 * empty compound. Missing entity keys return zero or false.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.ModDataComponentTypes;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class TagHelper {
    public static class itemGetOrCreate {
        public static void putBooleanComponent(ItemStack stack, String tagName, boolean bool) {
            // Falling back to EMPTY lets the first write on a bare stack succeed without a null
            // check.
            CustomData data = stack.getOrDefault(ModDataComponentTypes.ITEM_NBT, CustomData.EMPTY);
            // update returns a new CustomData rather than changing data, which is why the
            // following set call is required.
            CustomData newData = data.update(tag -> tag.putBoolean(tagName, bool));
            stack.set(ModDataComponentTypes.ITEM_NBT, newData);
        }

        public static boolean getBooleanComponent(ItemStack stack, String tagName) {
            return stack.getOrDefault(ModDataComponentTypes.ITEM_NBT, CustomData.EMPTY).copyTag().getBoolean(tagName);
        }
    }

    public static class entityGetOrCreate {
        private static CompoundTag getModCompound(Entity entity) {
            // The returned compound is the stored instance, so the put methods modify the entity's
            // data in place.
            if (!entity.getPersistentData().contains("woh:69:heaven_block")) {
                entity.getPersistentData().put("woh:69:heaven_block", new CompoundTag());
            }
            return entity.getPersistentData().getCompound("woh:69:heaven_block");
        }

        public static boolean getBoolean(Entity entity, String tag) {
            return getModCompound(entity).getBoolean(tag);
        }
        public static void putBoolean(Entity entity, String tag, boolean value) {
            getModCompound(entity).putBoolean(tag, value);
        }

        public static double getDouble(Entity entity, String tag) {
            return getModCompound(entity).getDouble(tag);
        }

        public static void putDouble(Entity entity, String tag, double value) {
            getModCompound(entity).putDouble(tag, value);
        }

        public static long getLong(Entity entity, String tag) {
            return getModCompound(entity).getLong(tag);
        }

        public static void putLong(Entity entity, String tag, long value) {
            getModCompound(entity).putLong(tag, value);
        }

        public static int getInt(Entity entity, String tag) {
            return getModCompound(entity).getInt(tag);
        }

        public static void putInt(Entity entity, String tag, int value) {
            getModCompound(entity).putInt(tag, value);
        }

        public static short getShort(Entity entity, String tag) {
            return getModCompound(entity).getShort(tag);
        }

        public static void putShort(Entity entity, String tag, short value) {
            getModCompound(entity).putShort(tag, value);
        }


    }
}
