package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's ServerPlayer: a player in a server level. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
