// Stand-in for the Minecraft server.
package org.bukkit.event.inventory;

public enum InventoryType
{
	ANVIL, PLAYER
}
