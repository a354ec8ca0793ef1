package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for the loader's FMLCommonSetupEvent, posted on the mod bus. */
public class FMLCommonSetupEvent extends Event {
}
