/*
 * Declares the mod's nineteen simple blocks in a deferred register and, for each, a matching block
 * item in ModItems.ITEMS, so a block and its item share one name. Both registers only record
 * suppliers here; the objects are built when the bus that register attaches BLOCKS to posts the
 * block RegisterEvent. Loading this class also adds entries to ModItems, so it must be initialised
 * before item registration runs.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * Entries join this register at class initialisation; register must attach it to the bus
     * before the block RegisterEvent is posted, or the blocks are never created.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(HeavenBlockMod.MOD_ID);

    /**
     * Each name becomes a registry path under the mod namespace and must be unique across both
     * BLOCKS and ModItems.ITEMS, since each call also registers an item of the same name.
     */
    public static final DeferredBlock<Block> COAL_SUPER_DENSE = registerBlock("coal_super_dense");
    public static final DeferredBlock<Block> COMPRESSED_IRON = registerBlock("compressed_iron");
    public static final DeferredBlock<Block> COMPRESSED_EMERALD = registerBlock("compressed_emerald");
    public static final DeferredBlock<Block> COMPRESSED_DIAMOND = registerBlock("compressed_diamond");
    public static final DeferredBlock<Block> COMPRESSED_NETHERITE = registerBlock("compressed_netherite");
    public static final DeferredBlock<Block> SHRINE_GUARDIAN = registerBlock("shrine_guardian");
    public static final DeferredBlock<Block> SHRINE_BOSS = registerBlock("shrine_boss");
    public static final DeferredBlock<Block> HARDENED_OBSIDIAN = registerBlock("hardened_obsidian");
    public static final DeferredBlock<Block> HARDENED_OBSIDIAN_COMPRESSED = registerBlock("hardened_obsidian_compressed");
    public static final DeferredBlock<Block> HARDENED_OBSIDIAN_COMPRESSED_PLUS = registerBlock("hardened_obsidian_compressed_plus");
    public static final DeferredBlock<Block> HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS = registerBlock("hardened_obsidian_compressed_over_plus");
    public static final DeferredBlock<Block> PRE_ARTIFICIAL_BEDROCK = registerBlock("pre_artificial_bedrock");
    public static final DeferredBlock<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED = registerBlock("pre_artificial_bedrock_compressed");
    public static final DeferredBlock<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE = registerBlock("pre_artificial_bedrock_compressed_double");
    public static final DeferredBlock<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY = registerBlock("pre_artificial_bedrock_compressed_highly");
    public static final DeferredBlock<Block> ARTIFICIAL_BEDROCK = registerBlock("artificial_bedrock");
    public static final DeferredBlock<Block> ARTIFICIAL_BEDROCK_HIGH_QUALITY = registerBlock("artificial_bedrock_high_quality");
    public static final DeferredBlock<Block> RAW_HEBIUM_BLOCK = registerBlock("raw_hebium_block");
    public static final DeferredBlock<Block> HEBIUM_BLOCK = registerBlock("hebium_block");

    /** Every block comes with its block item, so that asItem() finds it. */
    private static DeferredBlock<Block> registerBlock(String name) {
        // strength(5.0F) sets both hardness and blast resistance to 5.0, and no correct-tool
        // requirement is set.
        DeferredBlock<Block> block = BLOCKS.registerSimpleBlock(name, BlockBehaviour.Properties.of().strength(5.0F));
        // The item takes the block's name; DeferredRegister rejects a duplicate name, so ModItems
        // must not declare an entry named like any block here.
        ModItems.ITEMS.registerSimpleBlockItem(name, block);
        return block;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
