package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Commands. The stand-in has no command engine: each command run is kept, in order. */
public class Commands {
    public final List<String> performed = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        performed.add(command);
    }
}
