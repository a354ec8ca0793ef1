/*
 * Checks what loading the mod once leaves behind: registry contents and exact counts, default
 * entity attributes, widened attribute bounds, the credit lines written to the log and the
 * creative tab contents. Because the counts and orders are exact, adding, removing or reordering
 * any registered block, item, entity, sound or tab entry changes these expectations. Small helpers
 * turn paths into ids and tabs into id lists so the assertions can compare by position.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModDataComponentTypes;
import com.teltavel.woh.heaven_block.init.ModItemGroups;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.util.TagHelper;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

class HeavenBlockModTest {
    @BeforeAll
    static void load() {
        TestGame.load();
    }

    /**
     * Builds ids in the mod's own namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(HeavenBlockMod.MOD_ID, path);
    }

    @Test
    void loadRegistersEverythingAndWidensAttributeBounds() {
        // Identity checks: each deferred holder must resolve to the very object the built-in
        // registry holds under that id.
        assertSame(ModItems.WITHERIZED_DIAMOND_SWORD.get(), BuiltInRegistries.ITEM.get(id("witherized_diamond_sword")));
        assertSame(ModItems.SPINNING_HEBIUM.get(), BuiltInRegistries.ITEM.get(id("spinning_hebium")));
        // The paxels share the mod's namespace, so netherite_paxel is found beside the mod's own
        // items.
        assertSame(VanillaAdditionItems.NETHERITE_PAXEL.get(), BuiltInRegistries.ITEM.get(id("netherite_paxel")));
        // The block's item form must be a BlockItem that points back at the same block object.
        assertSame(ModBlocks.HEBIUM_BLOCK.get(), assertInstanceOf(BlockItem.class, ModBlocks.HEBIUM_BLOCK.get().asItem()).getBlock());
        assertEquals(19, ModBlocks.BLOCKS.getEntries().size());
        // The item registry must hold exactly the entries of the two deferred registers plus
        // twelve more keys; a new item in either register keeps this balanced.
        assertEquals(ModItems.ITEMS.getEntries().size() + VanillaAdditionItems.ITEMS.getEntries().size() + 12,
                BuiltInRegistries.ITEM.keySet().size());
        // List.copyOf keeps the key set's iteration order, so this also fixes the registration
        // order of the four entity types.
        assertEquals(List.of(id("abel"), id("scar"), id("thawne"), id("diavolo")),
                List.copyOf(BuiltInRegistries.ENTITY_TYPE.keySet()));
        assertEquals(3, BuiltInRegistries.SOUND_EVENT.keySet().size());
        assertSame(ModSounds.ABILITY_ACTIVATED_SFX.get(), BuiltInRegistries.SOUND_EVENT.get(id("ability_activated_sfx")));
        assertSame(ModItemGroups.HEAVENLY_REALM.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("heavenly_realm")));
        assertSame(ModDataComponentTypes.ITEM_NBT.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("item_nbt")));

        // Default attributes come with each registered entity type.
        ServerLevel level = TestGame.level();
        // A freshly spawned guardian starts at its default max health of 300, at full health.
        ArmorGuardianEntity guardian = TestGame.spawn(ModEntities.ABEL.get(), level);
        assertEquals(300.0F, guardian.getMaxHealth());
        assertEquals(300.0F, guardian.getHealth());

        // The stock bound of max health is 1024; the load widened it to 65536, the others to the long range.
        BattleBossEntity boss = TestGame.spawn(ModEntities.DIAVOLO.get(), level);
        // setBaseValue clamps to the attribute's range, so reading 4000 back shows the widened
        // bound is in force.
        boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
        assertEquals(4000.0F, boss.getMaxHealth());
        assertEquals(65536.0, ((RangedAttribute) Attributes.MAX_HEALTH.value()).getMaxValue());
        assertEquals(0.0, ((RangedAttribute) Attributes.MAX_HEALTH.value()).getMinValue());
        // Armor's top is Long.MAX_VALUE widened to a double; max absorption's is Double.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, ((RangedAttribute) Attributes.ARMOR.value()).getMaxValue());
        assertEquals(Double.MAX_VALUE, ((RangedAttribute) Attributes.MAX_ABSORPTION.value()).getMaxValue());
    }

    @Test
    void loadCompleteLogsTheSevenCreditLinesInOrder() {
        String[] credits = {"Mod Name: Heaven Block/Block O' Heaven", "Author: XYZ", "CurseForge Profile:",
                "ModRinth Profile:", "Minecraft Account UUID (in 2025):", "YouTube Channel:", "Software used:"};
        // from moves to each match, so each line must be found at or after the previous one;
        // indexOf gives -1 when a line is missing, which fails at >= from.
        int from = 0;
        for (String line : credits) {
            int at = TestGame.LOAD_LOG.indexOf(line, from);
            assertTrue(at >= from, line);
            from = at;
        }
    }

    @Test
    void creativeTabsGetExactlyWhatAddCreativeGives() {
        // Expected count per vanilla tab; a Map has no order, so each tab is checked on its own
        // with its name as the failure message.
        Map<String, Integer> sizes = Map.of("combat", 20, "food_and_drinks", 4, "ingredients", 35,
                "building_blocks", 19, "functional_blocks", 2, "spawn_eggs", 4, "tools_and_utilities", 30);
        sizes.forEach((tab, size) -> assertEquals(size, tab(ResourceLocation.withDefaultNamespace(tab)).size(), tab));
        // The spawn eggs must appear in exactly this order.
        assertEquals(List.of("heaven_block:abel_spawn_egg", "heaven_block:scar_spawn_egg", "heaven_block:thawne_spawn_egg",
                "heaven_block:diavolo_spawn_egg"), ids(tab(ResourceLocation.withDefaultNamespace("spawn_eggs"))));

        // Heavenly Realm holds a barrier first, then the seven witherized stacks, then the ring.
        List<ItemStack> realm = tab(id("heavenly_realm"));
        assertEquals(List.of("minecraft:barrier", "heaven_block:witherized_diamond_sword", "heaven_block:witherized_diamond_helmet",
                "heaven_block:witherized_diamond_chestplate", "heaven_block:witherized_diamond_leggings",
                "heaven_block:witherized_diamond_boots", "heaven_block:witherized_diamond_paxel",
                "heaven_block:witherized_diamond_bow", "heaven_block:oba_hebium_ring"), ids(realm));
        assertSame(Items.BARRIER, realm.get(0).getItem());
        // subList(1, 8) covers indices 1 to 7, the seven witherized stacks; the ring at index 8 is
        // not checked for the flag.
        for (ItemStack stack : realm.subList(1, 8)) {
            assertTrue(TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput"));
        }
        // The flag stays on the Heavenly Realm stacks: the same items in the vanilla tabs carry nothing.
        ItemStack combatSword = tab(ResourceLocation.withDefaultNamespace("combat")).get(9);
        // Index 9 of the combat tab must hold the witherized sword, so reordering combat entries
        // moves this check.
        assertSame(ModItems.WITHERIZED_DIAMOND_SWORD.get(), combatSword.getItem());
        // getOrDefault returns the default object itself when the component is absent, so
        // assertSame proves the sword carries no item_nbt component at all.
        assertSame(CustomData.EMPTY, combatSword.getOrDefault(ModDataComponentTypes.ITEM_NBT, CustomData.EMPTY));
    }

    private static List<ItemStack> tab(ResourceLocation id) {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
        // Returns the tab's display list in tab order; an unknown id gives no tab and the call
        // fails here.
        return tab.getDisplayItems();
    }

    private static List<String> ids(List<ItemStack> stacks) {
        // Maps each stack to its item's registry id string, keeping stack order so lists compare
        // by position.
        return stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList();
    }
}
