package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Stand-in for the game's LivingEntity: attributes, health and absorption, effects, equipment, item use and the
 * damage path the mod's handlers hook. In the game the loader's mixin step makes this class implement the mod's
 * LivingEntityAccessor over attackStrengthTicker; the stand-in implements it itself.
 */
public abstract class LivingEntity extends Entity implements LivingEntityAccessor {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker();
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    protected int attackStrengthTicker;
    protected boolean dead;
    private float health;
    private float absorptionAmount;
    private int noActionTime;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    @Nullable
    private Player lastHurtByPlayer;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type), this::onAttributeUpdated);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT);
    }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
        if (isUsingItem() && --useItemRemaining <= 0) {
            completeUsingItem();
        }
    }

    // Attributes, health and absorption

    public AttributeMap getAttributes() {
        return attributes;
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public int getArmorValue() {
        return Mth.floor(getAttributeValue(Attributes.ARMOR));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /** As in the game, health is cut to a lowered max health. */
    private void onAttributeUpdated(AttributeInstance instance) {
        if (instance.getAttribute().equals(Attributes.MAX_HEALTH) && health > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, getMaxHealth());
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Mth.clamp(amount, 0.0F, (float) getAttributeValue(Attributes.MAX_ABSORPTION));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    // Damage and death

    /**
     * Ignored while the hurt cooldown runs (above 10). The incoming event may cancel the hit or change its amount;
     * the damage event sees the original and the new damage. Absorption is taken first, then health; at health 0 the
     * death event is posted, and unless it is cancelled the entity dies.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // During the cooldown every hit is dropped, unlike the game, which still deals the amount
        // by which a stronger hit exceeds the last one.
        if (level().isClientSide() || isDeadOrDying() || invulnerableTime > 10) {
            return false;
        }
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        invulnerableTime = 20;
        // No armor, resistance or enchantment reduction is applied, unlike the game, so 10 damage
        // against 20 armor still costs 10 health here.
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, incoming.getAmount())).getNewDamage();
        float absorbed = Math.min(absorptionAmount, damage);
        setAbsorptionAmount(absorptionAmount - absorbed);
        setHealth(health - (damage - absorbed));
        // Unlike the game, the hit does not record its source's entity as the last attacker, so
        // getLastHurtByPlayer keeps whatever was set by hand.
        combatTracker.recordDamage(source, damage);
        if (isDeadOrDying() && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            die(source);
        }
        return true;
    }

    /**
     * This only marks the entity dead, with no drops and no later removal, unlike the game, which
     * drops loot and removes the entity after its death animation.
     */
    public void die(DamageSource source) {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public CombatTracker getCombatTracker() {
        return combatTracker;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public void setLastHurtByPlayer(@Nullable Player player) {
        this.lastHurtByPlayer = player;
    }

    @Nullable
    public Player getLastHurtByPlayer() {
        return lastHurtByPlayer;
    }

    public void knockback(double strength, double x, double z) {
        // This scales the raw x and z, unlike the game, which normalises them, cuts strength by
        // knockback resistance, halves the old motion and may lift the entity; with x 3, z 4 and
        // strength 0.5 from rest, this gives -1.5 and -2.0, and the game gives -0.3 and -0.4.
        setDeltaMovement(new Vec3(-x * strength, getDeltaMovement().y, -z * strength));
    }

    public void setNoActionTime(int noActionTime) {
        this.noActionTime = noActionTime;
    }

    public boolean isSleeping() {
        return false;
    }

    public void stopSleeping() {
    }

    public boolean canDisableShield() {
        return getMainHandItem().getItem() instanceof AxeItem;
    }

    // Effects

    public boolean addEffect(MobEffectInstance effect) {
        // This replaces any instance of the same effect and never ticks it, unlike the game, which
        // merges the two and counts the duration down.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    // Equipment

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot slot : List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD)) {
            armor.add(getItemBySlot(slot));
        }
        return armor;
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    // Item use

    public void startUsingItem(InteractionHand hand) {
        // No use-start event is posted, unlike NeoForge, which lets handlers cancel the use or
        // change its duration.
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void completeUsingItem() {
        ItemStack result = useItem.finishUsingItem(level(), this);
        setItemInHand(usedHand, result);
        stopUsingItem();
    }

    // The mixin accessor's part

    @Override
    public void attackStrengthTimerSetter(int attackStrengthTicker) {
        this.attackStrengthTicker = attackStrengthTicker;
    }

    @Override
    public int attackStrengthTimerGetter() {
        return attackStrengthTicker;
    }
}
