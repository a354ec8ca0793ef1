/*
 * Registers three sound events under the mod namespace through a deferred register attached to the
 * mod bus.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, HeavenBlockMod.MOD_ID);

    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_ACTIVATED_SFX = registerSoundEvent("ability_activated_sfx");
    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_ACTIVATED_QUICK_SFX = registerSoundEvent("ability_activated_quick_sfx");
    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_DEACTIVATED_SFX = registerSoundEvent("ability_deactivated_sfx");

    /**
     * The registry name and the event's own location come from the same name, so
     * ABILITY_ACTIVATED_SFX is keyed and played as the mod namespace plus ability_activated_sfx; a
     * variable-range event is heard farther the louder it is played.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(HeavenBlockMod.MOD_ID, name)));
    }

    /**
     * Must be called before the sound event RegisterEvent is posted.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
