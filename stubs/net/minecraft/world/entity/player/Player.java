package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Stand-in for the game's Player: inventory, abilities, food, game mode, the messages shown to the player (kept in
 * order), attack strength and the left click on an entity.
 */
public abstract class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.ATTACK_SPEED)
                .add(Attributes.SWEEPING_DAMAGE_RATIO).add(Attributes.BLOCK_INTERACTION_RANGE)
                .add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    /** The tick event first, then each carried stack's inventory tick, then the living entity's own tick. */
    @Override
    public void tick() {
        // Only the Pre event is posted; NeoForge also posts PlayerTickEvent.Post after the game's
        // tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        inventory.tick();
        super.tick();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        // Sets only instabuild and mayfly; the game's GameType.updatePlayerAbilities also sets
        // invulnerable and flying.
        abilities.instabuild = gameMode == GameType.CREATIVE;
        abilities.mayfly = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    public void onUpdateAbilities() {
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    @Override
    public float getEyeHeight() {
        // Fixed standing height; in the game the eye height follows the pose and is lower when
        // crouching.
        return 1.62F;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // Attack

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
    }

    public float getAttackStrengthScale(float adjustTicks) {
        return Mth.clamp((attackStrengthTicker + adjustTicks) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    /** A left click on an entity: the held item's hook first, which may take the attack over; else a plain hit. */
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        if (stack.getItem().onLeftClickEntity(stack, this, target)) {
            return;
        }
        // Damage is linear in attack strength here, unlike the game's 0.2 plus 0.8 times its
        // square; crits, sweeps and knockback are left out.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * getAttackStrengthScale(0.5F);
        attackStrengthTicker = 0;
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living) {
            stack.getItem().hurtEnemy(stack, living, this);
        }
    }

    public void crit(Entity target) {
    }

    public void magicCrit(Entity target) {
    }

    public void awardStat(Stat<?> stat) {
    }

    public void disableShield() {
        // The game also puts shields on a 100-tick cooldown.
        stopUsingItem();
    }

    /** The ammunition for a weapon: the hands first, then the inventory; creative players always have an arrow. */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem projectileWeapon)) {
            return ItemStack.EMPTY;
        }
        // The hands use this predicate too; the game tests held items with
        // getSupportedHeldProjectiles.
        Predicate<ItemStack> supported = projectileWeapon.getAllSupportedProjectiles();
        List<ItemStack> candidates = new ArrayList<>(List.of(getOffhandItem(), getMainHandItem()));
        candidates.addAll(inventory.items);
        for (ItemStack stack : candidates) {
            if (supported.test(stack)) {
                return stack;
            }
        }
        return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }
}
