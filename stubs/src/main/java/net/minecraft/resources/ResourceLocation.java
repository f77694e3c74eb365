// Stand-in for the game's ResourceLocation: only what the mod calls.
package net.minecraft.resources;

/**
 * A "namespace:path" name; the namespace is "minecraft" when none is given. As in the game, building
 * one from an invalid string throws.
 */
public record ResourceLocation(String namespace, String path) {

    public ResourceLocation(final String location) {
        this(location.indexOf(':') > 0 ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
        if (!m_135830_(location)) {
            // The game throws ResourceLocationException here rather than IllegalArgumentException.
            throw new IllegalArgumentException("Not a valid resource location: " + location);
        }
    }

    /**
     * The game's check that a string is a valid resource location: a namespace of [a-z0-9_.-] and
     * a path of [a-z0-9_.-/].
     */
    public static boolean m_135830_(final String location) {
        return location.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]*");
    }
}
