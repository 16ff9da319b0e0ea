// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.event;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    public void accept(Supplier<? extends ItemLike> item) { }
    public ResourceKey<CreativeModeTab> getTabKey() { return null; }
}
