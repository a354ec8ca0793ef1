package com.teltavel.woh.heaven_block.item.armor;

import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Rarity;

/**
 * A piece of the Hebium set, the ultimate armor.
 */
public class HebiumArmorItem extends ArmorItem {
    public HebiumArmorItem(Type type) {
        super(ModArmorMaterials.HEBIUM_ARMOR_MATERIAL, type, new Properties().rarity(Rarity.EPIC).stacksTo(1).fireResistant());
    }

    public static class hebiumArmorAbilityHandler {
        /**
         * Slots 3, 2, 1 and 0 are head, chest, legs and feet, matched by item as in isInWitherizedArmor.
         */
        public static boolean isInUltimateArmor(Player player) {
            return player.getInventory().getArmor(3).getItem() == ModItems.HEBIUM_HELMET.get() &&
                    player.getInventory().getArmor(2).getItem() == ModItems.HEBIUM_CHESTPLATE.get() &&
                    player.getInventory().getArmor(1).getItem() == ModItems.HEBIUM_LEGGINGS.get() &&
                    player.getInventory().getArmor(0).getItem() == ModItems.HEBIUM_BOOTS.get();
        }
    }
}
