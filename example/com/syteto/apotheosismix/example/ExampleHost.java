/*
 * Brings the mod up outside the game and prints the config values it ends with. start must run
 * once, before any load: it fills the item and potion registries, constructs the mod and
 * subscribes Config to the shared MOD_BUS. load then reads, corrects and rewrites the config file
 * and posts the load event on that same bus.
 */
package com.syteto.apotheosismix.example;

import com.syteto.apotheosismix.ApotheosisMix;
import com.syteto.apotheosismix.Config;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the host's part: registers the game's item and potion names, constructs the mod, subscribes
 * Config to the mod bus, loads the configs from the folder given as argument (default "config") and
 * prints Config's fields.
 */
public final class ExampleHost {

    /**
     * One bus for the whole run, so Config stays subscribed across later load calls and receives
     * Reloading on each of them.
     */
    private static final IEventBus MOD_BUS = new IEventBus();

    private ExampleHost() {
    }

    public static void main(final String[] args) throws IOException, IllegalAccessException {
        start();
        load(Path.of(args.length > 0 ? args[0] : "config"));
        for (final Field field : Config.class.getFields()) {
            System.out.println(field.getName() + " = " + field.get(null));
        }
    }

    public static void start() {
        for (final String item : new String[] {"shulker_shell", "fermented_spider_eye", "golden_apple",
                "mushroom_stew", "wither_skeleton_skull", "experience_bottle", "sweet_berries", "popped_chorus_fruit",
                "redstone", "apotheosis:lucky_foot", "glowstone_dust", "blaze_powder"}) {
            // A name without a namespace is stored under minecraft, so "redstone" becomes
            // minecraft:redstone; a malformed name would throw here.
            ForgeRegistries.ITEMS.register(item);
        }
        for (final String potion : new String[] {"awkward", "slow_falling", "thick", "mundane", "apotheosis:resistance",
                "apotheosis:haste", "apotheosis:knowledge", "apotheosis:vitality", "apotheosis:levitation",
                "apotheosis:flying", "apotheosis:long_flying"}) {
            ForgeRegistries.POTIONS.register(potion);
        }
        // Must come before the constructor, whose registerConfig records this id; the file is then
        // named apotheosismix-common.toml.
        ModLoadingContext.get().setActiveModId(ApotheosisMix.class.getAnnotation(Mod.class).value());
        new ApotheosisMix();
        // Calling start a second time would register a second ModConfig, so each load would then
        // process the file twice.
        MOD_BUS.register(Config.class);
    }

    public static void load(final Path configFolder) throws IOException {
        ModLoadingContext.get().loadConfigs(configFolder, MOD_BUS);
    }
}
