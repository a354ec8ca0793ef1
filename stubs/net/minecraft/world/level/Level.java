package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for the game's Level: an empty world with no blocks, holding its entities, difficulty, day time and game
 * rules. Sounds played and explosions are kept where a test or run can read them.
 */
public abstract class Level {
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Blast> explosions = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final GameRules gameRules = new GameRules();
    private final RandomSource random = new RandomSource();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public DamageSources damageSources() {
        return new DamageSources(registryAccess());
    }

    public DimensionType dimensionType() {
        return DimensionType.OVERWORLD;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isDay() {
        // Day is the first 12000 ticks of each 24000-tick cycle, so 30000 gives 6000 (day) and
        // 13000 gives night. The game instead judges by how dark the sky is, so rain or thunder
        // can make it count as night.
        return dayTime % 24000L < 12000L;
    }

    /** Nothing stands above any position in the empty stand-in world. */
    public boolean canSeeSky(BlockPos pos) {
        return true;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    /**
     * This always accepts the entity and just lists it, while the game's version can refuse it,
     * for example when a join event is cancelled.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }

    /** The nearest player who is not a spectator, within the distance unless it is negative; null if none. */
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        for (Entity other : entities) {
            if (other instanceof Player player && !player.isSpectator() && !player.isRemoved()
                    && (distance < 0 || entity.distanceToSqr(player) < distance * distance)
                    && (nearest == null || entity.distanceToSqr(player) < entity.distanceToSqr(nearest))) {
                nearest = player;
            }
        }
        return nearest;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(@Nullable Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(@Nullable Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }

    /**
     * Only the request is recorded, and the fire flag is dropped. The game's explosion damages
     * entities and, depending on the interaction, breaks blocks.
     */
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        explosions.add(new Blast(source, x, y, z, radius, interaction));
    }

    public void broadcastDamageEvent(Entity entity, DamageSource source) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }

    /** An explosion as it was asked for. */
    public record Blast(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
    }
}
