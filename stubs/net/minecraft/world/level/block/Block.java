package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for the game's Block. Its item is the block item made for it. The game binds block tags from data; in
 * the stand-in a block is given its tags when it is made.
 */
public class Block extends BlockBehaviour implements ItemLike {
    private final Set<TagKey<Block>> tags;

    public Block(Properties properties) {
        this(properties, Set.of());
    }

    public Block(Properties properties, Set<TagKey<Block>> tags) {
        super(properties);
        this.tags = tags;
    }

    public Properties properties() {
        return properties;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }
}
