// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    /** Host: the id of the mod being constructed. */
    public String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String fileName = activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        configs.add(new ModConfig(type, spec, activeModId, fileName));
    }

    /** Host: every config registered so far, in order. */
    public List<ModConfig> getConfigs() { return Collections.unmodifiableList(configs); }
}
