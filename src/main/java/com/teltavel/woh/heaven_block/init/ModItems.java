/*
 * Declares every item of the mod in one deferred register: plain materials, tools, armor, food,
 * masks, trophies, spawn eggs and gacha items. Each field holds only a supplier until the mod bus
 * posts the item RegisterEvent, when the register constructs the items; get() before then has no
 * value. Custom classes come in through constructor references, ModBlocks adds a block item here
 * for each of its blocks, and ModArmorMaterials and the spawn eggs reach across classes only
 * lazily, through suppliers and holders.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaSuperRareItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.SpinningHebiumItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondAxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondHoeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondShovelItem;
import com.teltavel.woh.heaven_block.item.weapon.WitherizedDiamondSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.range.WitherizedDiamondBowItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Shared with ModBlocks, which registers its block items here too; every name across both must
     * be distinct, since a repeated name is rejected.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(HeavenBlockMod.MOD_ID);

    /**
     * registerSimpleItem builds a plain Item with default properties, so these and the other
     * simple entries below have no behaviour of their own here and stack to 64.
     */
    public static final DeferredItem<Item> FULL_NETHERITE_SET = ITEMS.registerSimpleItem("full_netherite_set");
    public static final DeferredItem<Item> ARMOR_GIFT = ITEMS.registerSimpleItem("armor_gift");
    public static final DeferredItem<Item> COMBAT_CANE = ITEMS.registerSimpleItem("combat_cane");

    /**
     * In the metalized skeletal group only the bow gets a class with behaviour; the ingot, sword,
     * armor and tools are simple items.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_INGOT = ITEMS.registerSimpleItem("metalized_skeletal_ingot");
    public static final DeferredItem<Item> METALIZED_SKELETAL_SWORD = ITEMS.registerSimpleItem("metalized_skeletal_sword");
    /**
     * A vanilla BowItem with 384 uses; stacksTo(1) keeps it to one per slot.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_BOW = ITEMS.register("metalized_skeletal_bow", () -> new BowItem(new Item.Properties().stacksTo(1).durability(384)));
    public static final DeferredItem<Item> METALIZED_SKELETAL_HELMET = ITEMS.registerSimpleItem("metalized_skeletal_helmet");
    public static final DeferredItem<Item> METALIZED_SKELETAL_CHESTPLATE = ITEMS.registerSimpleItem("metalized_skeletal_chestplate");
    public static final DeferredItem<Item> METALIZED_SKELETAL_LEGGINGS = ITEMS.registerSimpleItem("metalized_skeletal_leggings");
    public static final DeferredItem<Item> METALIZED_SKELETAL_BOOTS = ITEMS.registerSimpleItem("metalized_skeletal_boots");
    public static final DeferredItem<Item> METALIZED_SKELETAL_AXE = ITEMS.registerSimpleItem("metalized_skeletal_axe");
    public static final DeferredItem<Item> METALIZED_SKELETAL_PICKAXE = ITEMS.registerSimpleItem("metalized_skeletal_pickaxe");
    public static final DeferredItem<Item> METALIZED_SKELETAL_SHOVEL = ITEMS.registerSimpleItem("metalized_skeletal_shovel");
    public static final DeferredItem<Item> METALIZED_SKELETAL_HOE = ITEMS.registerSimpleItem("metalized_skeletal_hoe");
    public static final DeferredItem<Item> METALIZED_SKELETAL_PAXEL = ITEMS.registerSimpleItem("metalized_skeletal_paxel");

    /**
     * The witherized diamond ingot is the repair ingredient of WITHERIZED_DIAMOND_ARMOR_MATERIAL,
     * which reads it through a supplier once items exist.
     */
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_INGOT = ITEMS.registerSimpleItem("witherized_diamond_ingot");
    /**
     * Constructor references act as suppliers: each class needs a no-argument constructor, called
     * once when the register builds the item. This sword is also the icon of the heavenly realm
     * tab.
     */
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_SWORD = ITEMS.register("witherized_diamond_sword", WitherizedDiamondSwordItem::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_BOW = ITEMS.register("witherized_diamond_bow", WitherizedDiamondBowItem::new);
    /**
     * Armor pieces come from four nested classes of WitherizedDiamondArmorItem, one per slot,
     * rather than from one class given a slot.
     */
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_HELMET = ITEMS.register("witherized_diamond_helmet", WitherizedDiamondArmorItem.Helmet::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_CHESTPLATE = ITEMS.register("witherized_diamond_chestplate", WitherizedDiamondArmorItem.Chestplate::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_LEGGINGS = ITEMS.register("witherized_diamond_leggings", WitherizedDiamondArmorItem.Leggings::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_BOOTS = ITEMS.register("witherized_diamond_boots", WitherizedDiamondArmorItem.Boots::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_AXE = ITEMS.register("witherized_diamond_axe", WitherizedDiamondAxeItem::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_PICKAXE = ITEMS.register("witherized_diamond_pickaxe", WitherizedDiamondPickaxeItem::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_SHOVEL = ITEMS.register("witherized_diamond_shovel", WitherizedDiamondShovelItem::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_HOE = ITEMS.register("witherized_diamond_hoe", WitherizedDiamondHoeItem::new);
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_PAXEL = ITEMS.register("witherized_diamond_paxel", WitherizedDiamondPaxelItem::new);

    /**
     * The hebium ingot is the repair ingredient of HEBIUM_ARMOR_MATERIAL.
     */
    public static final DeferredItem<Item> HEBIUM_INGOT = ITEMS.registerSimpleItem("hebium_ingot");
    public static final DeferredItem<Item> HEBIUM_SWORD = ITEMS.registerSimpleItem("hebium_sword");
    /**
     * Unlike the witherized set, one HebiumArmorItem class serves all four slots; each lambda
     * passes its own ArmorItem.Type, so the same class builds a helmet, chestplate, leggings or
     * boots.
     */
    public static final DeferredItem<Item> HEBIUM_HELMET = ITEMS.register("hebium_helmet", () -> new HebiumArmorItem(ArmorItem.Type.HELMET));
    public static final DeferredItem<Item> HEBIUM_CHESTPLATE = ITEMS.register("hebium_chestplate", () -> new HebiumArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final DeferredItem<Item> HEBIUM_LEGGINGS = ITEMS.register("hebium_leggings", () -> new HebiumArmorItem(ArmorItem.Type.LEGGINGS));
    public static final DeferredItem<Item> HEBIUM_BOOTS = ITEMS.register("hebium_boots", () -> new HebiumArmorItem(ArmorItem.Type.BOOTS));
    /**
     * The hebium tools, like the hebium sword, are simple items.
     */
    public static final DeferredItem<Item> HEBIUM_AXE = ITEMS.registerSimpleItem("hebium_axe");
    public static final DeferredItem<Item> HEBIUM_PICKAXE = ITEMS.registerSimpleItem("hebium_pickaxe");
    public static final DeferredItem<Item> HEBIUM_SHOVEL = ITEMS.registerSimpleItem("hebium_shovel");
    public static final DeferredItem<Item> HEBIUM_HOE = ITEMS.registerSimpleItem("hebium_hoe");
    public static final DeferredItem<Item> HEBIUM_PAXEL = ITEMS.registerSimpleItem("hebium_paxel");

    /**
     * Only the plain rokakaka has its own class; the gilded, golden and enchanted golden ones are
     * simple items.
     */
    public static final DeferredItem<Item> ROKAKAKA = ITEMS.register("rokakaka", RokakakaItem::new);
    public static final DeferredItem<Item> GILDED_ROKAKAKA = ITEMS.registerSimpleItem("gilded_rokakaka");
    public static final DeferredItem<Item> GOLDEN_ROKAKAKA = ITEMS.registerSimpleItem("golden_rokakaka");
    public static final DeferredItem<Item> ENCHANTED_GOLDEN_ROKAKAKA = ITEMS.registerSimpleItem("enchanted_golden_rokakaka");

    public static final DeferredItem<Item> MINI_COAL = ITEMS.registerSimpleItem("mini_coal");
    public static final DeferredItem<Item> SUPER_AJA = ITEMS.registerSimpleItem("super_aja");
    /**
     * The two masks and the spinning hebium use their own classes; the other items of this group
     * are simple.
     */
    public static final DeferredItem<Item> STONEMASK = ITEMS.register("stonemask", StoneMaskItem::new);
    public static final DeferredItem<Item> STONEMASK_AJA = ITEMS.register("stonemask_aja", StoneMaskWithRedstoneOfAjaItem::new);
    public static final DeferredItem<Item> SPINNING_HEBIUM = ITEMS.register("spinning_hebium", SpinningHebiumItem::new);
    public static final DeferredItem<Item> BLOOD_DROPLET = ITEMS.registerSimpleItem("blood_droplet");
    public static final DeferredItem<Item> DEATH_STAR_ITEM = ITEMS.registerSimpleItem("death_star_item");
    public static final DeferredItem<Item> ARMOR_TROPHY = ITEMS.registerSimpleItem("armor_trophy");
    public static final DeferredItem<Item> SWORD_TROPHY = ITEMS.registerSimpleItem("sword_trophy");
    public static final DeferredItem<Item> SOUL_CORE_THAWNE = ITEMS.registerSimpleItem("soul_core_thawne");
    public static final DeferredItem<Item> SOUL_CORE_DIAVOLO = ITEMS.registerSimpleItem("soul_core_diavolo");

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_BIT = ITEMS.registerSimpleItem("artificial_bedrock_bit");
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_DUST = ITEMS.registerSimpleItem("artificial_bedrock_dust");
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_CHUNK = ITEMS.registerSimpleItem("artificial_bedrock_chunk");
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_NUGGET = ITEMS.registerSimpleItem("artificial_bedrock_nugget");
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_INGOT = ITEMS.registerSimpleItem("artificial_bedrock_ingot");
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT = ITEMS.registerSimpleItem("artificial_bedrock_high_quality_ingot");
    public static final DeferredItem<Item> SUPREME_STICK = ITEMS.registerSimpleItem("supreme_stick");

    /**
     * DeferredSpawnEggItem takes the entity holder itself, not its value, so the entity type is
     * read from the holder later rather than when the item is built. The two ints are RGB egg
     * colours: the first is the same for all four eggs, the second tells them apart.
     */
    public static final DeferredItem<Item> ABEL_SPAWN_EGG = ITEMS.register("abel_spawn_egg", () -> new DeferredSpawnEggItem(ModEntities.ABEL, 0x3C3C3C, 0x8A8A8A, new Item.Properties()));
    public static final DeferredItem<Item> SCAR_SPAWN_EGG = ITEMS.register("scar_spawn_egg", () -> new DeferredSpawnEggItem(ModEntities.SCAR, 0x3C3C3C, 0xB02E26, new Item.Properties()));
    public static final DeferredItem<Item> THAWNE_SPAWN_EGG = ITEMS.register("thawne_spawn_egg", () -> new DeferredSpawnEggItem(ModEntities.THAWNE, 0x3C3C3C, 0xF9C74F, new Item.Properties()));
    public static final DeferredItem<Item> DIAVOLO_SPAWN_EGG = ITEMS.register("diavolo_spawn_egg", () -> new DeferredSpawnEggItem(ModEntities.DIAVOLO, 0x3C3C3C, 0xD16BA5, new Item.Properties()));

    /**
     * Of the gacha tiers only the super rare one has its own class.
     */
    public static final DeferredItem<Item> GACHA_ITEM = ITEMS.registerSimpleItem("gacha_item");
    public static final DeferredItem<Item> GACHA_COMMON_ITEM = ITEMS.registerSimpleItem("gacha_common_item");
    public static final DeferredItem<Item> GACHA_UNCOMMON_ITEM = ITEMS.registerSimpleItem("gacha_uncommon_item");
    public static final DeferredItem<Item> GACHA_RARE_ITEM = ITEMS.registerSimpleItem("gacha_rare_item");
    public static final DeferredItem<Item> GACHA_SUPER_RARE_ITEM = ITEMS.register("gacha_super_rare_item", GachaSuperRareItem::new);

    /**
     * The ring has its own class; its center stone is a simple item.
     */
    public static final DeferredItem<Item> OBA_HEBIUM_RING = ITEMS.register("oba_hebium_ring", ObaHebiumRingItem::new);
    public static final DeferredItem<Item> RING_CENTER_STONE = ITEMS.registerSimpleItem("ring_center_stone");

    /**
     * Attaches ITEMS to the mod bus; it must be called before the bus posts the item
     * RegisterEvent, and ModBlocks must already be initialised so its block items are in ITEMS by
     * then.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
