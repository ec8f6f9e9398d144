// Stand-in for the Minecraft server.
package org.bukkit;

public enum Material
{
	AIR, DIAMOND_SWORD
}
