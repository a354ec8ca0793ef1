package net.minecraft.network.chat;

/** Stand-in for the game's Component: chat text, literal or a translation key, with styles and appended parts. */
public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}
