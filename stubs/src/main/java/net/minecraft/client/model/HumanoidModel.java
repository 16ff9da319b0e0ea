// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/** The humanoid parts taken from a baked root; posing only sets rotations, nothing is drawn. */
public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    private final ModelPart head;
    private final ModelPart hat;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    public HumanoidModel.ArmPose f_102815_ = ArmPose.EMPTY;
    public HumanoidModel.ArmPose f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.hat = root.getChild("hat");
        this.f_102810_ = root.getChild("body");
        this.f_102811_ = root.getChild("right_arm");
        this.f_102812_ = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /** The humanoid mesh; deformation and yOffset only size and move the parts' boxes in the game, which are not kept here. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.addOrReplaceChild(name);
        }
        return mesh;
    }

    /** The game only reads the swim amount here; the stand-in has none. */
    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    /** Resets every part's rotation; the arm poses stay as the subclass set them. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (ModelPart part : new ModelPart[] {head, hat, f_102810_, f_102811_, f_102812_, rightLeg, leftLeg}) {
            // Vanilla sets these from head yaw, pitch and limb swing; here every angle stays zero.
            part.f_104203_ = 0.0F;
            part.f_104204_ = 0.0F;
            part.f_104205_ = 0.0F;
        }
    }

    public enum ArmPose {
        EMPTY, BLOCK, BOW_AND_ARROW, CROSSBOW_CHARGE, CROSSBOW_HOLD;
    }
}
