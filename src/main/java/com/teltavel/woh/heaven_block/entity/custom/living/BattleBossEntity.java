/*
 * Defines the battle boss as a melee monster that hunts visible players and strikes back at
 * attackers, with a baby flag of its own that starts set; its attributes, the highest health of
 * the four mobs, feed ModEntities.registerAttributes.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The battle boss (diavolo). It starts in its baby form; ModEntityEvents runs both forms and the change between them.
 */
public class BattleBossEntity extends Monster {
    /**
     * A plain field rather than synched entity data: each new instance starts as a baby, and only
     * setBaby changes it.
     */
    private boolean baby = true;

    public BattleBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // Same goal set as the guardians: a full-speed melee chase, with retaliation at priority 1
        // ahead of the search for a visible player.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, false));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 1900 health is 950 hearts; at 0.2 it moves at two thirds of the guardians' 0.3.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 1900)
                .add(Attributes.ATTACK_DAMAGE, 90)
                .add(Attributes.ARMOR, 20)
                .add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    /**
     * isBaby and setBaby both go through the field, so any caller that checks or flips the baby
     * form sees this value.
     */
    @Override
    public boolean isBaby() {
        return baby;
    }

    @Override
    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
