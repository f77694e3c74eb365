/*
 * Registers Config.SPEC as the common config when the host constructs the mod, under the active
 * mod id.
 */
package com.syteto.apotheosismix;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("apotheosismix")
public class ApotheosisMix {

    public ApotheosisMix() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
