// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The stand-in's item and block tags (vanilla's data packs are not read): tag id -> member ids. */
public final class TagTable {
    private static final Map<String, Set<String>> ITEM_TAGS = new HashMap<>();
    private static final Map<String, Set<String>> BLOCK_TAGS = new HashMap<>();

    static {
        ITEM_TAGS.put("c:ingots", Set.of("minecraft:iron_ingot", "minecraft:gold_ingot", "minecraft:copper_ingot",
                "minecraft:netherite_ingot"));
        BLOCK_TAGS.put("minecraft:shulker_boxes", Set.of("minecraft:shulker_box", "minecraft:red_shulker_box"));
        BLOCK_TAGS.put("minecraft:wooden_doors", Set.of("minecraft:oak_door"));
    }

    private TagTable() {
    }

    /** True if the tag lists the member id; an unknown tag or registry has no members. */
    public static boolean contains(TagKey<?> tag, @Nullable ResourceLocation memberId) {
        if (memberId == null) {
            return false;
        }
        Map<String, Set<String>> table = tableFor(tag.f_203867_());
        return table != null && table.getOrDefault(tag.f_203868_().toString(), Set.of()).contains(memberId.toString());
    }

    @Nullable
    private static Map<String, Set<String>> tableFor(ResourceKey<?> registry) {
        if (registry == Registries.f_256913_) {
            return ITEM_TAGS;
        }
        return registry == Registries.f_256747_ ? BLOCK_TAGS : null;
    }
}
