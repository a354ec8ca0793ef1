package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

/** Stand-in for the loader's ModContainer: a loaded mod's id and its mod bus. */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }
}
