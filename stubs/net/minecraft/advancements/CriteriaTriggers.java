/*
 * The game's triggers check, and may grant, the player's advancements; these empty ones never do.
 */
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's CriteriaTriggers. The stand-in has no advancements, so a trigger changes nothing. */
public final class CriteriaTriggers {
    public static final EntityHurtPlayerTrigger ENTITY_HURT_PLAYER = new EntityHurtPlayerTrigger();
    public static final PlayerHurtEntityTrigger PLAYER_HURT_ENTITY = new PlayerHurtEntityTrigger();

    private CriteriaTriggers() {
    }

    public static class EntityHurtPlayerTrigger {
        public void trigger(ServerPlayer player, DamageSource source, float dealt, float taken, boolean blocked) {
        }
    }

    public static class PlayerHurtEntityTrigger {
        public void trigger(ServerPlayer player, Entity entity, DamageSource source, float dealt, float taken, boolean blocked) {
        }
    }
}
