// Stand-in for Forge's ForgeRegistries: the item and potion registries hold only the names that the
// host registers.
package net.minecraftforge.registries;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistries {

    public static final Registry ITEMS = new Registry(), POTIONS = new Registry();

    private ForgeRegistries() {
    }

    public static final class Registry {

        private final Set<ResourceLocation> keys = new HashSet<>();

        /**
         * Takes a name only; Forge's register also takes the object to register.
         */
        public void register(final String name) {
            keys.add(new ResourceLocation(name));
        }

        public boolean containsKey(final ResourceLocation key) {
            return keys.contains(key);
        }
    }
}
