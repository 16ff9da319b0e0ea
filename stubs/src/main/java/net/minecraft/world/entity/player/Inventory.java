// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A player's inventory as vanilla: slots 0-35 the main inventory (0-8 the hotbar), 36-39 the armour
 * (feet, legs, chest, head), 40 the offhand.
 */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    /** The selected hotbar slot (0-8). */
    public int selected;

    public Inventory(Player player) {
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public int m_6643_() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                return compartment.get(slot);
            }
            slot -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                compartment.set(slot, stack);
                return;
            }
            slot -= compartment.size();
        }
    }

    /**
     * Adds the stack to the main inventory: first onto stacks of the same item and tags, then into empty slots.
     * The stack's count drops by what was taken; true when some of it was taken, as vanilla.
     */
    public boolean add(ItemStack stack) {
        // In the game, a damaged stack goes only to an empty slot, and a creative player's untaken
        // stack is emptied with true returned.
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        // The game tops up the selected slot and the offhand first; here main slots go in order.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack held = items.get(i);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int room = Math.min(held.getMaxStackSize(), getMaxStackSize()) - held.m_41613_();
                int moved = Math.min(room, stack.m_41613_());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int moved = Math.min(stack.getMaxStackSize(), stack.m_41613_());
                items.set(i, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        return stack.m_41613_() < before;
    }

    /** Does nothing (the stand-in has no menus to update). */
    public void m_6596_() {
    }

    /** Number of items of the stack's kind (same item) in all slots. */
    public int countItem(net.minecraft.world.item.Item item) {
        int total = 0;
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_150930_(item)) {
                total += stack.m_41613_();
            }
        }
        return total;
    }
}
