/*
 * Each test starts a fresh server in its own temporary folder and joins three players: alice as
 * op, bob with no rights and carol with only meltalia.use. It then asserts on the exact lines each
 * sender received (chat, teleports, menus, sounds, items). The helpers clear a sender's received
 * list before acting, so an assertion sees only what that one step produced. config.yml is edited
 * as plain text between steps, and the plug-in only sees it again after /vip reload or a new
 * server.
 */
package MeltaLia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts MeltaLia from plugin.yml on the stand-in server and drives it as players and the console do. */
public class MeltaLiaTest {
	/**
	 * Every plug-in message begins with this, after the "chat: " that CommandSender.sendMessage
	 * adds.
	 */
	private static final String PREFIX = "chat: §7[§eMeltaLia§7] ";
	/**
	 * new char[59] holds 59 NUL characters, each replaced by a space, so this is "chat: " followed
	 * by 59 spaces: the blank line the plug-in sends eight times before a setlobby answer or a
	 * welcome.
	 */
	private static final String BLANK = "chat: " + new String(new char[59]).replace('\0', ' ');
	/**
	 * Title of the menu inventory as it appears in the "open:" and "close:" lines.
	 */
	private static final String MENU = "§7[§eVIPLobby§7]";

	/**
	 * A new empty root for every test, so config.yml is written anew and no test sees another's
	 * edits.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	/**
	 * Server.load places the data folder at plugins/ plus the name from plugin.yml, so this path
	 * holds only while that name is MeltaLia.
	 */
	private File config;

	@Before
	public void start() throws Exception {
		// Constructing a Server points Bukkit.server at it, so load must come after construction
		// and the plug-in always sees the newest server.
		server = new Server(folder.getRoot());
		server.load();
		config = new File(folder.getRoot(), "plugins/MeltaLia/config.yml");
		// "join alice op" gives op true with an empty permission list, while "join carol
		// meltalia.use" gives op false with the list [meltalia.use].
		server.run("join alice op");
		server.run("join bob");
		server.run("join carol meltalia.use");
	}

	/** Runs a session line and answers what its sender received. */
	private List<String> run(String line) throws Exception {
		// A line starting with "/" is the console's, and otherwise the first word names the
		// player, so "bob /vip" answers bob; an unjoined name gives null and fails at clear.
		CommandSender sender = line.startsWith("/") ? server.console : server.getPlayer(line.split(" ")[0]);
		sender.received.clear();
		server.run(line);
		// This is the sender's live list, so a later run or click for the same sender empties it.
		return sender.received;
	}

	private InventoryClickEvent click(String name, int slot) throws Exception {
		Player player = server.getPlayer(name);
		// Clears first so the caller sees only this click's output, and returns the event so
		// isCancelled can be checked.
		player.received.clear();
		return server.click(player, slot);
	}

	private String configText() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), UTF_8);
	}

	private void edit(String from, String to) throws Exception {
		// String.replace changes every match, and a text with no match is written back unchanged
		// without any failure.
		Files.write(config.toPath(), configText().replace(from, to).getBytes(UTF_8));
	}

	@Test
	public void enableWritesHeaderAndDefaultsAndKeepsValuesOnTheNextStart() throws Exception {
		String text = configText();
		assertTrue(text.startsWith("# Please don't remove this line\n"));
		for (String value : asList("HelpHeader:", "NotEnable:", "Lobby3ItemName:", "EnableLobby3: true", "ItemON: true", "Z: z")) {
			assertTrue(value, text.contains(value));
		}
		edit("Successfully reloadet Plugin", "Reloaded by hand");
		// A second server in the same folder loads the edited file, and save only fills in missing
		// defaults, so the hand-edited value survives.
		new Server(folder.getRoot()).load();
		assertTrue(configText().contains("Reloaded by hand"));
		assertFalse(configText().contains("Successfully reloadet Plugin"));
	}

	@Test
	public void vipShowsTheHelpPage() throws Exception {
		List<String> help = run("bob /vip");
		assertEquals(5, help.size());
		assertEquals("chat: §7#---- §7[§eMeltaLia§7] §7----#", help.get(0));
		assertEquals("chat: §7- §e/vip setlobby 1,2,3 : §7Sets the position of the MeltaLia. §cOnly OP", help.get(4));
	}

	@Test
	public void reloadReadsHandEditsForOpsOnly() throws Exception {
		edit("Successfully reloadet Plugin", "Reloaded by hand");
		// The console is created with op true, so it passes the reload check that bob fails.
		assertEquals(asList(PREFIX + "§6Reloaded by hand§7!"), run("/vip reload"));
		assertEquals(asList(PREFIX + "§4You don't have Permissions to reload this Plugin!"), run("bob /vip reload"));
	}

	@Test
	public void setlobbyStoresAndSavesThePlayersPlace() throws Exception {
		// move changes the location silently, and setlobby then saves that place; "70" is stored
		// as 70.0.
		server.run("alice move world_nether 10.5 70 -3");
		List<String> said = run("alice /vip setlobby 2");
		assertEquals(nCopies(8, BLANK), said.subList(0, 8));
		assertEquals(asList(PREFIX + "§6MeltaLia '2' was set at your Position§7!"), said.subList(8, said.size()));
		// Reads the file through a separate configuration, proving setlobby wrote it to disk and
		// not just into memory.
		FileConfiguration saved = new FileConfiguration();
		saved.load(config);
		assertEquals("world_nether", saved.getString("MeltaLia.Lobby2.Location.World"));
		assertEquals(10.5, saved.getDouble("MeltaLia.Lobby2.Location.X"), 0);
		assertEquals(70, saved.getDouble("MeltaLia.Lobby2.Location.Y"), 0);
		assertEquals(-3, saved.getDouble("MeltaLia.Lobby2.Location.Z"), 0);
	}

	@Test
	public void setlobbyRefusesWithoutNumberFromConsoleAndForNonOps() throws Exception {
		assertEquals(asList(PREFIX + "§cAn argument is missing ! Try : /vip setlobby 1,2,3"), run("alice /vip setlobby"));
		assertEquals(asList(PREFIX + "§4This command can not be executed in the console!"), run("/vip setlobby 3"));
		assertEquals(asList(PREFIX + "§4You don't have Permissions to set the MeltaLia!"), run("bob /vip setlobby 1"));
		// Lobby 4 makes the plug-in return false, so Command.execute sends the plugin.yml usage
		// with <command> replaced by the label vip.
		assertEquals("another number shows the usage", asList("chat: /vip [reload | setlobby 1,2,3]"), run("alice /vip setlobby 4"));
	}

	@Test
	public void meltaliaOpensTheMenu() throws Exception {
		// Inventory.toString prints the title, then for each filled slot its index, type, amount
		// and display name; here only slots 1, 4 and 7 are filled.
		assertEquals(asList("open: " + MENU + " | 1 GOLD_NUGGET x1 §6Lobby1 | 4 GLOWSTONE_DUST x1 §6Lobby2 | 7 GOLD_INGOT x1 §6Lobby3"),
				run("carol /meltalia"));
	}

	@Test
	public void meltaliaRefusesWithoutPermissionAndFromConsole() throws Exception {
		assertEquals(asList(PREFIX + "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!"), run("bob /meltalia"));
		assertEquals(asList(PREFIX + "§4This command can not be executed in the console!"), run("/meltalia"));
	}

	@Test
	public void clickTeleportsToEachLobbyWithItsWelcome() throws Exception {
		// Written as Location.toString prints them (70 becomes 70.0), so the same text serves both
		// the move command and the expected teleport line.
		String[] places = {"world_nether 10.5 70.0 -3.0", "world 100.0 65.0 200.0", "world_the_end -20.0 50.0 40.25"};
		int[] slots = {1, 4, 7};
		for (int n = 0; n < 3; n++) {
			server.run("alice move " + places[n]);
			server.run("alice /vip setlobby " + (n + 1));
		}
		for (int n = 0; n < 3; n++) {
			run("carol /meltalia");
			// The click on a lobby item is cancelled so the item stays in the menu.
			assertTrue(click("carol", slots[n]).isCancelled());
			List<String> expected = new ArrayList<String>();
			expected.add("teleport: " + places[n]);
			expected.addAll(nCopies(8, BLANK));
			expected.add("close: " + MENU);
			expected.add(PREFIX + "§6Welcome to the MeltaLia§7.§7 carol");
			expected.add("bossbar: §7[§eMeltaLia§7] §6Welcome to the MeltaLia§7.§7 carol (6 s)");
			expected.add("sound: CAT_MEOW at " + places[n]);
			expected.add("item: slot 4 PAPER x1 §6Welcome to the MeltaLia§7. [§7You are in the MeltaLia]");
			assertEquals(expected, server.getPlayer("carol").received);
		}
	}

	@Test
	public void clickHonoursSwitchesOffAndDisabledLobbies() throws Exception {
		// Every "...ON: true" is switched, including ItemON: true.
		edit("ON: true", "ON: false");
		edit("EnableLobby3: true", "EnableLobby3: false");
		// The plug-in keeps its config in memory, so the edits only take effect after reload.
		run("/vip reload");
		run("carol /meltalia");
		click("carol", 1);
		List<String> said = server.getPlayer("carol").received;
		assertEquals(asList("teleport: world 0.0 0.0 0.0", "close: " + MENU), asList(said.get(0), said.get(said.size() - 1)));
		// A full welcome is fourteen lines (teleport, eight blanks, close, then chat, bossbar,
		// sound and item). Ten lines with close last means none of the last four were sent.
		assertEquals(10, said.size());
		run("carol /meltalia");
		assertTrue(click("carol", 7).isCancelled());
		assertEquals(asList(PREFIX + "§cLobby is not Enable!", "close: " + MENU), server.getPlayer("carol").received);
	}

	@Test
	public void clickRefusesWithoutPermissionAndIgnoresEmptyOutsideAndOtherInventories() throws Exception {
		run("carol /meltalia");
		// Slot 0 is empty and -999 is outside the window, so the event carries a null item: the
		// click is cancelled but nothing is sent.
		for (int slot : new int[] {0, -999}) {
			assertTrue(click("carol", slot).isCancelled());
			assertEquals(new ArrayList<String>(), server.getPlayer("carol").received);
		}
		// bob gets carol's menu object without running /meltalia, so only the click handler's
		// permission check can stop him.
		server.getPlayer("bob").openInventory(server.getPlayer("carol").getOpenInventory());
		assertTrue(click("bob", 1).isCancelled());
		assertEquals(asList(PREFIX + "§cYou don't have Permissions for the MeltaLia. Please buy VIP§7!"), server.getPlayer("bob").received);
		// alice has no menu open, so the click lands in her own 36-slot inventory.
		assertFalse("alice's own inventory is left alone", click("alice", 4).isCancelled());
	}
}
