/*
 * Registers two armor materials straight into the built-in registry when the class is first
 * initialised, each keyed by the mod namespace and a name, and hands back holders for armor items
 * to use. Repair ingredients stay behind suppliers, since the ingots they name are deferred items
 * that exist only after item registration.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    /**
     * A full set gives 6+9+11+6 = 32 armor points; each worn piece also adds 5.0 toughness and 0.2
     * knockback resistance, and enchantability is 32.
     */
    public static final Holder<ArmorMaterial> WITHERIZED_DIAMOND_ARMOR_MATERIAL = register("witherized_diamond",
            Map.of(ArmorItem.Type.BOOTS, 6, ArmorItem.Type.LEGGINGS, 9, ArmorItem.Type.CHESTPLATE, 11, ArmorItem.Type.HELMET, 6),
            32, 5.0F, 0.2F, () -> Ingredient.of(ModItems.WITHERIZED_DIAMOND_INGOT.get()));

    /**
     * A full set gives 8+11+13+8 = 40 armor points, with 8.0 toughness and 0.4 knockback
     * resistance per piece and enchantability 40.
     */
    public static final Holder<ArmorMaterial> HEBIUM_ARMOR_MATERIAL = register("hebium",
            Map.of(ArmorItem.Type.BOOTS, 8, ArmorItem.Type.LEGGINGS, 11, ArmorItem.Type.CHESTPLATE, 13, ArmorItem.Type.HELMET, 8),
            40, 8.0F, 0.4F, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()));

    private static Holder<ArmorMaterial> register(String name, Map<ArmorItem.Type, Integer> defense, int enchantability,
                                                  float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        // The same id names the single texture layer, so the armor textures follow the material
        // name.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(HeavenBlockMod.MOD_ID, name);
        // Registered directly rather than through a DeferredRegister, so this happens at class
        // initialisation instead of at a RegisterEvent; every piece uses the vanilla diamond equip
        // sound.
        return Registry.registerForHolder(BuiltInRegistries.ARMOR_MATERIAL, id, new ArmorMaterial(defense, enchantability,
                Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("item.armor.equip_diamond"))),
                repair, List.of(new ArmorMaterial.Layer(id)), toughness, knockbackResistance));
    }
}
