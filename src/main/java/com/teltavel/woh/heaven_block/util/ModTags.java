/*
 * Holds one block tag key in the mod's namespace that tool code can test blocks against; which
 * blocks belong to it is set by the tag's data files, not here.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ModTags {
    public static class Block {
        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL =
                TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(HeavenBlockMod.MOD_ID, "incorrect_for_witherized_diamond_tool"));
    }
}
