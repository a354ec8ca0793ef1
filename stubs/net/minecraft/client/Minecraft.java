package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the game's Minecraft client: its local player, set by whoever plays the client's part. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable
    public LocalPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
