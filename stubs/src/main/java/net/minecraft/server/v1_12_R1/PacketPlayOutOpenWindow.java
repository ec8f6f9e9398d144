// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutOpenWindow implements Packet
{
	public final int windowId;
	private final String type;
	private final IChatBaseComponent title;
	private final int slots;

	public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title, int slots)
	{
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.slots = slots;
	}

	@Override
	public String toString()
	{
		// Console text; the server's packet defines no toString.
		return "open window " + windowId + " " + type + " \"" + title + "\" " + slots;
	}
}
