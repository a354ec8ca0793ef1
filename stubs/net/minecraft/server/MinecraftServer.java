package net.minecraft.server;

import net.minecraft.commands.Commands;

/** Stand-in for the game's MinecraftServer: it holds the commands. */
public class MinecraftServer {
    private final Commands commands = new Commands();

    public Commands getCommands() {
        return commands;
    }
}
