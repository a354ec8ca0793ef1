package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's GameRules: the boolean rules the mod reads, each with its default. */
public class GameRules {
    public static final Key RULE_MOBGRIEFING = new Key("mobGriefing", true);
    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean getBoolean(Key key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    public void setBoolean(Key key, boolean value) {
        values.put(key, value);
    }

    public record Key(String id, boolean defaultValue) {
    }
}
