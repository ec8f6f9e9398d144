/*
 * Drives the plug-in end to end: each test builds a console from a held item and grants, then
 * feeds it command lines, the word anvil or typed anvil text, and checks the text it returns. The
 * plugins folder is a new temporary folder per test, so each test's config.yml is written fresh
 * when the plug-in enables. Tests that build several consoles run them over that one folder, so a
 * later console reads what an earlier one saved.
 */
package me.zalrator.AnvilsColors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.server.v1_12_R1.Container;
import net.minecraft.server.v1_12_R1.ContainerAnvil;
import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job through the stand-in server's console, as it loads and enables the plug-in.
 */
public class MainTest
{
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * args[0] names the held Material; the rest are granted permission names, where "op" makes the
	 * player an operator.
	 */
	private org.bukkit.craftbukkit.Main console(String... args) throws Exception
	{
		return new org.bukkit.craftbukkit.Main(plugins.getRoot(), args);
	}

	@Test
	public void enablingSavesTheConfig() throws Exception
	{
		console("AIR");
		assertTrue(plugins.getRoot().toPath().resolve("AnvilsColors/config.yml").toFile().isFile());
	}

	@Test
	public void helpListsTheLinesThePlayerMayUse() throws Exception
	{
		String op = console("AIR", "op").line("/anvilscolors");
		// Splitting on "message:" yields one piece more than there are messages, so 7 means six
		// help lines for an op.
		assertEquals(7, op.split("message:").length);
		assertTrue(op.contains("/anvilscolors space (code): show or set the space code."));
		String show = console("AIR", "anvilscolors.show").line("/anvilscolors");
		assertTrue(show.contains("/anvilscolors show:") && !show.contains("/anvilscolors set"));
		assertFalse(console("AIR").line("/anvilscolors").contains("message:"));
	}

	@Test
	public void setSavesTheCodeForTheNextItemCommand() throws Exception
	{
		// With no code given, set only answers with its usage.
		assertTrue(console("AIR", "op").line("/anvilscolors set").contains("Usage: /anvilscolor set <code>"));
		assertTrue(console("AIR").line("/anvilscolors set #").contains("You do not have permission."));
		console("AIR", "op").line("/anvilscolors set #");
		// This new console reads the config file that the op's set saved, so # is the colour code
		// and #c becomes §c.
		assertTrue(console("DIAMOND_SWORD", "op").line("/anvilscolors item #cRed").contains("name=§cRed "));
	}

	@Test
	public void showGivesTheCode() throws Exception
	{
		assertTrue(console("AIR", "anvilscolors.show").line("/anvilscolors show").contains("The colour code is &."));
	}

	@Test
	public void itemNamesTheHeldItem() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("DIAMOND_SWORD", "op");
		assertTrue(console.line("/anvilscolor item &cRed_Sword").contains("name=§cRed Sword lore=null"));
		assertTrue(console.line("/anvilscolor item a b").contains("Usage: /anvilscolor item <name> (type \"_\" for a space)"));
		assertTrue(console("AIR", "op").line("/anvilscolors item x").contains("Hold an item in your main hand."));
	}

	@Test
	public void verificationKeepsOnlyGrantedCodesAndStripsBlockedWords() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("DIAMOND_SWORD", "anvilscolors.item", "anvilscolors.color.1");
		// The list is set on the live config without saving, so only this console's plug-in sees
		// the blocked word.
		console.plugin.getConfig().set("blocked", Collections.singletonList("bad"));
		// &1 is granted and becomes §1 both times, the 0 after the second stays, &a is not granted
		// and stays &a, BAD is removed despite its case, and _x gives " x".
		assertTrue(console.line("/anvilscolors item &1&10&aBAD_x").contains("name=§1§10&a x "));
		// The blocked list above was never saved, and this console's plug-in loads its own config
		// from the file.
		assertTrue(console("DIAMOND_SWORD", "op").line("/anvilscolors item &aBad").contains("name=§aBad "));
	}

	@Test
	public void loreAddsAndRemovesTheLastLine() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("DIAMOND_SWORD", "op");
		assertTrue(console.line("/anvilscolors lore remove").contains("This item has no lore."));
		console.line("/anvilscolors lore add one");
		assertTrue(console.line("/anvilscolors lore add &7Sharp").contains("lore=[one, §7Sharp]"));
		assertTrue(console.line("/anvilscolors lore remove").contains("lore=[one]"));
	}

	@Test
	public void spaceShowsAndSetsTheToken() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("DIAMOND_SWORD", "op");
		assertTrue(console.line("/anvilscolors space").contains("The space code is _."));
		assertTrue(console.line("/anvilscolors space a b").contains("Usage: /anvilscolor space (code)"));
		console.line("/anvilscolors space -");
		// With - as the space code, a-b names the item "a b".
		assertTrue(console.line("/anvilscolors item a-b").contains("name=a b "));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("AIR", "op");
		console.line("/anvilscolors show");
		Path config = plugins.getRoot().toPath().resolve("AnvilsColors/config.yml");
		// The edit relies on the file holding code: '&' written exactly so.
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("code: '&'", "code: '#'").getBytes(UTF_8));
		console.line("/anvilscolors reload");
		assertTrue(console.line("/anvilscolors show").contains("The colour code is #."));
	}

	@Test
	public void anvilOpensACustomAnvilForColourUsers() throws Exception
	{
		org.bukkit.craftbukkit.Main console = console("AIR", "anvilscolors.color.use", "anvilscolors.color.a");
		EntityPlayer entity = console.player.getHandle();
		// The console alone would leave a plain ContainerAnvil, so a CustomAnvil here means the
		// plug-in opened its own window.
		String opened = console.line("anvil");
		Container anvil = entity.activeContainer;
		assertTrue(anvil instanceof CustomAnvil);
		// Two pieces means the open packet for this window id was sent exactly once.
		assertEquals(2, opened.split("packet: open window " + anvil.windowId + " ").length);
		assertTrue(anvil.listeners.contains(entity));
		// &a is granted and becomes §a; &b is not, so it stays as typed.
		assertTrue(console.line("&aGreen&bBlue").contains("anvil name: §aGreen&bBlue"));

		org.bukkit.craftbukkit.Main plain = console("AIR");
		plain.line("anvil");
		assertEquals(ContainerAnvil.class, plain.player.getHandle().activeContainer.getClass());
	}
}
