package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's CombatTracker: the damage an entity took, in order. */
public class CombatTracker {
    public final List<Float> recorded = new ArrayList<>();

    public void recordDamage(DamageSource source, float damage) {
        recorded.add(damage);
    }
}
