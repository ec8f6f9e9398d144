// Stand-in for the Minecraft server.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private ItemMeta meta = new ItemMeta()
	{
		private String name;
		private List<String> lore;

		public String getDisplayName()
		{
			return name;
		}

		public void setDisplayName(String name)
		{
			this.name = name;
		}

		public List<String> getLore()
		{
			return lore;
		}

		public void setLore(List<String> lore)
		{
			this.lore = lore;
		}
	};

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	/**
	 * Live meta, not Bukkit's copy; AIR gets one too, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta()
	{
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
		return true;
	}

	@Override
	public String toString()
	{
		return type + " name=" + meta.getDisplayName() + " lore=" + meta.getLore();
	}
}
