package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's Inventory: 36 item slots, four armor slots (0 feet to 3 head), the offhand and the selected slot. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public ItemStack getArmor(int slot) {
        return armor.get(slot);
    }

    /** Each carried stack's inventory tick; only the selected item slot is flagged. */
    public void tick() {
        for (List<ItemStack> part : List.of(items, armor, offhand)) {
            for (int i = 0; i < part.size(); i++) {
                if (!part.get(i).isEmpty()) {
                    part.get(i).inventoryTick(player.level(), player, i, part == items && i == selected);
                }
            }
        }
    }
}
