package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Stand-in for the game's Blocks: the vanilla blocks the mod names, and one block for each tool tag, with the game's hardness. */
public final class Blocks {
    public static final Block STONE = register("stone", 1.5F, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIRT = register("dirt", 0.5F, BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block OAK_LOG = register("oak_log", 2.0F, BlockTags.MINEABLE_WITH_AXE);
    public static final Block HAY_BLOCK = register("hay_block", 0.5F, BlockTags.MINEABLE_WITH_HOE);
    public static final Block SHORT_GRASS = register("short_grass", 0.0F, BlockTags.SWORD_EFFICIENT);
    public static final Block REINFORCED_DEEPSLATE = register("reinforced_deepslate", 55.0F);
    public static final Block BEACON = register("beacon", 3.0F);

    private Blocks() {
    }

    @SafeVarargs
    private static Block register(String name, float hardness, TagKey<Block>... tags) {
        // Only hardness is set, so these blocks lack the game's explosion resistance, sounds and
        // need for the correct tool for drops.
        Block block = new Block(BlockBehaviour.Properties.of().strength(hardness), Set.of(tags));
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
