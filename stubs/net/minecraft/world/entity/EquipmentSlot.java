package net.minecraft.world.entity;

/** Stand-in for the game's EquipmentSlot; an armor slot's index is its place in the armor list, 0 feet to 3 head. */
public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(0), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
