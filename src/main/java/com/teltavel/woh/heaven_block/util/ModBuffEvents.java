/*
 * Gives ownable entities, foxes, axolotls and parrots a staged buff, with all per-entity state
 * kept in tag values read and written through TagHelper.entityGetOrCreate. Right-clicks advance
 * the stages: the rokakaka item tames a target or sets eatenEGR, the ingot sets activatedAOM, and
 * totems either clear FreeLifeCooldown or add to TotemCount. Each tick, the tick handler counts
 * down FreeLifeCooldown and hRTR and raises attribute floors once both flags are set. The death
 * handler spends a totem or the free life to cancel death. The two damage handlers cancel hits
 * while hRTR is above 10, then scale damage that gets through.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.ModItems;

import java.util.Objects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The constructor only forwards to the mod's main class; every event handler lives in the static
 * nested BuffEvent class.
 */
public class ModBuffEvents extends HeavenBlockMod {

    public ModBuffEvents(IEventBus modEventBus, ModContainer modContainer) {
        super(modEventBus, modContainer);
    }

    @EventBusSubscriber
    public static class BuffEvent {
        /**
         * Makes the player the owner. Tamable animals are tamed and taken out of the sitting pose,
         * and horses are tamed. Each matching branch runs, so a type that fits more than one
         * branch goes through each. The one caller here checks canTame first.
         */
        public static void setTamed(Entity target, Player player) {
            if (target instanceof TamableAnimal tamable) {
                tamable.setTame(true, false);
                tamable.setOwnerUUID(player.getUUID());
                tamable.setInSittingPose(false);
                tamable.setOrderedToSit(false);
            }
            if (target instanceof AbstractHorse horse) {
                horse.setTamed(true);
                horse.setOwnerUUID(player.getUUID());
            }
            if (target instanceof Parrot parrot) {
                parrot.setTame(true, false);
                parrot.setOwnerUUID(player.getUUID());
                parrot.setInSittingPose(false);
                parrot.setOrderedToSit(false);
            }
        }

        /**
         * True only for a tamable animal, horse or parrot that is not yet tamed. Any other entity
         * returns false, including foxes and axolotls, so the click handler treats those as
         * already owned.
         */
        public static boolean canTame(Entity target) {
            if (target instanceof TamableAnimal tamable) {
                return !tamable.isTame();
            }
            if (target instanceof AbstractHorse horse) {
                return !horse.isTamed();
            }
            if (target instanceof Parrot parrot) {
                return !parrot.isTame();
            }
            return false;
        }

        /**
         * Objects.equals means an ownable entity with a null owner UUID never matches a player. An
         * entity that is neither ownable nor a parrot returns false.
         */
        public static boolean isSameUUID(Entity target, Player player) {
            if (target instanceof OwnableEntity ownable) {
                return Objects.equals(ownable.getOwnerUUID(), player.getUUID());
            } else if (target instanceof Parrot parrot) {
                return Objects.equals(parrot.getOwnerUUID(), player.getUUID());
            }
            return false;
        }

        /**
         * Gate used by every handler below; after it passes, the handlers cast the entity to
         * LivingEntity.
         */
        public static boolean canApplyBuff(Entity entity) {
            return entity instanceof OwnableEntity ||
                    entity instanceof Fox || entity instanceof Axolotl || entity instanceof Parrot;
        }

        /**
         * Runs when a buffable entity dies; cancelling the event is what keeps it alive.
         */
        @SubscribeEvent
        public static void onEntityDeath(LivingDeathEvent event) {
            // Effects are cleared first, so a revived entity ends up with only the effects granted
            // below.
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntity();
                entity.removeAllEffects();

                // Revival needs both flags. A totem path and then a free-life path follow, and
                // both can run on the same death.
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") &&
                        TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // Totem revival needs a running FreeLifeCooldown, meaning the free life is not
                    // available yet, and at least one stored totem.
                    if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") > 0L &&
                            TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") > 0L) {
                        // Particles and the sound command run only on a server level; the cancel
                        // and the healing happen either way.
                        if (entity.level() instanceof ServerLevel server) {
                            server.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                                    entity.getX(), entity.getY() + 1, entity.getZ(),
                                    99, 0.5d, 0.5d, 0.5d, 1.0d);
                            // Plays the totem sound by running a command from a source at the
                            // entity's position, with permission level 4 and output suppressed.
                            server.getServer().getCommands().performPrefixedCommand(
                                    entity.createCommandSourceStack()
                                            .withPosition(entity.position())
                                            .withPermission(4).withSuppressedOutput(),
                                    "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 0.62 1"
                            );
                        }

                        event.setCanceled(true);
                        // Health and absorption are reset so the entity is not left at zero health
                        // after the cancel.
                        entity.setHealth(6.0F);
                        entity.setAbsorptionAmount(8.0F);
                        // 1800 ticks is 90 seconds. Amplifiers are zero-based, so resistance
                        // amplifier 3 is level IV.
                        entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 1800, 1, false, true));
                        entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 1800, 3, false, true));
                        entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1800, 0, false, true));
                        // Spends one stored totem; the tick handler clamps TotemCount back to 0 if
                        // it goes negative.
                        TagHelper.entityGetOrCreate.putLong(entity, "TotemCount",
                                TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") - 1L);
                        // Each totem revival adds one to protectionAmount, up to a cap of 13;
                        // onHurt turns this value into damage reduction.
                        if (TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") < 13L) {
                            TagHelper.entityGetOrCreate.putLong(entity, "protectionAmount",
                                    TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") + 1L);
                        }
                    }

                    // Free-life path, checked even after a totem revival. With a cooldown of 0, it
                    // cancels death at 1 health and restarts the cooldown at 3601 ticks. Example:
                    // with a cooldown of 1 and one totem, the totem path revives the entity to 6
                    // health, then this branch drops it to 1 and resets the cooldown.
                    if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") <= 1L) {
                        event.setCanceled(true);
                        entity.setHealth(1.0F);
                        TagHelper.entityGetOrCreate.putLong(entity, "FreeLifeCooldown", 3601L);
                    }
                }
            }
        }

        /**
         * Runs every tick for every entity, so all the countdowns below are measured in ticks.
         */
        @SubscribeEvent
        public static void onEntityTicking(EntityTickEvent.Pre event) {
            if (event.getEntity() == null) return;
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = (LivingEntity) event.getEntity();
                // Negative protectionAmount and TotemCount are clamped to 0 before other handlers
                // read them.
                if (TagHelper.entityGetOrCreate.getLong(entity, "protectionAmount") < 0L) {
                    TagHelper.entityGetOrCreate.putLong(entity, "protectionAmount", 0L);
                }

                if (TagHelper.entityGetOrCreate.getLong(entity, "TotemCount") < 0L) {
                    TagHelper.entityGetOrCreate.putLong(entity, "TotemCount", 0L);
                }

                // hRTR drops by one per tick and is capped at 20. onHurt sets it to 20, so it
                // reaches 10 after ten ticks, and at that point onDamage stops cancelling hits.
                if (TagHelper.entityGetOrCreate.getLong(entity, "hRTR") > 0L) {
                    TagHelper.entityGetOrCreate.putLong(entity, "hRTR", TagHelper.entityGetOrCreate.getLong(entity, "hRTR") - 1L);
                }
                if (TagHelper.entityGetOrCreate.getLong(entity, "hRTR") > 20L) {
                    TagHelper.entityGetOrCreate.putLong(entity, "hRTR", 20L);
                }

                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") &&
                        TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // Heals 1 point every 20 ticks, but only while health is above 1, so an entity
                    // left at exactly 1 by a free-life revival is not healed here.
                    if (entity.tickCount % 20 == 0 && entity.getHealth() > 1.0F && entity.isAlive()) {
                        entity.setHealth(entity.getHealth() + 1.0F);
                    }
                    // Each attribute is only raised to a floor and never lowered: 20 max
                    // absorption, 80 max health, 10 attack damage, 20 armor and 20 toughness. An
                    // entity without an attribute skips that step.
                    if (entity.getAttribute(Attributes.MAX_ABSORPTION) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.MAX_ABSORPTION)).getBaseValue() < 20.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.MAX_ABSORPTION)).setBaseValue(20.0);
                    }
                    if (entity.getAttribute(Attributes.MAX_HEALTH) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.MAX_HEALTH)).getBaseValue() < 80.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.MAX_HEALTH)).setBaseValue(80.0);
                    }
                    if (entity.getAttribute(Attributes.ATTACK_DAMAGE) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.ATTACK_DAMAGE)).getBaseValue() < 10.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.ATTACK_DAMAGE)).setBaseValue(10.0);
                    }
                    if (entity.getAttribute(Attributes.ARMOR) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.ARMOR)).getBaseValue() < 20.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.ARMOR)).setBaseValue(20.0);
                    }
                    if (entity.getAttribute(Attributes.ARMOR_TOUGHNESS) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.ARMOR_TOUGHNESS)).getBaseValue() < 20.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.ARMOR_TOUGHNESS)).setBaseValue(20.0);
                    }
                    if (entity.getAttribute(Attributes.ATTACK_DAMAGE) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.ATTACK_DAMAGE)).getBaseValue() < 10.0) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.ATTACK_DAMAGE)).setBaseValue(10.0);
                    }
                    // Only horses get the 0.45 movement speed floor.
                    if (entity instanceof AbstractHorse &&
                            entity.getAttribute(Attributes.MOVEMENT_SPEED) != null &&
                            Objects.requireNonNull(entity.getAttribute(Attributes.MOVEMENT_SPEED)).getBaseValue() < 0.45) {
                        Objects.requireNonNull(entity.getAttribute(Attributes.MOVEMENT_SPEED)).setBaseValue(0.45);
                    }
                }

                // When this countdown reaches 0, onEntityDeath offers the free life again.
                if (TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") > 0L) {
                    TagHelper.entityGetOrCreate.putLong(entity, "FreeLifeCooldown",
                            TagHelper.entityGetOrCreate.getLong(entity, "FreeLifeCooldown") - 1L);
                }
            }
        }

        /**
         * Handles three held items on a buffable target. Each check reads the main hand again, and
         * the items differ, so at most one branch runs per click. The game posts the click once
         * for each hand; only the main hand's counts.
         */
        @SubscribeEvent
        public static void rightClickEntity(PlayerInteractEvent.EntityInteract event) {
            Player player = event.getEntity();
            // The target must pass canApplyBuff, because the next line casts it to LivingEntity.
            if (event.getHand() == InteractionHand.MAIN_HAND && canApplyBuff(event.getTarget())) {
                LivingEntity ent = (LivingEntity) event.getTarget();
                if (player.getMainHandItem().getItem() == ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get()) {
                    // Hearts appear only when the target is missing more than 0.1 health; the
                    // buffs and the item use below happen either way.
                    if (ent.getHealth() + 0.1 < ent.getMaxHealth()) {
                        if (player.level() instanceof ServerLevel server) {
                            server.sendParticles(ParticleTypes.HEART,
                                    ent.position().x, ent.position().y + 0.5, ent.position().z,
                                    3, 0.5d, 0d, 0.5d, 3.0d);
                            server.sendParticles(ParticleTypes.HEART,
                                    ent.position().x, ent.position().y + 0.5, ent.position().z,
                                    3, 0.5d, 0d, 0.5d, 3.0d);
                            server.sendParticles(ParticleTypes.HEART,
                                    ent.position().x, ent.position().y + 0.5, ent.position().z,
                                    3, 0.5d, 0d, 0.5d, 3.0d);
                        }
                    }
                    // 12000 ticks is ten minutes; regeneration amplifier 127 is level 128.
                    ent.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 12000, 127, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 12000, 3, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 12000, 2, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.JUMP, 12000, 1, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 12000, 2, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 12000, 0, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.SATURATION, 12000, 1, false, true));
                    ent.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 12000, 0, false, true));

                    // playLocalSound plays only on a client level, so on the server this call has
                    // no effect.
                    player.level().playLocalSound(player.blockPosition(),
                            SoundEvents.GENERIC_EAT, SoundSource.PLAYERS, 0.62F, 1.162F, true);

                    // Creative players keep the item; otherwise one is taken from the main-hand
                    // stack.
                    if (!player.isCreative()) {
                        player.getMainHandItem().setCount(player.getMainHandItem().getCount() - 1);
                    }

                    // Targets that are already tamed, plus foxes and axolotls, for which canTame
                    // is never true, can be marked eatenEGR. This needs a player with the
                    // isUltimateLifeForm tag who owns the target; foxes and axolotls skip the
                    // owner check. Untamed targets are tamed here instead and need another feeding
                    // before they are marked.
                    if (!canTame(ent)) {
                        if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm") &&
                                (isSameUUID(ent, player) || ent instanceof Fox || ent instanceof Axolotl)) {
                            // The cure sound plays only when the flag is first set; later feedings
                            // rewrite the flag silently.
                            if (!TagHelper.entityGetOrCreate.getBoolean(ent, "eatenEGR")) {
                                if (player.level() instanceof ServerLevel server) {
                                    server.playSound(ent, ent.blockPosition(), SoundEvents.ZOMBIE_VILLAGER_CURE,
                                            SoundSource.NEUTRAL, 0.62F, 1.0F);
                                }
                            }
                            TagHelper.entityGetOrCreate.putBoolean(ent, "eatenEGR", true);
                        }
                    } else {
                        if (canTame(ent)) {
                            // Tamed and shown hearts, but eatenEGR is not set on this click.
                            setTamed(ent, player);

                            if (player.level() instanceof ServerLevel server) {
                                server.sendParticles(ParticleTypes.HEART,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                                server.sendParticles(ParticleTypes.HEART,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                                server.sendParticles(ParticleTypes.HEART,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                            }
                        }
                    }
                }

                // Second stage. It needs the player's isUltimateLifeForm tag, eatenEGR already set
                // on the target, and a target the player owns, or a fox or axolotl.
                if (player.getMainHandItem().getItem() == ModItems.METALIZED_SKELETAL_INGOT.get()) {
                    if (TagHelper.entityGetOrCreate.getBoolean(player, "isUltimateLifeForm") &&
                            TagHelper.entityGetOrCreate.getBoolean(ent, "eatenEGR") &&
                            !canTame(ent) && (isSameUUID(ent, player) || ent instanceof Fox || ent instanceof Axolotl)) {
                        // The ingot is used up, and the sound and smoke play, only on the first
                        // activation.
                        if (!TagHelper.entityGetOrCreate.getBoolean(ent, "activatedAOM")) {
                            if (player.level() instanceof ServerLevel server) {
                                server.playSound(ent, ent.blockPosition(), SoundEvents.WITHER_DEATH,
                                        SoundSource.NEUTRAL, 0.62F, 1.0F);

                                server.sendParticles(ParticleTypes.LARGE_SMOKE,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                                server.sendParticles(ParticleTypes.LARGE_SMOKE,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                                server.sendParticles(ParticleTypes.LARGE_SMOKE,
                                        ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                        3, 0.5d, 0d, 0.5d, 3.0d);
                            }
                            if (!player.isCreative()) {
                                player.getMainHandItem().setCount(player.getMainHandItem().getCount() - 1);
                            }
                        }
                        // Set on every qualifying click, so repeat clicks keep the flag true
                        // without using an ingot.
                        TagHelper.entityGetOrCreate.putBoolean(ent, "activatedAOM", true);
                    }
                }

                // Third stage. Any player can use it on an owned target, or a fox or axolotl, once
                // both flags are set; the isUltimateLifeForm tag is not checked here.
                if (player.getMainHandItem().getItem() == Items.TOTEM_OF_UNDYING) {
                    if (TagHelper.entityGetOrCreate.getBoolean(ent, "eatenEGR") &&
                            TagHelper.entityGetOrCreate.getBoolean(ent, "activatedAOM") &&
                            !canTame(ent) && (isSameUUID(ent, player) || ent instanceof Fox || ent instanceof Axolotl)) {
                        // A totem first clears a running FreeLifeCooldown, which makes the free
                        // life available at once. Only when the cooldown is already 0 does it add
                        // to TotemCount instead.
                        if (TagHelper.entityGetOrCreate.getLong(ent, "FreeLifeCooldown") > 0L) {
                            TagHelper.entityGetOrCreate.putLong(ent, "FreeLifeCooldown", 0L);
                            if (player.level() instanceof ServerLevel server) {
                                server.playSound(ent, ent.blockPosition(), SoundEvents.ENDER_EYE_DEATH,
                                        SoundSource.NEUTRAL, 1.62F, 1.0F);
                            }
                            if (!player.isCreative()) {
                                player.getMainHandItem().setCount(player.getMainHandItem().getCount() - 1);
                            }
                        } else {
                            // Survival players can store at most 5 totems. With TotemCount at 5, a
                            // survival click does nothing and the totem stays in hand.
                            if (player.isCreative() || TagHelper.entityGetOrCreate.getLong(ent, "TotemCount") < 5L) {
                                if (player.level() instanceof ServerLevel server) {
                                    server.playSound(ent, ent.blockPosition(), SoundEvents.PLAYER_LEVELUP,
                                            SoundSource.NEUTRAL, 0.62F, 1.0F);

                                    server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                            ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                            3, 0.5d, 0d, 0.5d, 3.0d);
                                    server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                            ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                            3, 0.5d, 0d, 0.5d, 3.0d);
                                    server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                            ent.position().x, ent.position().y + ent.getEyeHeight(), ent.position().z,
                                            3, 0.5d, 0d, 0.5d, 3.0d);
                                }
                                if (!player.isCreative()) {
                                    player.getMainHandItem().setCount(player.getMainHandItem().getCount() - 1);
                                    if (TagHelper.entityGetOrCreate.getLong(ent, "TotemCount") < 5L) {
                                        TagHelper.entityGetOrCreate.putLong(ent, "TotemCount",
                                                TagHelper.entityGetOrCreate.getLong(ent, "TotemCount") + 1L);
                                    }
                                } else {
                                    // Creative clicks skip the cap and use no item, so they can
                                    // push TotemCount above 5.
                                    TagHelper.entityGetOrCreate.putLong(ent, "TotemCount",
                                            TagHelper.entityGetOrCreate.getLong(ent, "TotemCount") + 1L);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adjusts the damage of a hit that onDamage let through.
         */
        @SubscribeEvent
        public static void onHurt(LivingDamageEvent.Pre event) {
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntity();
                // Damage is capped at 1024 and then cut to 95%.
                if (event.getOriginalDamage() > 1024.0F) {
                    event.setNewDamage(1024.0F);
                }
                event.setNewDamage(event.getNewDamage() * 0.95F);
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") &&
                        TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM")) {
                    // With both flags set, damage is multiplied by 0.73 and then by 1 - p/(p+2),
                    // which equals 2/(p+2), where p is protectionAmount. Example: a 100-damage hit
                    // with p = 13 becomes 95, then 69.35, then about 9.25; with p = 0 the last
                    // factor is 1.
                    event.setNewDamage(event.getNewDamage() * 0.73F);
                    event.setNewDamage(event.getNewDamage() *
                            (1.0f - ((float) TagHelper.entityGetOrCreate.getLong(event.getEntity(), "protectionAmount") /
                                            (TagHelper.entityGetOrCreate.getLong(event.getEntity(), "protectionAmount") + 2L)
                                    )
                            ));
                }
                // Every hit that reaches here restarts hRTR at 20, whether or not the flags are
                // set; this starts the window checked by onDamage.
                TagHelper.entityGetOrCreate.putLong(entity, "hRTR", 20L);
            }
        }

        /**
         * Fires when damage first arrives, before onHurt, so a hit cancelled here never reaches
         * onHurt and never resets hRTR.
         */
        @SubscribeEvent
        public static void onDamage(LivingIncomingDamageEvent event) {
            if (canApplyBuff(event.getEntity())) {
                LivingEntity entity = event.getEntity();
                // Ignore further damage during the first ticks after being hurt
                if (TagHelper.entityGetOrCreate.getBoolean(entity, "eatenEGR") &&
                        TagHelper.entityGetOrCreate.getBoolean(entity, "activatedAOM") &&
                        ((TagHelper.entityGetOrCreate.getLong(entity, "hRTR") - 10L) > 0L)) {
                    // The hit is blocked while hRTR is 11 to 20: the tick of the hurt plus the
                    // next nine ticks. The first hit after the window is not blocked.
                    event.setCanceled(true);
                    event.setAmount(0.0F);
                }
            }
        }

    }

}
