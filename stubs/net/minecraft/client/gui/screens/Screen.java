package net.minecraft.client.gui.screens;

/** Stand-in for the game's Screen: the shift key's state, set by whoever plays the client's keyboard. */
public class Screen {
    private static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
