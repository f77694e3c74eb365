/*
 * Checks what Config ends up holding after the host loads the common config: the defaults and
 * comments written for an absent file, how bad ingredient and base names are put back, and that
 * edits are read on a later load. The mod, bus and registries are set up once for the class, while
 * JUnit gives each test a fresh folder. A test's first load therefore starts from no file unless
 * the test writes one, and Config's static fields carry over between tests until the next load.
 */
package com.syteto.apotheosismix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syteto.apotheosismix.example.ExampleHost;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the mod as the host joins it: the mod constructed once, Config on the mod bus, the config
 * loaded from a temporary folder.
 */
class ConfigTest {

    /**
     * Expected values in the order getFields lists Config's public fields, joined by single
     * spaces; the test holds only while that order matches this one.
     */
    private static final String DEFAULTS = "false false minecraft:shulker_shell minecraft:fermented_spider_eye"
            + " minecraft:golden_apple minecraft:mushroom_stew minecraft:fermented_spider_eye"
            + " minecraft:wither_skeleton_skull minecraft:experience_bottle minecraft:experience_bottle"
            + " apotheosis:lucky_foot minecraft:sweet_berries minecraft:fermented_spider_eye"
            + " minecraft:fermented_spider_eye minecraft:popped_chorus_fruit minecraft:redstone minecraft:redstone"
            + " minecraft:awkward apotheosis:resistance minecraft:awkward minecraft:awkward apotheosis:haste"
            + " minecraft:awkward minecraft:awkward apotheosis:knowledge minecraft:awkward minecraft:awkward"
            + " apotheosis:vitality minecraft:slow_falling apotheosis:levitation apotheosis:flying apotheosis:long_flying";

    @TempDir
    Path folder;

    /**
     * Runs once per class, because a second start would register the config with the shared
     * ModLoadingContext again.
     */
    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    /**
     * A non-null toml replaces the whole file before loading; null leaves the folder as it is. The
     * host's load then corrects the file against the spec and writes it back, so the returned path
     * holds the corrected text.
     */
    private Path load(final String toml) throws IOException {
        final Path file = folder.resolve("apotheosismix-common.toml");
        if (toml != null) {
            Files.writeString(file, toml);
        }
        ExampleHost.load(folder);
        return file;
    }

    @Test
    void startWritesTheFileWithItsCommentsAndConfigHoldsTheDefaults() throws Exception {
        final String file = Files.readString(load(null));
        assertTrue(file.contains("[potions.resistance]\n\t\t#an ingredient of the Potion of Resistance."
                + " Set it to 'null' to remove the recipe. Changes require a restart of Minecraft.\n"
                + "\t\tingredient = \"minecraft:shulker_shell\"\n"
                + "\t\t#a base potion of the Potion of Resistance. Changes require a restart of Minecraft.\n"), file);
        final StringJoiner values = new StringJoiner(" ");
        for (final Field field : Config.class.getFields()) {
            values.add(String.valueOf(field.get(null)));
        }
        assertEquals(DEFAULTS, values.toString());
    }

    @Test
    void ingredientKeepsNullAndItemsAndRestoresMalformedOrUnregisteredNames() throws IOException {
        // Entries left out fall back to their defaults. "Not An Item" fails the name pattern, and
        // minecraft:dirt is well formed but not among the items ExampleHost.start registers, so
        // both give their defaults, golden_apple and mushroom_stew.
        load("[potions.resistance]\ningredient = \"null\"\n[potions.sundering]\ningredient = \"minecraft:glowstone_dust\"\n"
                + "[potions.absorption]\ningredient = \"Not An Item\"\n[potions.haste]\ningredient = \"minecraft:dirt\"\n");
        assertEquals(List.of("null", "minecraft:glowstone_dust", "minecraft:golden_apple", "minecraft:mushroom_stew"),
                List.of(Config.resistanceIngredient, Config.sunderiungIngredient, Config.absorptionIngredient,
                        Config.hasteIngredient));
    }

    @Test
    void baseKeepsPotionsAndRestoresNullOrMalformedNames() throws IOException {
        // For a base, "null" is not kept as it is for an ingredient, so sundering's base returns
        // to apotheosis:resistance.
        load("[potions.resistance]\nbase = \"minecraft:thick\"\n[potions.sundering]\nbase = \"null\"\n"
                + "[potions.absorption]\nbase = \"Not A Potion\"\n");
        assertEquals(List.of("minecraft:thick", "apotheosis:resistance", "minecraft:awkward"),
                List.of(Config.resistanceBase, Config.sunderiungBase, Config.absorptionBase));
    }

    @Test
    void reloadCopiesTheChangedFile() throws IOException {
        final String file = Files.readString(load(null));
        // Loads the just-written file again with two edits. The ModConfig outlives each test, so
        // this load, like every load after the class's first, posts Reloading rather than Loading.
        load(file.replace("removeEnchantedGoldenRecipe = false", "removeEnchantedGoldenRecipe = true")
                .replace("\"minecraft:popped_chorus_fruit\"", "\"minecraft:blaze_powder\""));
        assertTrue(Config.removeEGP);
        assertEquals("minecraft:blaze_powder", Config.flyingIngredient);
    }

    @Test
    void isEmptyForNullBlankAndTheNullName() {
        assertTrue(Config.isEmpty(null));
        assertTrue(Config.isEmpty(" "));
        assertTrue(Config.isEmpty("null"));
        assertFalse(Config.isEmpty("minecraft:redstone"));
    }
}
