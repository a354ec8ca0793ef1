package com.teltavel.woh.heaven_block;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import example.HeavenBlockStart;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;

/** The mod loaded once for all tests, as the example's loader part loads it on a client, and small world helpers. */
public final class TestGame {
    /** What was written to the error stream (the log) while the mod loaded. */
    public static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            HeavenBlockStart.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    private TestGame() {
    }

    public static void load() {
    }

    public static ServerLevel level() {
        return new ServerLevel(new MinecraftServer());
    }

    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        return player;
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level) {
        T entity = type.create(level);
        level.addFreshEntity(entity);
        return entity;
    }
}
