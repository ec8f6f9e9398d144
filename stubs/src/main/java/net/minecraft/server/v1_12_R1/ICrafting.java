// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public interface ICrafting
{
}
