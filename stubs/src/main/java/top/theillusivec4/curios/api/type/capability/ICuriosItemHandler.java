// Stand-in for Curios (top.theillusivec4.curios), written for this project's host; not the library's code.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    /** The filled slots among the given ones. */
    List<SlotResult> findCurios(String... identifiers);

    /** Host: puts the stack in the slot; false when the slot is not the entity's or the slot's tag refuses the item. */
    boolean setStack(String identifier, ItemStack stack);

    /** Host: every slot with what it holds. */
    Map<String, ItemStack> getCurios();
}
