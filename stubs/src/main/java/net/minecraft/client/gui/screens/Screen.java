// Stand-in for Minecraft's Screen: reads a stand-in keyboard state.
package net.minecraft.client.gui.screens;

public class Screen {

    /** The stand-in keyboard: whether Shift is held. */
    public static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
