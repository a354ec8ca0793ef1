package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's CombatRules: the armor reduction, as the game documents it (toughness softens armor's loss). */
public final class CombatRules {
    private CombatRules() {
    }

    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
        float softened = Mth.clamp(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        return damage * (1.0F - softened / 25.0F);
    }
}
