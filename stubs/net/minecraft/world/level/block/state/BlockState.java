package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Stand-in for the game's BlockState: a block's state, answering its block's tags and destroy speed. */
public record BlockState(Block block) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return block.properties().getDestroyTime();
    }
}
