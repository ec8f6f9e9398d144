/*
 * Replaces the server's normal anvil with a CustomAnvil container for players who hold the
 * anvilscolors.color.use permission. The usual anvil open is cancelled. The client is then sent an
 * open-window packet, and the player's active container is swapped in under that packet's window
 * id.
 */
package me.zalrator.AnvilsColors;

import net.minecraft.server.v1_12_R1.ChatMessage;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PacketPlayOutOpenWindow;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class AnvilOpen implements Listener
{
	@EventHandler
	public void onAnvilOpen(InventoryOpenEvent event)
	{
		if (event.getInventory().getType() == InventoryType.ANVIL && event.getPlayer().hasPermission("anvilscolors.color.use"))
		{
			// Cancelling stops the stock anvil container from opening, so only the CustomAnvil
			// built below becomes the player's active window.
			event.setCancelled(true);
			EntityPlayer p = ((CraftPlayer) event.getPlayer()).getHandle();
			CustomAnvil customAnvil = new CustomAnvil(p, (Player) event.getPlayer());
			// One id is drawn from the player's counter and used for both the packet and the
			// container, so the client's window and the server's container refer to the same
			// window.
			int nextContainer = p.nextContainerCounter();
			p.playerConnection.sendPacket(new PacketPlayOutOpenWindow(nextContainer, "minecraft:anvil", new ChatMessage("Repairing"), 0));
			p.activeContainer = customAnvil;
			// The container takes the id sent in the packet, so the client's clicks in that window
			// are matched to this container.
			p.activeContainer.windowId = nextContainer;
			// Registering the player as a listener lets slot changes in the custom container be
			// sent to that player's client.
			p.activeContainer.addSlotListener(p);

		}

	}
}
