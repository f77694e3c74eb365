// Stand-in for Forge's ModConfigEvent: the parent of the load and reload events.
package net.minecraftforge.fml.event.config;

/**
 * Unlike Forge's, these events carry no ModConfig and have no getConfig.
 */
public abstract class ModConfigEvent {

    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
