// Stand-in for Forge's ModLoadingContext: the configs that the mods register while the host
// constructs them.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Called by the host before it constructs a mod. */
    public void setActiveModId(final String modId) {
        activeModId = modId;
    }

    public void registerConfig(final ModConfig.Type type, final ForgeConfigSpec spec) {
        // The mod id is whatever setActiveModId set last; Forge takes it from the active mod
        // container.
        configs.add(new ModConfig(type, spec, activeModId));
    }

    /** Called by the host: loads every registered config from the folder. */
    public void loadConfigs(final Path folder, final IEventBus modBus) throws IOException {
        for (final ModConfig config : configs) {
            config.load(folder, modBus);
        }
    }
}
