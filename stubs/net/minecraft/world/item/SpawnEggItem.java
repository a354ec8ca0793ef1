package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

/** Stand-in for the game's SpawnEggItem: the egg names the entity type it spawns. */
public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<? extends Mob> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    protected EntityType<? extends Mob> getDefaultType() {
        return defaultType;
    }

    /**
     * The stack is ignored here, while the game first checks for an entity type stored in the
     * stack's entity data.
     */
    public EntityType<?> getType(ItemStack stack) {
        return getDefaultType();
    }
}
