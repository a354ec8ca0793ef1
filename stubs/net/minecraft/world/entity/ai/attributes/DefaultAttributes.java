package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the game's DefaultAttributes: each entity type's attribute table. Players have theirs; the vanilla
 * mobs, whose own tables the stand-in does not copy, share the common monster table; mod types get theirs from the
 * attribute creation event.
 */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        if (type == EntityType.PLAYER) {
            return Player.createAttributes().build();
        }
        AttributeSupplier supplier = SUPPLIERS.get(type);
        return supplier != null ? supplier : Monster.createMonsterAttributes().build();
    }
}
