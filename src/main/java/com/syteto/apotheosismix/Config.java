/*
 * Declares a Forge config spec with two boolean switches and, for each of fifteen potion recipes,
 * an ingredient item id and a base potion id. It then copies the loaded values into public static
 * fields that other code reads. The entries are defined on one shared builder in
 * static-initializer order, and validators check each string against the item or potion registry.
 * When a config event reaches this mod's bus, onLoad copies every value into its mirror field, so
 * until then those fields keep their initial values (false or null). isEmpty gives callers one
 * test for an ingredient that is missing, blank or set to the removal marker.
 */
package com.syteto.apotheosismix;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the MOD event bus as a class, so only static methods such as onLoad are picked up
 * as handlers.
 */
@Mod.EventBusSubscriber(modid = "apotheosismix", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Description fragments are joined around a potion name, so the resistance ingredient comment
     * reads "an ingredient of the Potion of Resistance. Set it to 'null' to remove the recipe.
     * Changes require a restart of Minecraft." REQUIRE_RESTART starts with a space so it can
     * follow a period directly.
     */
    private static final String REMOVE_RECIPE = "null", REQUIRE_RESTART = " Changes require a restart of Minecraft.",
            DESC_PRE = "an ingredient of the ", DESC_POST = ". Set it to 'null' to remove the recipe." + REQUIRE_RESTART,
            DESC_PRE_BASE = "a base potion of the ", DESC_POST_BASE = "." + REQUIRE_RESTART;

    /**
     * Every define below runs against this builder during static initialization, in textual order,
     * so the builder must be declared first and SPEC must be built after the last define.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Plain boolean entries need no validator; both default to false.
     */
    private static final ForgeConfigSpec.BooleanValue REMOVE_ENCHANTED_GOLDEN_APPLE = BUILDER
            .comment("remove enchanted golden apple recipe." + REQUIRE_RESTART)
            .define("removeEnchantedGoldenRecipe", false);

    private static final ForgeConfigSpec.BooleanValue DISABLE_LUCKY_FOOT_DROPS = BUILDER
            .comment("Disable Lucky Foot Drops." + REQUIRE_RESTART)
            .define("disableLuckyFootDrops", false);

    /**
     * Each ingredient entry must pass validateItemName, and any value that fails is replaced by
     * the default. The dotted key puts it in the same potions.resistance section as the matching
     * base entry.
     */
    private static final ForgeConfigSpec.ConfigValue<String> RESISTANCE_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Resistance" + DESC_POST)
            .define("potions.resistance.ingredient", "minecraft:shulker_shell", Config::validateItemName);

    private static final ForgeConfigSpec.ConfigValue<String> SUNDERING_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Sundering" + DESC_POST)
            .define("potions.sundering.ingredient", "minecraft:fermented_spider_eye", Config::validateItemName);

    private static final ForgeConfigSpec.ConfigValue<String> ABSORPTION_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Absorption" + DESC_POST)
            .define("potions.absorption.ingredient", "minecraft:golden_apple", Config::validateItemName);

    private static final ForgeConfigSpec.ConfigValue<String> HASTE_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Haste" + DESC_POST)
            .define("potions.haste.ingredient", "minecraft:mushroom_stew", Config::validateItemName);

    private static final ForgeConfigSpec.ConfigValue<String> FATIGUE_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Mining Fatigue" + DESC_POST)
            .define("potions.fatigue.ingredient", "minecraft:fermented_spider_eye", Config::validateItemName);

    private static final ForgeConfigSpec.ConfigValue<String> WITHER_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Wither" + DESC_POST)
            .define("potions.wither.ingredient", "minecraft:wither_skeleton_skull", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> KNOWLEDGE_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Ancient Knowledge" + DESC_POST)
            .define("potions.knowledge.ingredient", "minecraft:experience_bottle", Config::validateItemName);
    /**
     * Shares its default item with the first knowledge entry, so with defaults the two recipes
     * differ only by their base potion.
     */
    private static final ForgeConfigSpec.ConfigValue<String> KNOWLEDGE2_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Ancient Knowledge (II)" + DESC_POST)
            .define("potions.knowledgeII.ingredient", "minecraft:experience_bottle", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> LUCK_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Luck" + DESC_POST)
            .define("potions.luck.ingredient", "apotheosis:lucky_foot", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> VITALITY_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Healing Boost" + DESC_POST)
            .define("potions.vitality.ingredient", "minecraft:sweet_berries", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> GRIEVOUS_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Healing Reduction" + DESC_POST)
            .define("potions.grievous.ingredient", "minecraft:fermented_spider_eye", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> LEVITATION_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Levitation" + DESC_POST)
            .define("potions.levitation.ingredient", "minecraft:fermented_spider_eye", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> FLYING_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Flying" + DESC_POST)
            .define("potions.flying.ingredient", "minecraft:popped_chorus_fruit", Config::validateItemName);
    /**
     * This entry and the next share one default item; their recipes are told apart only by their
     * bases.
     */
    private static final ForgeConfigSpec.ConfigValue<String> FLYING2_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Flying (Long)" + DESC_POST)
            .define("potions.flyingLong.ingredient", "minecraft:redstone", Config::validateItemName);
    private static final ForgeConfigSpec.ConfigValue<String> FLYING3_INGREDIENT = BUILDER
            .comment(DESC_PRE + "Potion of Flying (Extra Long)" + DESC_POST)
            .define("potions.flyingLongExtra.ingredient", "minecraft:redstone", Config::validateItemName);

    /**
     * Base entries use validatePotionName, which has no removal marker, so DESC_POST_BASE leaves
     * out the 'null' instruction; a base can be changed but not cleared.
     */
    private static final ForgeConfigSpec.ConfigValue<String> RESISTANCE_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Resistance" + DESC_POST_BASE)
        .define("potions.resistance.base", "minecraft:awkward", Config::validatePotionName);

    /**
     * Several base defaults name another potion from this file, such as sundering built on
     * resistance, fatigue on haste, grievous on vitality and flying on levitation, so a changed
     * base id changes what feeds the next step of that chain.
     */
    private static final ForgeConfigSpec.ConfigValue<String> SUNDERING_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Sundering" + DESC_POST_BASE)
        .define("potions.sundering.base", "apotheosis:resistance", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> ABSORPTION_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Absorption" + DESC_POST_BASE)
        .define("potions.absorption.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> HASTE_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Haste" + DESC_POST_BASE)
        .define("potions.haste.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> FATIGUE_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Mining Fatigue" + DESC_POST_BASE)
        .define("potions.fatigue.base", "apotheosis:haste", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> WITHER_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Wither" + DESC_POST_BASE)
        .define("potions.wither.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> KNOWLEDGE_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Ancient Knowledge" + DESC_POST_BASE)
        .define("potions.knowledge.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> KNOWLEDGE2_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Ancient Knowledge (II)" + DESC_POST_BASE)
        .define("potions.knowledgeII.base", "apotheosis:knowledge", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> LUCK_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Luck" + DESC_POST_BASE)
        .define("potions.luck.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> VITALITY_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Healing Boost" + DESC_POST_BASE)
        .define("potions.vitality.base", "minecraft:awkward", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> GRIEVOUS_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Healing Reduction" + DESC_POST_BASE)
        .define("potions.grievous.base", "apotheosis:vitality", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> LEVITATION_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Levitation" + DESC_POST_BASE)
        .define("potions.levitation.base", "minecraft:slow_falling", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> FLYING_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Flying" + DESC_POST_BASE)
        .define("potions.flying.base", "apotheosis:levitation", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> FLYING2_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Flying (Long)" + DESC_POST_BASE)
        .define("potions.flyingLong.base", "apotheosis:flying", Config::validatePotionName);

    private static final ForgeConfigSpec.ConfigValue<String> FLYING3_BASE = BUILDER
        .comment(DESC_PRE_BASE + "Potion of Flying (Extra Long)" + DESC_POST_BASE)
        .define("potions.flyingLongExtra.base", "apotheosis:long_flying", Config::validatePotionName);

    /**
     * build() takes in only the entries already defined on BUILDER, which is why it comes after
     * every define.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();
    /**
     * Mirror fields, written only in onLoad; before the first load the booleans are false and
     * every String is null.
     */
    public static boolean removeEGP = false;
    public static boolean disableLuckyFootDrops = false;
    public static String resistanceIngredient;
    public static String sunderiungIngredient;
    public static String absorptionIngredient;
    public static String hasteIngredient;
    public static String fatigueIngredient;
    public static String witherIngredient;
    public static String knowledgeIngredient;
    public static String knowledge2Ingredient;
    public static String luckIngredient;
    public static String vitalityIngredient;
    public static String grievousIngredient;
    public static String levitationIngredient;
    public static String flyingIngredient;
    public static String flying2Ingredient;
    public static String flying3Ingredient;
    /**
     * Base mirrors hold potion ids; unlike ingredients, they have no removal value.
     */
    public static String resistanceBase;
    public static String sunderiungBase;
    public static String absorptionBase;
    public static String hasteBase;
    public static String fatigueBase;
    public static String witherBase;
    public static String knowledgeBase;
    public static String knowledge2Base;
    public static String luckBase;
    public static String vitalityBase;
    public static String grievousBase;
    public static String levitationBase;
    public static String flyingBase;
    public static String flying2Base;
    public static String flying3Base;

    /**
     * Accepts only Strings. Since && binds tighter than ||, the test is marker OR (m_135830_ AND
     * registered item). "null" passes at once with no registry lookup. "minecraft:redstone" passes
     * m_135830_ first and is then looked up in the item registry. Because of this order, the
     * ResourceLocation constructor only sees strings that already passed m_135830_. A non-String
     * such as an Integer fails the instanceof check and returns false.
     */
    private static boolean validateItemName(final Object obj) {
        return obj instanceof final String itemName
                && (REMOVE_RECIPE.equals(itemName)
                    || ResourceLocation.m_135830_(itemName)
                      && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName)));
    }

    /**
     * Same chain as validateItemName without the removal marker, checked against the potion
     * registry, so "null" is accepted only if it names a registered potion.
     */
    private static boolean validatePotionName(final Object obj) {
        return obj instanceof final String potionName
            && ResourceLocation.m_135830_(potionName)
                && ForgeRegistries.POTIONS.containsKey(new ResourceLocation(potionName));
    }

    /**
     * Returns true for null, as any ingredient field holds before onLoad runs, for blank text such
     * as "  ", and for the marker "null". "minecraft:redstone" returns false. The null check must
     * come first so isBlank is never called on null.
     */
    public static boolean isEmpty(final String potionIngredient) {
        return potionIngredient == null
               || potionIngredient.isBlank()
               || REMOVE_RECIPE.equals(potionIngredient);
    }

    /**
     * Runs for each ModConfigEvent delivered to this mod's bus, which covers both the first load
     * and later reloads, so every mirror field is rewritten each time.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Each get() reads the spec's current value; the assignments do not depend on each other,
        // so their order does not matter.
        removeEGP = REMOVE_ENCHANTED_GOLDEN_APPLE.get();
        disableLuckyFootDrops = DISABLE_LUCKY_FOOT_DROPS.get();
        // Ingredient values may hold the "null" marker, since validateItemName lets it through;
        // callers are expected to test them with isEmpty.
        resistanceIngredient = RESISTANCE_INGREDIENT.get();
        sunderiungIngredient = SUNDERING_INGREDIENT.get();
        absorptionIngredient = ABSORPTION_INGREDIENT.get();
        hasteIngredient = HASTE_INGREDIENT.get();
        fatigueIngredient = FATIGUE_INGREDIENT.get();
        witherIngredient = WITHER_INGREDIENT.get();
        knowledgeIngredient = KNOWLEDGE_INGREDIENT.get();
        knowledge2Ingredient = KNOWLEDGE2_INGREDIENT.get();
        luckIngredient = LUCK_INGREDIENT.get();
        vitalityIngredient = VITALITY_INGREDIENT.get();
        grievousIngredient = GRIEVOUS_INGREDIENT.get();
        levitationIngredient = LEVITATION_INGREDIENT.get();
        flyingIngredient = FLYING_INGREDIENT.get();
        flying2Ingredient = FLYING2_INGREDIENT.get();
        flying3Ingredient = FLYING3_INGREDIENT.get();
        // Base values have all passed validatePotionName, so each one names a registered potion.
        resistanceBase = RESISTANCE_BASE.get();
        sunderiungBase = SUNDERING_BASE.get();
        absorptionBase = ABSORPTION_BASE.get();
        hasteBase = HASTE_BASE.get();
        fatigueBase = FATIGUE_BASE.get();
        witherBase = WITHER_BASE.get();
        knowledgeBase = KNOWLEDGE_BASE.get();
        knowledge2Base = KNOWLEDGE2_BASE.get();
        luckBase = LUCK_BASE.get();
        vitalityBase = VITALITY_BASE.get();
        grievousBase = GRIEVOUS_BASE.get();
        levitationBase = LEVITATION_BASE.get();
        flyingBase = FLYING_BASE.get();
        flying2Base = FLYING2_BASE.get();
        flying3Base = FLYING3_BASE.get();
    }
}
