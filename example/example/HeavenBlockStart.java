package example;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.util.TagHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The loader's part, and no more: it finds the mod's classes, builds the @Mod class with its mod bus and container,
 * registers the @EventBusSubscriber classes on their bus, runs registration and posts the lifecycle events. The game
 * and the loader themselves are the plain stand-in in stubs/.
 */
public final class HeavenBlockStart {
    private HeavenBlockStart() {
    }

    /** Loads the mod as the loader does on the given side, once per run; returns the mod bus. */
    public static IEventBus load(Dist dist) throws ReflectiveOperationException, IOException, URISyntaxException {
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value(), modBus));
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        BuiltInRegistries.registries().forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, key));
        }
        modBus.post(new FMLLoadCompleteEvent());
        return modBus;
    }

    /** The classes of the mod's own packages, found where the @Mod class was loaded from. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException {
        Path root = Path.of(HeavenBlockMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve("com/teltavel/woh"))) {
            return files.filter(file -> file.toString().endsWith(".class")).<Class<?>>map(file -> {
                String name = root.relativize(file).toString().replace('/', '.');
                try {
                    return Class.forName(name.substring(0, name.length() - ".class".length()), false, HeavenBlockStart.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }

    /** Plays a single-player client: loads the mod and prints what each creative tab received. */
    public static void main(String[] args) throws Exception {
        load(Dist.CLIENT);
        Minecraft.getInstance().player = new LocalPlayer(new ClientLevel());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ":");
            for (ItemStack stack : tab.getDisplayItems()) {
                boolean flagged = TagHelper.itemGetOrCreate.getBooleanComponent(stack, "maximumOutput");
                System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + (flagged ? " (maximumOutput)" : ""));
            }
        }
    }
}
