// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

/** A named part of a mesh: its box's deformation and its child parts. */
public class PartDefinition {
    public final CubeDeformation deformation;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(CubeDeformation deformation) {
        this.deformation = deformation;
    }

    public PartDefinition addOrReplaceChild(String name, CubeDeformation deformation) {
        PartDefinition child = new PartDefinition(deformation);
        children.put(name, child);
        return child;
    }

    public ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake()));
        return new ModelPart(parts);
    }
}
