package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

/** Stand-in for the game's GameEvent (vibrations); the stand-in has no listeners for them. */
public class GameEvent {
    public static final Holder<GameEvent> ENTITY_DIE = Holder.direct(new GameEvent());
}
