package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Stand-in for the game's EntityType: the factory, category and size of a kind of entity. */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F);
    /**
     * A null factory makes create give null; for ITEM and ARROW this differs from the game, where
     * both types build their entity.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Arrow> ARROW = new EntityType<>(null, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>(ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>(ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Stray> STRAY = new EntityType<>(Stray::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = new EntityType<>(WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F);
    public static final EntityType<Bogged> BOGGED = new EntityType<>(Bogged::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>(EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Fox> FOX = new EntityType<>(Fox::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Parrot> PARROT = new EntityType<>(Parrot::new, MobCategory.CREATURE, 0.5F, 0.9F);
    public static final EntityType<Axolotl> AXOLOTL = new EntityType<>(Axolotl::new, MobCategory.AXOLOTLS, 0.75F, 0.42F);

    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    @Nullable
    public T create(Level level) {
        // There is no feature-flag check, unlike the game, which gives null for a type not enabled
        // in the level.
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The id is ignored here, while the game's build uses it.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
