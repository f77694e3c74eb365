// Stand-in for Forge's ModConfig: a registered config and its file, loaded as the host does with
// night-config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModConfig {

    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;
    private boolean loaded;

    public ModConfig(final Type type, final ForgeConfigSpec spec, final String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /**
     * Reads the file from the folder (an absent file reads as empty), corrects it against the spec,
     * writes it back with the comments, then posts Loading, or Reloading when it was loaded before.
     */
    public void load(final Path folder, final IEventBus modBus) throws IOException {
        // Every load after the first posts Reloading; Forge posts it only when its file watcher
        // sees the file change.
        final Path file = Files.createDirectories(folder).resolve(fileName);
        final CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        spec.acceptConfig(config);
        new TomlWriter().write(config, file, WritingMode.REPLACE);
        modBus.post(loaded ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
        loaded = true;
    }
}
