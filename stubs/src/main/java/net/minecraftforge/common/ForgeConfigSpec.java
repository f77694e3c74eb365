// Stand-in for Forge's ForgeConfigSpec: the entries, their defaults and validators live in a
// night-config ConfigSpec, which does the correcting.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    static {
        // The file keeps the order in which the entries are defined.
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private CommentedConfig config;

    /**
     * Corrects a loaded config (missing or invalid values back to their defaults, each entry's
     * comment set) and keeps it for the values to read.
     */
    public void acceptConfig(final CommentedConfig loaded) {
        spec.correct(loaded);
        comments.forEach(loaded::setComment);
        config = loaded;
    }

    public static class Builder {

        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String comment;

        public Builder comment(final String entryComment) {
            comment = entryComment;
            return this;
        }

        public BooleanValue define(final String path, final boolean defaultValue) {
            return add(path, defaultValue, Boolean.class::isInstance, new BooleanValue(built, path));
        }

        public <T> ConfigValue<T> define(final String path, final T defaultValue, final Predicate<Object> validator) {
            return add(path, defaultValue, validator, new ConfigValue<>(built, path));
        }

        private <V> V add(final String path, final Object defaultValue, final Predicate<Object> validator, final V value) {
            built.spec.define(path, defaultValue, validator);
            if (comment != null) {
                built.comments.put(path, comment);
                comment = null;
            }
            return value;
        }

        /**
         * Returns the same instance on every call, and defines made after build still change it;
         * Forge builds a new spec each time.
         */
        public ForgeConfigSpec build() {
            return built;
        }
    }

    public static class ConfigValue<T> {

        private final ForgeConfigSpec owner;
        private final String path;

        ConfigValue(final ForgeConfigSpec owner, final String path) {
            this.owner = owner;
            this.path = path;
        }

        public T get() {
            if (owner.config == null) {
                throw new IllegalStateException("Cannot get config value " + path + " before the config is loaded");
            }
            return owner.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(final ForgeConfigSpec owner, final String path) {
            super(owner, path);
        }
    }
}
