package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for the loader's FMLLoadCompleteEvent, posted on the mod bus. */
public class FMLLoadCompleteEvent extends Event {
}
