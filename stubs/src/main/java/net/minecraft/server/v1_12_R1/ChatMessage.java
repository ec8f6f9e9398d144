// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public class ChatMessage implements IChatBaseComponent
{
	private final String key;

	/**
	 * Args are dropped, unlike the server's ChatMessage, which keeps them.
	 */
	public ChatMessage(String key, Object... args)
	{
		this.key = key;
	}

	@Override
	public String toString()
	{
		return key;
	}
}
