package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in for the game's BlockItem: the item of a block, which the block then answers as its item. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
