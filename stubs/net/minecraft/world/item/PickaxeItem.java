package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** Stand-in for the game's PickaxeItem. */
public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
    }
}
