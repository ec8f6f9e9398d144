// Stand-in for the Minecraft server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends CommandSender
{
	PlayerInventory getInventory();
}
