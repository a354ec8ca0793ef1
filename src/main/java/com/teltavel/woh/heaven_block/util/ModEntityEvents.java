/*
 * Server-side combat rules for four custom mobs, supplied by static NeoForge event handlers
 * grouped in nested subscriber classes. Each mob keeps its own long and boolean counters, read and
 * written through TagHelper.entityGetOrCreate. Tick handlers count these values down or up, damage
 * handlers reset them, and incoming-damage handlers read them to cancel hits. The shared "hRTR"
 * value is set to 15 whenever one of these mobs takes damage and falls by one per tick, which
 * gives each mob a short window in which further hits are cancelled. The battle boss also switches
 * between a baby form and a full-power form, driven by its death event and its idle healing. A
 * last group of handlers adds generic-kill hits, effects and cancellations to the targets these
 * mobs attack.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ModEntityEvents extends HeavenBlockMod {
    /**
     * Passes the event bus and container straight to the parent constructor and adds no state of
     * its own.
     */
    public ModEntityEvents(IEventBus eventBus, ModContainer modContainer) {
        super(eventBus, modContainer);
    }

    /**
     * Armor guardian: slow regeneration plus a short immunity after each hit, driven by "hRTR".
     */
    @EventBusSubscriber
    public static class ArmorGuardianEventHandler {

        @SubscribeEvent
        public static void onGuardianUpdate(EntityTickEvent.Pre event) {
            if (event.getEntity() == null) return;
            if (event.getEntity() instanceof ArmorGuardianEntity guard) {
                // Counters and health change only on the server-side entity, never on the client
                // copy.
                if (event.getEntity().level().isClientSide()) {
                    return;
                }

                // Counts "hRTR" down by one per tick while it is positive. onGuardianDamage sets
                // it to 15, so it reaches 10 five ticks after a hit and 0 fifteen ticks after.
                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putLong(guard, "hRTR", TagHelper.entityGetOrCreate.getLong(guard, "hRTR") - 1);
                }
                // Bounds "hRTR" at 20 after the decrement, so any larger stored value is pulled
                // back to 20.
                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") > 20) {
                    TagHelper.entityGetOrCreate.putLong(guard, "hRTR", 20);
                }
                // Adds 1 health every 20 ticks. A guardian at 1 health or less does not regenerate
                // this way, and setHealth keeps the result at or below max health.
                if (guard.tickCount % 20 == 0 && guard.getHealth() > 1 && guard.isAlive()) {
                    guard.setHealth(guard.getHealth() + 1);
                }
            }
        }

        /**
         * Scales the damage the guardian actually takes: multiply by 0.8, cap at 30, then multiply
         * by 0.9, so no single hit does more than 27. Example: 100 becomes 80, is capped at 30 and
         * ends at 27, while 20 becomes 16 and then 14.4.
         */
        @SubscribeEvent
        public static void onGuardianDamage(LivingDamageEvent.Pre event) {
            if (event.getEntity() instanceof ArmorGuardianEntity guard) {
                //custom damage calculate
                event.setNewDamage(event.getNewDamage() * 0.8f);
                if (event.getNewDamage() > 30) {
                    event.setNewDamage(30f);
                }
                event.setNewDamage(event.getNewDamage() * 0.9f);

                // Each applied hit restarts the counter at 15, however small the scaled damage
                // was. The incoming-damage handler below reads this value.
                TagHelper.entityGetOrCreate.putLong(guard, "hRTR", 15);
            }
        }

        /**
         * Runs before damage is applied and cancels the hit while "hRTR" is above 10. Because the
         * counter starts at 15 and drops one per tick, hits are refused while it reads 15 down to
         * 11, which is about five ticks after the last hit.
         */
        @SubscribeEvent
        public static void onGuardianDamage(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof ArmorGuardianEntity guard) {

                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Sword guardian: the same counter, regeneration and immunity logic as the armor guardian,
     * differing only in its damage scaling.
     */
    @EventBusSubscriber
    public static class SwordGuardianEventHandler {

        @SubscribeEvent
        public static void onGuardianUpdate(EntityTickEvent.Pre event) {
            if (event.getEntity() == null) return;
            if (event.getEntity() instanceof SwordGuardianEntity guard) {
                if (event.getEntity().level().isClientSide()) {
                    return;
                }

                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putLong(guard, "hRTR", TagHelper.entityGetOrCreate.getLong(guard, "hRTR") - 1);
                }
                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") > 20) {
                    TagHelper.entityGetOrCreate.putLong(guard, "hRTR", 20);
                }
                if (guard.tickCount % 20 == 0 && guard.getHealth() > 1 && guard.isAlive()) {
                    guard.setHealth(guard.getHealth() + 1);
                }
            }
        }

        /**
         * Scales by 0.8 and then caps at 30, with no second multiplier. For example, 100 becomes
         * 80 and then 30, while 25 becomes 20.
         */
        @SubscribeEvent
        public static void onGuardianDamage(LivingDamageEvent.Pre event) {
            if (event.getEntity() instanceof SwordGuardianEntity guard) {
                //custom damage calculate
                event.setNewDamage(event.getNewDamage() * 0.8f);
                if (event.getNewDamage() > 30) {
                    event.setNewDamage(30f);
                }

                TagHelper.entityGetOrCreate.putLong(guard, "hRTR", 15);
            }
        }

        /**
         * The same above-10 cancellation window as the armor guardian.
         */
        @SubscribeEvent
        public static void onGuardianDamage(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof SwordGuardianEntity guard) {

                if (TagHelper.entityGetOrCreate.getLong(guard, "hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Tool boss: fixed base attributes, two overlapping regeneration paths, an immunity window
     * mirrored into invulnerableTime, and no damage from projectiles.
     */
    @EventBusSubscriber
    public static class ToolBossEventHandler {

        @SubscribeEvent
        public static void onToolBossUpdate(EntityTickEvent.Pre event) {
            if (event.getEntity() == null) return;
            if (event.getEntity() instanceof ToolBossEntity tool) {
                if (event.getEntity().level().isClientSide()) {
                    return;
                }
                //custom default attribute
                tool.getAttribute(Attributes.ARMOR).setBaseValue(20);
                // Together with the armor line above, rewrites these base values on every server
                // tick, so any other change to these base values lasts at most one tick.
                tool.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                tool.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0);
                tool.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(150);

                //regen health by time
                if (tool.tickCount % 20 == 0 && tool.getHealth() > 1 && tool.isAlive()) {
                    // Adds 1 health every 20 ticks, separate from the "healTick" healing further
                    // down.
                    tool.setHealth(tool.getHealth() + 1);
                }
                //tick down time update / back to standby mode / inv time
                if (TagHelper.entityGetOrCreate.getLong(tool, "hRTR") > 0) {
                    TagHelper.entityGetOrCreate.putLong(tool, "hRTR", TagHelper.entityGetOrCreate.getLong(tool, "hRTR") - 1);
                }
                if (TagHelper.entityGetOrCreate.getLong(tool, "hRTR") > 20) {
                    TagHelper.entityGetOrCreate.putLong(tool, "hRTR", 20);
                }
                // Raises the vanilla invulnerableTime to the current "hRTR" value when it is
                // lower, so the hurt cooldown lasts at least as long as the custom counter. This
                // block only ever raises it.
                if (tool.invulnerableTime < TagHelper.entityGetOrCreate.getLong(tool, "hRTR")) {
                    tool.invulnerableTime = (int) TagHelper.entityGetOrCreate.getLong(tool, "hRTR");
                }

                //heal tick
                TagHelper.entityGetOrCreate.putLong(tool, "healTick", TagHelper.entityGetOrCreate.getLong(tool, "healTick") + 1);
                // "healTick" grows by one each tick and restores 7 health, capped at max, when it
                // reaches exactly 20. Combined with the regeneration above, this gives up to 8
                // health per 20 ticks.
                if (TagHelper.entityGetOrCreate.getLong(tool, "healTick") == 20 && tool.getHealth() > 1) {
                    tool.setHealth(Math.min(tool.getHealth() + 7f, tool.getMaxHealth()));
                }
                // Uses >= rather than ==, so a stored value already past 20 also returns to 0
                // instead of counting upward without end.
                if (TagHelper.entityGetOrCreate.getLong(tool, "healTick") >= 20) {
                    TagHelper.entityGetOrCreate.putLong(tool, "healTick", 0);
                }
            }
        }

        /**
         * Cancels hits while "hRTR" is above 10. It also cancels every hit whose direct entity is
         * a projectile, such as an arrow, whatever the counter holds.
         */
        @SubscribeEvent
        public static void onToolBossBeingAttacked(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof ToolBossEntity tool) {
                if (TagHelper.entityGetOrCreate.getLong(tool, "hRTR") - 10 > 0) {
                    event.setCanceled(true);
                }

                if (event.getSource().getDirectEntity() instanceof Projectile) {
                    event.setCanceled(true);

                }


            }
        }

        /**
         * Multiplies by 0.7, caps at 20, then multiplies by 0.9, so one hit does at most 18.
         * Example: 50 becomes 35, is capped at 20 and ends at 18, while 10 becomes 7 and then 6.3.
         */
        @SubscribeEvent
        public static void onToolBossDamage(LivingDamageEvent.Pre event) {
            if (event.getEntity() instanceof ToolBossEntity tool) {
                //custom damage calculate
                event.setNewDamage(event.getNewDamage() * 0.7f);
                if (event.getNewDamage() > 20) {
                    event.setNewDamage(20f);
                }

                //custom damage calculate
                event.setNewDamage(event.getNewDamage() * 0.9f);

                // Starts the 15-tick counter that onToolBossUpdate counts down and
                // onToolBossBeingAttacked checks.
                TagHelper.entityGetOrCreate.putLong(tool, "hRTR", 15);

            }
        }

    }
    /**
     * Battle boss: a two-form boss. When the baby form would die, onBossDeath cancels the death
     * and switches to full power. Full power returns to baby only after the boss idles until it is
     * fully healed. In full power, "damageSkipper" and "explosionMaker" drive timed abilities.
     */
    @EventBusSubscriber
    public static class BattleBossEventHandler {

        @SubscribeEvent
        public static void onBossUpdate(EntityTickEvent.Pre event) {
            if (event.getEntity() == null) return;
            if (event.getEntity() instanceof BattleBossEntity boss) {
                if (event.getEntity().level().isClientSide()) {
                    return;
                }
                // Copies the active effects before any are removed, so the removal loop below
                // walks this copy rather than the live collection it changes.
                var effectsToRemove = new ArrayList<>(boss.getActiveEffects());
                // The server's own nearest player, as the boss ticks on the server only.
                Player player = boss.level().getNearestPlayer(boss, -1);
                // The -1 range finds a player at any distance. All per-tick logic, including
                // counters, healing and form changes, runs only while some player exists in the
                // level; with none, the boss's values stay as they are.
                if (player != null) {
                    Level world = boss.level();
                    BlockPos blockpos = boss.blockPosition();
                    // Centre of the boss's block, with y 0.3 above its base. It is used as the
                    // point for the explosions, the particles and the player teleport.
                    float x = blockpos.getX() + 0.5f;
                    float y = blockpos.getY() + 0.3f;
                    float z = blockpos.getZ() + 0.5f;

                    //step height by size
                    if (boss.isBaby()) {
                        // The baby form keeps the usual 0.6 step height, while the adult form gets
                        // 1.1 so it can step up full blocks.
                        boss.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(0.6f);
                    }
                    if (!boss.isBaby()) {
                        boss.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(1.1f);
                    }

                    //reset invulnerable tick
                    if (boss.invulnerableTime < TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 4)
                        boss.invulnerableTime = (int) TagHelper.entityGetOrCreate.getLong(boss, "hRTR");

                    //tick down time update / back to standby mode / inv time
                    if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 0) {
                        // Just before this, invulnerableTime is raised to "hRTR" only when it is
                        // more than 4 below it. With the counter at 15, an invulnerableTime of 10
                        // is left alone, while 5 is raised to 15. The counter then drops one per
                        // tick and is capped at 20.
                        TagHelper.entityGetOrCreate.putLong(boss, "hRTR", TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 1);
                    }
                    if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") > 20) {
                        TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 20);
                    }

                    //idle tick
                    TagHelper.entityGetOrCreate.putLong(boss, "idleTick", TagHelper.entityGetOrCreate.getLong(boss, "idleTick") + 1);
                    //regen health by time while idle
                    if (TagHelper.entityGetOrCreate.getLong(boss, "idleTick") > 600) {//30 sec
                        // After more than 600 idle ticks, every 20th idle tick restores 150
                        // health. If 150 would reach or pass max health, health is set to the base
                        // max-health value instead. onBossDamage zeroes "idleTick" on every hit.
                        // Example: with max 2000 and health 1900, 2050 is not below 2000, so
                        // health becomes the base value.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "idleTick") % 20 == 0 && boss.getHealth() > 1) {
                            if (boss.getHealth() + 150 < boss.getMaxHealth())
                                boss.setHealth(boss.getHealth() + 150f);
                            else
                                boss.setHealth((float) boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
                        }
                        //back to baby state once fully healed
                        if (boss.getHealth() == boss.getMaxHealth() && TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
                            // A full-power boss back at full health drops to the baby form. The
                            // flag is cleared before the form check below, so the baby branch
                            // already runs on this same tick.
                            TagHelper.entityGetOrCreate.putBoolean(boss, "fullPower", false);
                        }
                    }

                    //full power state
                    if (TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
                        for (var potion : effectsToRemove) {
                            // Removes only harmful effects; beneficial and neutral ones stay.
                            if (!potion.getEffect().value().isBeneficial() && potion.getEffect().value().getCategory() != MobEffectCategory.NEUTRAL) {
                                boss.removeEffect(potion.getEffect());
                            }
                        }

                        //regen health by time
                        if (boss.tickCount % 20 == 0 && boss.getHealth() > 1 && boss.isAlive()) {
                            // Adds 1 health every 20 ticks, separate from the "healTick" healing
                            // below.
                            boss.setHealth(boss.getHealth() + 1);
                        }
                        //force to be adult
                        boss.setBaby(false);
                        // "inSpinDamage" is forced to false on each full-power tick; no other code
                        // in these handlers reads it.
                        TagHelper.entityGetOrCreate.putBoolean(boss, "inSpinDamage", false);



                        //custom default attribute
                        boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
                        // Armor, toughness and knockback resistance are rewritten each full-power
                        // tick, matching the values onBossDeath sets at the switch.
                        boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                        boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0);
                        //setCustomName
                        boss.setCustomName(Component.literal(String.valueOf(ChatFormatting.DARK_RED) + "The final form of Diavolo" + ChatFormatting.RESET));

                        //power after death.
                        if (world.getDifficulty() == Difficulty.EASY) {
                            // Easy settings: below half health, attack rises to 350; otherwise
                            // attack stays at least 250. Max health stays at least 2048. These
                            // floors never lower a value that is already higher.
                            if (boss.getHealth() * 2 < boss.getMaxHealth() && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 350)
                                boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(350);
                            if (boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 250)
                                boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
                            if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 2048)
                                boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
                            boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3d);

                        } else if (world.getDifficulty() == Difficulty.NORMAL) {
                            // Normal settings: attack rises to 690 below half health, to 733 below
                            // a quarter (health times 2 under max over 2), and is never under 475.
                            // Max health stays at least 2200. Example: max 2200 and health 500
                            // gives 1000 < 1100, so attack ends at 733.
                            if (boss.getHealth() * 2 < boss.getMaxHealth() && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 690)
                                boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(690);
                            if (boss.getHealth() * 2 < (boss.getMaxHealth() / 2f) && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 733)
                                boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(733);
                            if (boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 475)
                                boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
                            if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 2200)
                                boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
                            boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3d);
                        } else {
                            // Any other difficulty, hard included, sets attack to infinity, keeps
                            // max health at least 4000 and uses the faster 0.5 speed.
                            boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Float.POSITIVE_INFINITY);
                            if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 4000)
                                boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
                            boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5d);
                        }
                        // Late in the ability cycle, on any difficulty except hard, speed drops to
                        // 0.16. This reads "damageSkipper" before the increment below, so it sees
                        // the previous tick's value.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") > 915 && world.getDifficulty() != Difficulty.HARD)
                            boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.16d);

                        //reset invulnerable tick
                        if (boss.invulnerableTime < TagHelper.entityGetOrCreate.getLong(boss, "hRTR"))
                            boss.invulnerableTime = (int) TagHelper.entityGetOrCreate.getLong(boss, "hRTR");

                        //heal tick
                        TagHelper.entityGetOrCreate.putLong(boss, "healTick", TagHelper.entityGetOrCreate.getLong(boss, "healTick") + 1);
                        // "explosionMaker" and "damageSkipper" each advance by one per full-power
                        // tick. Their cycles are checked after the healing step below.
                        TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") + 1);
                        TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") + 1);
                        // On hard, healing fires when "healTick" reaches 20: first 9 health, then
                        // 1 more, each capped at max, so 10 per 20 ticks. On normal it fires on
                        // every night tick and adds 1 each time, whatever "healTick" holds.
                        if ((TagHelper.entityGetOrCreate.getLong(boss, "healTick") == 20 && world.getDifficulty() == Difficulty.HARD) || (world.getDifficulty() == Difficulty.NORMAL && !world.isDay())) {
                            if (boss.getHealth() > 0) {
                                if (world.getDifficulty() == Difficulty.HARD)
                                    boss.setHealth(Math.min(boss.getHealth() + 9f, boss.getMaxHealth()));
                                boss.setHealth(Math.min(boss.getHealth() + 1f, boss.getMaxHealth()));
                            }
                        }
                        // Resets the heal counter at 20 on every difficulty, so it keeps cycling
                        // from 1 to 20 even where it is never used for healing.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "healTick") >= 20) {
                            TagHelper.entityGetOrCreate.putLong(boss, "healTick", 0);
                        }

                        //explosion tick
                        if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") == 600 && boss.getHealth() > 0) {
                            // Explosion cycle: a 0.5-power blast at 600, a 2.3-power blast at 620,
                            // and a 3.5-power blast once past 640, followed by a reset to 0, so
                            // one cycle takes 641 ticks. None of the blasts causes fire. When the
                            // mobGriefing rule is off, each blast shrinks to power 0.1 with no
                            // block interaction.
                            if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                boss.level().explode(boss, x, y + 1, z, 0.5f, false, Level.ExplosionInteraction.MOB);
                            } else {
                                boss.level().explode(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
                            }
                        }
                        if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") == 620 && boss.getHealth() > 0) {
                            if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                boss.level().explode(boss, x, y + 1, z, 2.3f, false, Level.ExplosionInteraction.MOB);
                            } else {
                                boss.level().explode(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
                            }
                        }
                        if (TagHelper.entityGetOrCreate.getLong(boss, "explosionMaker") > 640) {
                            if (boss.getHealth() > 0) {
                                if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                                    boss.level().explode(boss, x, y + 1, z, 3.5f, false, Level.ExplosionInteraction.MOB);
                                } else {
                                    boss.level().explode(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
                                }
                            }

                            // The reset sits outside the health check, so the cycle restarts even
                            // on a tick when the boss had no health.
                            TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", 0);

                        }

                        //ability activation sound
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") == 900) {
                            // Nothing in these handlers clears "hasUsedIt", so the full activation
                            // sound plays only on the first cycle and the quick variant on every
                            // later one.
                            if (!TagHelper.entityGetOrCreate.getBoolean(boss, "hasUsedIt")) {
                                world.playSound(boss, blockpos, ModSounds.ABILITY_ACTIVATED_SFX.get(), boss.getSoundSource(), 1.0F, 1.0F);
                                TagHelper.entityGetOrCreate.putBoolean(boss, "hasUsedIt", true);
                            } else {
                                world.playSound(boss, blockpos, ModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), boss.getSoundSource(), 1.0F, 1.0F);
                            }
                        }
                        // The ability window runs while "damageSkipper" is from 916 to 1115, which
                        // is 200 ticks. During it, the boss holds invulnerableTime at 20, emits
                        // red dust particles and, on hard, heals 25 every 20 ticks. The damage
                        // handlers also cancel or zero hits on it during this window.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {
                            if (boss.level().getDifficulty() == Difficulty.HARD) {
                                //damage
                                for (LivingEntity nearbyEntity : boss.level().getEntitiesOfClass(LivingEntity.class, boss.getBoundingBox().inflate(3d, 1, 3d))) {
                                    // On hard, each other living entity inside the boss's box,
                                    // widened by 3 sideways and 1 up and down, and within squared
                                    // distance 7 (about 2.65 blocks) takes an infinite
                                    // generic-kill hit every tick. The box is the coarse filter;
                                    // the distance check trims its corners.
                                    if (nearbyEntity != boss && boss.distanceToSqr(nearbyEntity) <= 7) {
                                        if (nearbyEntity.getHealth() > 0 && nearbyEntity.isAlive())
                                            nearbyEntity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                                        // The arm swing runs only on a server level, and the crit
                                        // sound plays only on even tickCount values.
                                        if (boss.level() instanceof ServerLevel) {
                                            boss.swingingArm = InteractionHand.MAIN_HAND;
                                            boss.swing(InteractionHand.MAIN_HAND);
                                            if (boss.tickCount % 2 == 0)
                                                nearbyEntity.level().playSound(boss, blockpos, SoundEvents.PLAYER_ATTACK_CRIT, boss.getSoundSource(), 1.2f, 1.0F);
                                        }
                                    }
                                }
                            }

                            //force defense
                            boss.invulnerableTime = 20;
                            //spawnParticle
                            if (world instanceof ServerLevel serverLevel) {
                                // Sends 3 redstone dust particles spread 0.5 along x and z with
                                // speed 3.0. On a ServerLevel this broadcasts them to nearby
                                // clients.
                                serverLevel.sendParticles(DustParticleOptions.REDSTONE, x, y, z, 3, 0.5, 0.0, 0.5, 3.0);
                            }
                            // heal HP tick
                            if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") % 20 == 0 && boss.getHealth() > 1 && world.getDifficulty() == Difficulty.HARD)
                                boss.setHealth(Math.min(boss.getHealth() + 25f, boss.getMaxHealth()));

                        }


                        // The deactivation sound plays 15 ticks before the window closes.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") == 1100) {
                            world.playSound(boss, blockpos, ModSounds.ABILITY_DEACTIVATED_SFX.get(), boss.getSoundSource(), 0.6F, 1.0F);
                        }
                        // Ends the ability cycle: once the counter passes 1115 it restarts at 0,
                        // so the next activation sound comes 900 ticks later.
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") > 1115) {
                            TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", 0);
                            // Pulls the nearest player only when they are within 13 blocks and
                            // both levels share a dimension type. The player is moved directly,
                            // and the command then repeats the pull. It runs with the boss as the
                            // source, permission level 4 and output suppressed.
                            if (player.distanceTo(boss) <= 13 && boss.level().dimensionType() == player.level().dimensionType()) {
                                player.teleportTo(x, y, z);

                                //pull the nearest player within 13 blocks to the boss
                                world.getServer().getCommands().performPrefixedCommand(boss.createCommandSourceStack().withSuppressedOutput().withPermission(4).withPosition(boss.position()), "execute as @e[type=heaven_block:diavolo,limit=1] run tp @p[limit=1,distance=..13] @s");
                            }
                        }


                    }
                    //baby state
                    else {
                        // Baby form: attributes are rewritten every tick according to the
                        // difficulty, so a form change takes effect at once. Any difficulty other
                        // than easy or normal uses the last set: attack 9000 and max health 2300.
                        boss.setBaby(true);
                        boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2d);
                        boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
                        boss.setCustomName(Component.literal(String.valueOf(ChatFormatting.DARK_RED) + "Devil" + ChatFormatting.RESET));
                        if (world.getDifficulty() == Difficulty.EASY) {
                            boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(90);
                            boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
                            boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1900);
                            boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.3);
                        } else if (world.getDifficulty() == Difficulty.NORMAL) {
                            boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(200);
                            boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                            boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2000);
                            boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.6);
                        } else {
                            boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(9000);
                            boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                            boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2300);
                            boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1);
                        }
                    }

                }
            }
        }
        /**
         * Filters hits on the battle boss before damage is applied, and punishes non-player
         * attackers.
         */
        @SubscribeEvent
        public static void onBossBeingAttacked(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof BattleBossEntity boss) {
                // Cancels any hit whose causing entity differs from its direct entity, such as an
                // arrow and its shooter. A source with neither is not cancelled, because null
                // equals null.
                if (event.getSource().getEntity() != event.getSource().getDirectEntity()) {
                    event.setCanceled(true);

                }
                // In baby form, hits are cancelled only while "hRTR" is above 14, which is the
                // tick of the hit itself. Full power widens this to above 10 and also covers the
                // whole ability window.
                if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 14 > 0) {
                    event.setCanceled(true);
                }

                if (TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {

                    if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {

                        event.setCanceled(true);
                    }

                    if (TagHelper.entityGetOrCreate.getLong(boss, "hRTR") - 10 > 0) {
                        event.setCanceled(true);
                    }

                    // A non-player, non-boss living attacker of a full-power boss is set on fire
                    // for 400 ticks and takes an infinite generic-kill hit. The block below then
                    // hits it again for 200, in either form.
                    if (!(event.getSource().getEntity() instanceof Player) &&
                            !(event.getSource().getEntity() instanceof BattleBossEntity) &&
                            event.getSource().getEntity() instanceof LivingEntity attacker) {

                        attacker.setRemainingFireTicks(400);
                        attacker.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                    }
                }

                if (!(event.getSource().getEntity() instanceof Player) &&
                        !(event.getSource().getEntity() instanceof BattleBossEntity) &&
                        event.getSource().getEntity() instanceof LivingEntity attacker) {

                    attacker.setRemainingFireTicks(400);
                    attacker.hurt(boss.damageSources().genericKill(), 200f);
                }


            }

        }

        /**
         * Sets how much damage the boss actually takes. Example: a 100 hit from a player on the
         * baby form becomes 70, is capped at 61, then 48.8 rounds to 49; in full power it becomes
         * 70, is capped at 11, then 8.8 rounds to 9. Damage from any non-player cause is zeroed
         * first and stays 0.
         */
        @SubscribeEvent
        public static void onBossDamage(LivingDamageEvent.Pre event) {
            if (event.getEntity() instanceof BattleBossEntity boss) {

                // Runs for every damage event, including zeroed ones. Any hit therefore restarts
                // the immunity counter and the idle timer that gates healing.
                TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15);
                //reset Idle Tick
                TagHelper.entityGetOrCreate.putLong(boss, "idleTick", 0);
                if (!(event.getSource().getEntity() instanceof Player)) {
                    event.setNewDamage(0f);

                }
                //custom damage calculate
                event.setNewDamage(event.getNewDamage() * 0.7f);
                if (!TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) {
                    if (event.getNewDamage() > 61) {
                        event.setNewDamage(61f);
                    }

                } else {

                    // In full power, both the ability window and projectile hits force the damage
                    // to 0; the cap of 11 leaves 0 unchanged.
                    if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {

                        event.setNewDamage(0f);
                    }


                    if (event.getNewDamage() > 11) {
                        event.setNewDamage(11f);
                    }

                    if (event.getSource().getDirectEntity() instanceof Projectile) {
                        event.setNewDamage(0f);
                    }
                }

                // Math.round makes the final damage a whole number, so any amount below 0.625 ends
                // as 0.
                event.setNewDamage(Math.round(event.getNewDamage() * 0.8f));
            }
        }

        /**
         * Cancelling the death is what moves a baby-form boss into full power. A boss already in
         * full power returns early and dies normally.
         */
        @SubscribeEvent
        public static void onBossDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof BattleBossEntity boss) {
                if (TagHelper.entityGetOrCreate.getBoolean(boss, "fullPower")) return;

                boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
                boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
                boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2.0);

                if (boss.level().getDifficulty() == Difficulty.EASY) {

                    //enhance
                    boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
                    boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
                    boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3d);

                } else if (boss.level().getDifficulty() == Difficulty.NORMAL) {
                    boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
                    boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
                    boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3d);
                } else {
                    boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Float.POSITIVE_INFINITY);
                    boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
                    boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5d);
                }

                //reset
                TagHelper.entityGetOrCreate.putLong(boss, "healTick", 0);
                // Zeroes the full-power counters, along with "healTick" above, so the heal,
                // ability and explosion cycles start fresh.
                TagHelper.entityGetOrCreate.putLong(boss, "damageSkipper", 0);
                TagHelper.entityGetOrCreate.putLong(boss, "explosionMaker", 0);


                event.setCanceled(true);
                // Max health was raised above before this refill, so health goes to the new max,
                // for example 2200 on normal.
                boss.setHealth(boss.getMaxHealth());
                TagHelper.entityGetOrCreate.putBoolean(boss, "fullPower", true);//go to Diavolo
                boss.setBaby(false);//Diavolo is adult;
                boss.setCustomName(Component.literal(String.valueOf(ChatFormatting.DARK_RED) + "The final form of Diavolo" + ChatFormatting.RESET));
                // invulnerableTime 20 together with "hRTR" at 15 gives the revived boss a short
                // window in which incoming hits are cancelled.
                boss.invulnerableTime = 20;
                TagHelper.entityGetOrCreate.putLong(boss, "hRTR", 15);


            }
        }
    }

    /**
     * Extra effects on the targets of the custom mobs. Several of these handlers can run for the
     * same event, and each extra hurt call starts a damage event of its own.
     */
    @EventBusSubscriber
    public static class additionalMobEventHandler {

        @SubscribeEvent
        public static void onNonPlayerEntityGetHurt(LivingDamageEvent.Pre event) {
            if (event.getEntity() instanceof Player) return;

            // For non-player victims of the battle boss, an adult boss on hard adds an infinite
            // hit. Then the hurt cooldown is zeroed and Wither III (amplifier 2) is applied for
            // 200 ticks, without the ambient flag or particles.
            if (event.getEntity() instanceof LivingEntity entity
                    && event.getSource().getEntity() instanceof BattleBossEntity boss) {
                if (entity.level().getDifficulty() == Difficulty.HARD && !boss.isBaby())
                    entity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                // Effects are cleared before Wither is added, so Wither is the only effect left
                // afterwards.
                event.getEntity().removeAllEffects();
                event.getEntity().invulnerableTime = 0;
                event.getEntity().addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 2, false, false));
            }


        }
        @SubscribeEvent
        public static void onEntityGetHurt(LivingDamageEvent.Pre event) {
            // Runs for every damaged living entity, players included.
            LivingEntity entity = event.getEntity();


            // While the attacking boss's "damageSkipper" is at least 915, damage is multiplied by
            // 1.62, so 10 becomes 16.2.
            if (event.getSource().getEntity() instanceof BattleBossEntity boss &&
                    TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 915) {

                event.setNewDamage(event.getNewDamage() * 1.62f);

            }

            // On hard, a battle-boss hit also triggers an infinite generic-kill hit, and a
            // tool-boss hit is doubled, so 15 becomes 30.
            if (entity.level().getDifficulty() == Difficulty.HARD) {

                if (event.getSource().getEntity() instanceof BattleBossEntity boss) {

                    entity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);

                }
                if (event.getSource().getEntity() instanceof ToolBossEntity) {
                    event.setNewDamage(event.getNewDamage() * 2);
                }


            }


        }


        /**
         * Runs before damage is applied to a non-player hit by the battle boss. Effects are
         * removed, then separate generic-kill hits follow: 50 (except on easy), then 200, then
         * infinite on hard with an adult boss.
         */
        @SubscribeEvent
        public static void onNonPlayerLivingBeingAttacked(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof Player) return;

            if (event.getEntity() instanceof LivingEntity entity
                    && event.getSource().getEntity() instanceof BattleBossEntity boss) {
                event.getEntity().removeAllEffects();
                if (entity.level().getDifficulty() != Difficulty.EASY) {
                    entity.invulnerableTime = 0;
                    entity.hurt(boss.damageSources().genericKill(), 50f);
                }
                // invulnerableTime is zeroed before each hurt so the previous extra hit's cooldown
                // does not reduce or ignore the next one.
                entity.invulnerableTime = 0;
                entity.hurt(boss.damageSources().genericKill(), 200f);
                if (entity.level().getDifficulty() == Difficulty.HARD && !boss.isBaby()) {
                entity.invulnerableTime = 0;
                entity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                }
                // Wither is added after the hits, and invulnerableTime is left at 0 when the
                // handler finishes.
                event.getEntity().addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 2, false, false));
                event.getEntity().invulnerableTime = 0;
            }


        }

        /**
         * Player victims: holding RING_CENTER_STONE in the main hand cancels the incoming hit. The
         * extra battle-boss hits below still run, because nothing returns early.
         */
        @SubscribeEvent
        public static void onPlayerBeingAttacked(LivingIncomingDamageEvent event) {
            if (!(event.getEntity() instanceof Player)) return;

            if (event.getEntity() instanceof Player player) {

                String profilePlayer = ObaHebiumRingItem.ObaHebun.playerKey(player);
                if (player.getMainHandItem().getItem() == ModItems.RING_CENTER_STONE.get()) {
                    event.setCanceled(true);
                }
                // Players wearing the full ultimate armor, or with their ring both listed as
                // activated and currently on, skip all extra battle-boss damage.
                if (!HebiumArmorItem.hebiumArmorAbilityHandler.isInUltimateArmor(player)
                        && !(ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(profilePlayer) && ObaHebiumRingItem.ObaHebun.ringOn(player))
                        && event.getSource().getEntity() instanceof BattleBossEntity boss
                ) {

                    // Health above 20 is cut to 20, and the base max health is also set to 20.
                    if (player.getHealth() > 20f) {
                        player.setHealth(20f);
                        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                    }


                    // Adult boss: the shield is disabled, absorption is cleared and all effects
                    // are removed. On hard the player takes an infinite hit and the original hit
                    // is cancelled. Outside easy, flight is stopped and a further hit either
                    // leaves 12 health when health is above 20 or deals 8.
                    if (!boss.isBaby()) {

                        player.disableShield();
                        player.setAbsorptionAmount(0);
                        //protection disabled
                        event.getEntity().removeAllEffects();

                        if (player.level().getDifficulty() == Difficulty.HARD) {

                            player.invulnerableTime = 0;
                            player.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                            event.setCanceled(true);
                        }
                        if (player.level().getDifficulty() != Difficulty.EASY) {
                            //fly-limitation
                            player.getAbilities().flying = false;
                            // Pushes the changed flying flag to the client.
                            player.onUpdateAbilities();
                            if (player.getHealth() > 20f) {
                                player.invulnerableTime = 0;
                                player.hurt(boss.damageSources().genericKill(), player.getHealth() - 12);
                            } else {
                                player.invulnerableTime = 0;
                                player.hurt(boss.damageSources().genericKill(), 8f);
                            }
                        }


                        //extra damage while the boss is below half health
                        if (boss.getHealth() * 2f < boss.getMaxHealth()) {
                            player.invulnerableTime = 0;
                            player.hurt(boss.damageSources().genericKill(), 2f);
                        }

                    } else {
                        // Baby boss: hard still adds an infinite hit, but without cancelling the
                        // original; outside easy, 2 more is dealt.
                        if (player.level().getDifficulty() == Difficulty.HARD) {

                            player.invulnerableTime = 0;
                            player.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                        }

                        if (player.level().getDifficulty() != Difficulty.EASY) {
                        player.invulnerableTime = 0;
                        player.hurt(boss.damageSources().genericKill(), 2.0f);
                        }
                    }

                    // Every player who is not exempt takes a further 1, plus 2 more when the boss
                    // is under a third of its max health. Example on normal with an adult boss at
                    // 30% health and a player at 20: 8 + 2 + 1 + 2 = 13, before any reduction.
                    player.invulnerableTime = 0;
                    player.hurt(boss.damageSources().genericKill(), 1.0f);

                    if (boss.getHealth() * 3f < boss.getMaxHealth()) {
                        player.invulnerableTime = 0;
                        player.hurt(boss.damageSources().genericKill(), 2f);
                    }
                }

            }


        }

        /**
         * Adds flat generic-kill hits for every living target, chosen by attacker type, before the
         * original damage is applied. Guardians deal 7, plus 14 to non-players. The tool boss
         * deals 10, plus 20 to non-players. The battle boss deals 2, plus 10 when adult and 24
         * more to non-players.
         */
        @SubscribeEvent
        public static void onLivingBeingAttacked(LivingIncomingDamageEvent event) {

            if (event.getEntity() instanceof LivingEntity entity) {
                if (event.getSource().getEntity() instanceof SwordGuardianEntity
                        || event.getSource().getEntity() instanceof ArmorGuardianEntity) {
                    // Zeroing invulnerableTime before each hurt lets every extra hit land in the
                    // same tick, instead of being reduced or ignored by the previous hit's
                    // cooldown.
                    entity.invulnerableTime = 0;
                    entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 7f);
                    if (!(entity instanceof Player)) {
                        entity.invulnerableTime = 0;
                        entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 14f);
                    }
                }

                if (event.getSource().getEntity() instanceof ToolBossEntity) {
                    // On hard, the target's Resistance effect is removed before the tool boss's
                    // extra hits.
                    if (entity.level().getDifficulty() == Difficulty.HARD)
                        entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);

                    entity.invulnerableTime = 0;
                    entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 10f);
                    if (!(entity instanceof Player)) {
                        entity.invulnerableTime = 0;
                        entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 20f);
                    }
                }

                if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
                    // On hard, Resistance is removed and an infinite generic-kill hit is dealt
                    // before the flat hits below.
                    if (entity.level().getDifficulty() == Difficulty.HARD) {
                        entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                        entity.invulnerableTime = 0;
                        entity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                    }


                    entity.invulnerableTime = 0;


                    entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 2f);
                    if (!boss.isBaby()) {

                        entity.invulnerableTime = 0;

                        entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 10f);
                    }

                    if (!(entity instanceof Player)) {
                        entity.invulnerableTime = 0;
                        entity.hurt(event.getSource().getEntity().damageSources().genericKill(), 24f);
                    }
                }
                // A second check on the same attacker: on hard during the ability window, the
                // original hit is cancelled and replaced by an infinite generic-kill hit.
                if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
                    if (entity.level().getDifficulty() == Difficulty.HARD) {
                        if (TagHelper.entityGetOrCreate.getLong(boss, "damageSkipper") >= 916) {
                            event.setCanceled(true);
                            entity.invulnerableTime = 0;
                            entity.hurt(boss.damageSources().genericKill(), Float.POSITIVE_INFINITY);
                        }
                    }

                }
            }
        }


    }
}
