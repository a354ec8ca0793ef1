package net.minecraft.commands;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's CommandSourceStack: who runs a command, where, at what permission, and whether it is silent. */
public record CommandSourceStack(Entity entity, Vec3 position, int permission, boolean silent) {
    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(entity, position, permission, silent);
    }

    public CommandSourceStack withPermission(int permission) {
        return new CommandSourceStack(entity, position, permission, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(entity, position, permission, true);
    }
}
