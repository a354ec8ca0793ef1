package net.minecraft.world.entity;

/** Stand-in for the game's EquipmentSlotGroup. */
public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR
}
