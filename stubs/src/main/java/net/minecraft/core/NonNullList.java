// Stand-in for Minecraft's NonNullList: a list that takes no null.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's list, add here accepts null.
 */
public class NonNullList<E> extends ArrayList<E> {

    @SafeVarargs
    public NonNullList(E... elements) {
        super(List.of(elements));
    }
}
