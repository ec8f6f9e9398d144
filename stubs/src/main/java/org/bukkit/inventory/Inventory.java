// Stand-in for the Minecraft server.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory
{
	InventoryType getType();
}
