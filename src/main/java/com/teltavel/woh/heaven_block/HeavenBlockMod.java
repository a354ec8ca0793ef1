/*
 * Serves as the mod's entry point: the loader builds it with the mod event bus, and the
 * constructor passes that bus to each registry holder so that items, blocks, entities, sounds, the
 * custom tab and data component types get registered. It then runs an attribute step and hooks the
 * creative tab and load-complete listeners. When the game fills each creative tab, addCreative
 * checks which tab is being built and appends the matching mod items and blocks in a fixed order,
 * putting some entries in more than one vanilla tab. The Heavenly Realm tab also gets Witherized
 * gear stacks that carry a maximumOutput boolean component. A nested subscriber handles client
 * setup on its own.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModDataComponentTypes;
import com.teltavel.woh.heaven_block.init.ModItemGroups;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.util.AttributeRangeReApplier;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.TagHelper;
import com.teltavel.woh.vanilla_addition.init.VanillaAdditionItems;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(HeavenBlockMod.MOD_ID)
public class HeavenBlockMod
{
	
    public static final String MOD_ID = "heaven_block";
    /** The id of the reach modifiers the Witherized tools and sword add in the main hand. */
    public static final ResourceLocation REACH_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "reach");
	
	private static final String nuhUh = "XYZ = Alex Sample";

	// Logged line by line once loading completes
	private static final String[] creditLines = {
		"Mod Name: Heaven Block/Block O' Heaven",
		"Author: XYZ (AKA SampleUser/ExampleDev/Sample42/S_Ex)",
		"CurseForge Profile: https://www.curseforge.com/members/example_user",
		"ModRinth Profile: https://modrinth.com/user/ExampleUser",
		"Minecraft Account UUID (in 2025): 00000000-0000-0000-0000-000000000000",
		"YouTube Channel: youtube.com/@ExampleUser || youtube.com/channel/UC0000000000000000000000",
		"Software used: IntelliJ Idea Community 2025.1.1.1"
	};
    /**
     * Static and public, so any class can log through this one logger; here it prints the credit
     * lines.
     */
    public static final Logger LOGGER = LogUtils.getLogger();
    
    private void commonSetup(final FMLCommonSetupEvent event)
    {
    }

    /**
     * Runs when the loader posts the load-complete event, which comes after registration and all
     * setup events, so the credits print at the very end of startup.
     */
    private void onLoadComplete(final FMLLoadCompleteEvent event)
    {
    	// Each array entry becomes its own INFO line, in array order.
    	for (String line : creditLines)
    		LOGGER.info(line);
    }
    
    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public HeavenBlockMod(IEventBus modEventBus, ModContainer container)
    {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Adding a listener only records it; the method runs later, when the loader posts the
        // matching lifecycle event on this bus.
        modEventBus.addListener(this::onLoadComplete);
        
        // Each register call attaches that class's deferred registers to the mod bus. The entries
        // are created later, during the registry event, so the .get() calls in addCreative only
        // work once registration has finished.
        ModItemGroups.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);

        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        
        // Items from the vanilla_addition package use this same mod bus, so the paxels added to
        // the tools tab are registered in the same loading pass as the mod's own items.
        VanillaAdditionItems.register(modEventBus);
        	
        ModDataComponentTypes.register(modEventBus);
        
        // Called directly instead of through a listener, so it runs while the mod is being
        // constructed, before any setup event fires.
        AttributeRangeReApplier.run();
    	
        // BuildCreativeModeTabContentsEvent is posted on the mod bus once for every tab whose
        // contents are built, vanilla and modded alike, so addCreative gets called for each of
        // them.
        modEventBus.addListener(this::addCreative);
    }
    
    /**
     * Called once per tab. Each vanilla branch compares the tab key, and those keys differ, so at
     * most one vanilla branch runs per call; the last branch compares the tab object instead.
     * Entries appear in a tab in the order accept is called, so reordering the calls reorders the
     * tab. One item may sit in several tabs, but a tab must not be given the same entry twice.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
    	// ResourceKey instances are interned, so == matches the key the event reports for the
    	// vanilla combat tab.
    	if (event.getTabKey() == CreativeModeTabs.COMBAT)
    	{
    		// accept takes any ItemLike; asItem() turns a registered block or item into its Item,
    		// and the entries without it pass the registered item directly.
    		event.accept(ModItems.FULL_NETHERITE_SET.get().asItem());
    		event.accept(ModItems.ARMOR_GIFT.get().asItem());
    		
    		event.accept(ModItems.COMBAT_CANE.get());
    		
    		event.accept(ModItems.METALIZED_SKELETAL_SWORD.get());
    		event.accept(ModItems.METALIZED_SKELETAL_BOW.get());
    		event.accept(ModItems.METALIZED_SKELETAL_HELMET.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_CHESTPLATE.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_LEGGINGS.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_BOOTS.get().asItem());
    		
    		event.accept(ModItems.WITHERIZED_DIAMOND_SWORD.get());
    		event.accept(ModItems.WITHERIZED_DIAMOND_BOW.get());
    		event.accept(ModItems.WITHERIZED_DIAMOND_HELMET.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_BOOTS.get().asItem());
    		
    		event.accept(ModItems.HEBIUM_SWORD.get());
    		event.accept(ModItems.HEBIUM_HELMET.get().asItem());
    		event.accept(ModItems.HEBIUM_CHESTPLATE.get().asItem());
    		event.accept(ModItems.HEBIUM_LEGGINGS.get().asItem());
    		event.accept(ModItems.HEBIUM_BOOTS.get().asItem());
    	}
    	
    	if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS)
    	{
    		event.accept(ModItems.ROKAKAKA.get().asItem());
    		event.accept(ModItems.GILDED_ROKAKAKA.get().asItem());
    		event.accept(ModItems.GOLDEN_ROKAKAKA.get().asItem());
    		event.accept(ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get().asItem());
    	}
    	
    	if (event.getTabKey() == CreativeModeTabs.INGREDIENTS)
    	{
    		
    		event.accept(ModItems.MINI_COAL.get().asItem());
  
    		event.accept(ModItems.METALIZED_SKELETAL_INGOT.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_INGOT.get().asItem());
    		event.accept(ModItems.SUPER_AJA.get().asItem());
    		event.accept(ModItems.STONEMASK.get().asItem());
    		event.accept(ModItems.DEATH_STAR_ITEM.get().asItem());
    		event.accept(ModItems.ARMOR_TROPHY.get().asItem());
    		event.accept(ModItems.SWORD_TROPHY.get().asItem());
    		event.accept(ModItems.SOUL_CORE_THAWNE.get().asItem());
    		event.accept(ModItems.SOUL_CORE_DIAVOLO.get().asItem());
    		
    		// These compressed, obsidian and bedrock blocks are also added to the building blocks
    		// tab below, so they show up in both tabs.
    		event.accept(ModBlocks.COAL_SUPER_DENSE.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_IRON.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_EMERALD.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_DIAMOND.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_NETHERITE.get().asItem());
    		
    		event.accept(ModBlocks.HARDENED_OBSIDIAN.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().asItem());
    		
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get().asItem());
    		
    		// Bedrock materials alternate between items and blocks here, which keeps each item
    		// next to the block it belongs with in the tab listing.
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_BIT.get());
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_DUST.get());
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_CHUNK.get());
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_NUGGET.get());
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_INGOT.get());
    		
    		event.accept(ModBlocks.ARTIFICIAL_BEDROCK.get().asItem());
    		event.accept(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem());
    		event.accept(ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get());
    		
    		event.accept(ModBlocks.RAW_HEBIUM_BLOCK.get().asItem());
    		event.accept(ModItems.HEBIUM_INGOT.get().asItem());
    		event.accept(ModItems.SUPREME_STICK.get().asItem());
    		event.accept(ModBlocks.HEBIUM_BLOCK.get().asItem());
    	}
    	
    	if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS)
    	{
    		event.accept(ModBlocks.COAL_SUPER_DENSE.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_IRON.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_EMERALD.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_DIAMOND.get().asItem());
    		event.accept(ModBlocks.COMPRESSED_NETHERITE.get().asItem());
    		
    		// The two shrine blocks are also listed under functional blocks.
    		event.accept(ModBlocks.SHRINE_GUARDIAN.get().asItem());
    		event.accept(ModBlocks.SHRINE_BOSS.get().asItem());
    		
    		event.accept(ModBlocks.HARDENED_OBSIDIAN.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().asItem());
    		event.accept(ModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().asItem());
    		
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_DOUBLE.get().asItem());
    		event.accept(ModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED_HIGHLY.get().asItem());
    		
    		event.accept(ModBlocks.ARTIFICIAL_BEDROCK.get().asItem());
    		event.accept(ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem());
    		
    		event.accept(ModBlocks.RAW_HEBIUM_BLOCK.get().asItem());
    		event.accept(ModBlocks.HEBIUM_BLOCK.get().asItem());
    	}
    	
    	if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS)
    	{
    		// The same two shrine blocks as in building blocks; each tab holds them once.
    		event.accept(ModBlocks.SHRINE_GUARDIAN.get().asItem());
    		event.accept(ModBlocks.SHRINE_BOSS.get().asItem());

    	}
    	if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS)
    	{
    		// Spawn eggs are passed as registered items, without asItem().
    		event.accept(ModItems.ABEL_SPAWN_EGG.get());
    		event.accept(ModItems.SCAR_SPAWN_EGG.get());
    		event.accept(ModItems.THAWNE_SPAWN_EGG.get());
    		event.accept(ModItems.DIAVOLO_SPAWN_EGG.get());
    	}
    	
    	if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES)
    	{
    		// Paxels come from VanillaAdditionItems, which the constructor registered alongside
    		// the mod's own items.
    		event.accept(VanillaAdditionItems.WOODEN_PAXEL.get().asItem());
    		event.accept(VanillaAdditionItems.STONE_PAXEL.get().asItem());
    		event.accept(VanillaAdditionItems.IRON_PAXEL.get().asItem());
    		event.accept(VanillaAdditionItems.DIAMOND_PAXEL.get().asItem());
    		event.accept(VanillaAdditionItems.GOLDEN_PAXEL.get().asItem());
    		event.accept(VanillaAdditionItems.NETHERITE_PAXEL.get().asItem());
    		
    		// SUPER_AJA and STONEMASK also appear in the ingredients tab.
    		event.accept(ModItems.SUPER_AJA.get().asItem());
    		event.accept(ModItems.STONEMASK.get().asItem());
    		event.accept(ModItems.STONEMASK_AJA.get().asItem());
    		
    		event.accept(ModItems.BLOOD_DROPLET.get().asItem());
    		
    		event.accept(ModItems.METALIZED_SKELETAL_AXE.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_PICKAXE.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_SHOVEL.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_HOE.get().asItem());
    		event.accept(ModItems.METALIZED_SKELETAL_PAXEL.get().asItem());
    		
    		event.accept(ModItems.WITHERIZED_DIAMOND_AXE.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_PICKAXE.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_SHOVEL.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_HOE.get().asItem());
    		event.accept(ModItems.WITHERIZED_DIAMOND_PAXEL.get().asItem());
    		
    		// Each material group lists its tools in the same order: axe, pickaxe, shovel, hoe,
    		// paxel.
    		event.accept(ModItems.HEBIUM_AXE.get().asItem());
    		event.accept(ModItems.HEBIUM_PICKAXE.get().asItem());
    		event.accept(ModItems.HEBIUM_SHOVEL.get().asItem());
    		event.accept(ModItems.HEBIUM_HOE.get().asItem());
    		event.accept(ModItems.HEBIUM_PAXEL.get().asItem());
    		
    		event.accept(ModItems.GACHA_ITEM.get().asItem());
    		
    		event.accept(ModItems.GACHA_COMMON_ITEM.get().asItem());
    		event.accept(ModItems.GACHA_UNCOMMON_ITEM.get().asItem());
    		event.accept(ModItems.GACHA_RARE_ITEM.get().asItem());
    		event.accept(ModItems.GACHA_SUPER_RARE_ITEM.get().asItem());
    	}
    	
    	// The custom tab has no key in CreativeModeTabs, so it is matched by comparing the event's
    	// tab object with the one ModItemGroups registered. That only works after registration has
    	// finished.
    	if (event.getTab() == ModItemGroups.HEAVENLY_REALM.get())
    	{
    		// The vanilla barrier item is the first entry in this tab.
    		event.accept(Items.BARRIER);
    		
    		// New stacks are built on every call, so the component written below goes only on
    		// these tab entries and not on the plain items placed in the combat and tools tabs.
    		ItemStack sword = new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get());
    		ItemStack helmet = new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get());
    		ItemStack chestplate = new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get());
    		ItemStack leggings = new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get());
    		ItemStack boots = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get());
    		ItemStack paxel = new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get());
    		ItemStack bow = new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get());
    		
    		// TagHelper sets the boolean maximumOutput component to true on each of the seven
    		// stacks. The tab then holds these tagged stacks instead of the plain items.
    		TagHelper.itemGetOrCreate.putBooleanComponent(sword, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(helmet, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(chestplate, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(leggings, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(boots, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(paxel, "maximumOutput", true);
    		TagHelper.itemGetOrCreate.putBooleanComponent(bow, "maximumOutput", true);
    		
    		// The tagged stacks are accepted in the order they were built, from sword through bow.
    		event.accept(sword);
    		event.accept(helmet);
    		event.accept(chestplate);
    		event.accept(leggings);
    		event.accept(boots);
    		event.accept(paxel);
    		event.accept(bow);
    		
    		// The ring is added as a plain item with no component set, and it ends the tab.
    		event.accept(ModItems.OBA_HEBIUM_RING.get().asItem());
    	}
    }
    
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
    	
    }

    // The item properties only exist on the client, so they are registered from its setup.
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * The EventBusSubscriber annotation picks this up on its own, so the constructor needs no
         * addListener call for it; the method has to be static for that to work.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // Runs during client setup, after registration, so the items these properties attach
            // to already exist.
            ModHelper.addCustomItemProperties();
        }
    }

}
