package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in as the stand-in server does. All tests use the default config's spots, since
 * Locations is one per JVM.
 */
class ConvoyTest
{
	private static final String CREDIT = "§6Convoy §3was created by §6SampleAuthor";
	@TempDir
	File plugins;
	private StandInServer server;
	private JavaPlugin plugin;
	private Player watcher;
	/**
	 * Broadcasts the watcher has received, each stored as "tick text" with the leading colour
	 * codes cut off; note fills it.
	 */
	private final List<String> log = new ArrayList<>();
	/**
	 * Ticks let pass so far; enable does not reset it, so a test that enables twice sets it back
	 * to 0 itself.
	 */
	private int tick;

	/**
	 * The config is written before the load so that onEnable reads it, and the watcher joins
	 * before the load because a broadcast reaches only players already known.
	 */
	private void enable(String config) throws Exception
	{
		File file = new File(plugins, "Convoy/config.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), config);
		server = new StandInServer(plugins);
		watcher = server.player("watcher");
		plugin = server.load(new File("target/classes").toURI().toURL());
	}

	private Block spot(int x)
	{
		return Bukkit.getWorld("world").getBlockAt(x, 64, -5);
	}

	private long chests()
	{
		return IntStream.of(10, 12, 14, 16).filter(x -> spot(x).getType() == Material.CHEST).count();
	}

	private PlayerInteractEvent click(Player player, Block block) throws Exception
	{
		return click(player, Action.RIGHT_CLICK_BLOCK, block);
	}

	private PlayerInteractEvent click(Player player, Action action, Block block) throws Exception
	{
		PlayerInteractEvent event = new PlayerInteractEvent(player, action, block);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** Lets the ticks pass one by one, noting each broadcast with its tick. */
	private void runTo(int end)
	{
		// Steps one tick at a time so that each message is tagged with the tick it appeared on; a
		// single runTicks(end - tick) would tag them all with end.
		while (tick < end)
		{
			Bukkit.getScheduler().runTicks(1);
			tick++;
			note();
		}
	}

	private void note()
	{
		while (log.size() < watcher.messages.size())
		{
			// The greedy pattern drops everything up to the last §6, so "§6Chests refilled!" seen
			// at tick 900 is logged as "900 Chests refilled!".
			log.add(tick + " " + watcher.messages.get(log.size()).replaceAll(".*§6", ""));
		}
	}

	@Test
	void enableWritesTheDefaultsBesideTheOwnValuesAndAnswersTheCommand() throws Exception
	{
		enable("minnumberofchests: 1\n");
		String written = Files.readString(new File(plugins, "Convoy/config.yml").toPath());
		assertTrue(written.contains("minnumberofchests: 1"), written);
		assertTrue(written.contains("maxnumberofchests: 3") && written.contains("schedular:") && written.contains("blade:"), written);
		server.run("as bob convoy");
		assertEquals(List.of(CREDIT), server.player("bob").messages);
	}

	@Test
	void refillPlacesChestsOnConfiguredSpotsAndClearsTheLastRound() throws Exception
	{
		enable("minnumberofchests: 2\nmaxnumberofchests: 3\n");
		for (int i = 0; i < 10; i++)
		{
			server.run("convoy refill");
			// Staying within 2 to 3 over ten rounds shows that each refill clears the last round's
			// chests first; otherwise the count would grow.
			assertTrue(chests() >= 2 && chests() <= 3, "chests: " + chests());
		}
		assertEquals("§6Chests refilled!", watcher.messages.get(0));
		assertEquals(10, watcher.messages.size());
	}

	@Test
	void creditMessageForNoArgumentAnUnknownOneOrNoPermission() throws Exception
	{
		enable("");
		server.run("op alice");
		server.run("as alice convoy");
		server.run("as alice convoy foo");
		// bob is not op, so refill is refused with the credit: no chests appear and nothing is
		// broadcast.
		server.run("as bob convoy refill");
		assertEquals(List.of(CREDIT, CREDIT), server.player("alice").messages);
		assertEquals(List.of(CREDIT), server.player("bob").messages);
		assertEquals(0, chests());
		assertTrue(watcher.messages.isEmpty());
	}

	@Test
	void clickOnAPlacedChestGivesLootOnce() throws Exception
	{
		enable("minnumberofchests: 1\nmaxnumberofchests: 1\nminnumberofitems: 2\nmaxnumberofitems: 3\n");
		server.run("convoy refill");
		Block chest = IntStream.of(10, 12, 14, 16).mapToObj(this::spot).filter(b -> b.getType() == Material.CHEST).findFirst().get();
		Player alice = server.player("alice");
		// This is the stub's live contents list, so its size follows every later click.
		List<?> items = alice.getInventory().contents;

		assertFalse(click(alice, Action.LEFT_CLICK_BLOCK, chest).isCancelled());
		assertEquals(Material.CHEST, chest.getType());
		assertTrue(items.isEmpty());
		assertTrue(click(alice, chest).isCancelled());
		assertTrue(items.size() >= 2 && items.size() <= 3, items.toString());
		assertEquals(Material.AIR, chest.getType());
		int got = items.size();
		// A new chest on a spot already looted gives nothing, and a chest off the spots (below) is
		// ignored too.
		chest.setType(Material.CHEST);
		assertFalse(click(alice, chest).isCancelled());
		assertEquals(got, items.size());

		Block other = Bukkit.getWorld("world").getBlockAt(0, 64, 0);
		other.setType(Material.CHEST);
		assertFalse(click(alice, other).isCancelled());
		assertEquals(Material.CHEST, other.getType());
		assertEquals(got, items.size());
	}

	@Test
	void timerCountsDownRefillsAndStartsAgainAndARefillLeavesOneCountdown() throws Exception
	{
		enable("schedular:\n  enabled: true\n  delay: 45\n");
		runTo(1200);
		server.run("convoy refill");
		// Logs the refill's broadcast now, tagged 1200; if runTo logged it instead, it would be
		// tagged 1201.
		note();
		runTo(2100);
		// 45 s is 900 ticks: marks come at 30 s left (tick 300), at 10 s and 5 s, then every
		// second up to the refill at 900, and the countdown restarts. The manual refill at 1200
		// restarts it again, so the next cycle ends at 2100, and no mark of the cycle due at 1800
		// appears.
		assertEquals("300 30 seconds, 700 10 seconds, 800 5 seconds, 820 4 seconds, 840 3 seconds, 860 2 seconds, 880 1 second, 900 Chests refilled!, "
				+ "1200 30 seconds, 1200 Chests refilled!, "
				+ "1500 30 seconds, 1900 10 seconds, 2000 5 seconds, 2020 4 seconds, 2040 3 seconds, 2060 2 seconds, 2080 1 second, 2100 Chests refilled!",
				String.join(", ", log));
	}

	@Test
	void countdownMarksAtTheEdges() throws Exception
	{
		enable("schedular:\n  enabled: true\n  delay: 1\n");
		runTo(20);
		assertEquals(List.of("20 Chests refilled!"), log);

		log.clear();
		// The second enable builds a new server and scheduler, whose ticks start again from 0.
		tick = 0;
		enable("schedular:\n  enabled: true\n  delay: 601\n");
		runTo(601 * 20);
		// 601 s is 12020 ticks; after one second 600 s are left, which gives the first mark "10
		// minutes" at tick 20, and the eleventh line is the refill.
		assertEquals(11, log.size());
		assertEquals("20 10 minutes", log.get(0));
		assertEquals("12020 Chests refilled!", log.get(10));
	}

	@Test
	void disableRemovesTheChestsAndFewerSpotsThanAskedFillThemAll() throws Exception
	{
		enable("minnumberofchests: 10\nmaxnumberofchests: 10\n");
		server.run("convoy refill");
		assertEquals(4, chests());
		plugin.onDisable();
		assertEquals(0, chests());
	}

	@Test
	void lootLinesAndComplexItemsReachThePlayerAndBadOnesAreSkipped() throws Exception
	{
		enable("""
				locations:
				- "bad,1,2"
				- "10,64,-5"
				- "12,64,-5"
				- "14,64,-5"
				- "16,64,-5"
				loot:
				- DIAMOND:3:0>>2
				- BREAD:1:0>>0
				- STONE:1:0>>1
				- DIAMOND:x:0>>1
				minnumberofchests: 1
				maxnumberofchests: 1
				minnumberofitems: 50
				maxnumberofitems: 50
				complexloot:
				  sword:
				    name: §eSword
				    lore:
				    - Old
				    amount: 2
				    data: 1
				    enchantment:
				    - DURABILITY:5
				    material: DIAMOND_SWORD
				    chance: 1
				  baddata:
				    material: DIAMOND
				    data: abc
				  nolevel:
				    material: DIAMOND
				    enchantment:
				    - DURABILITY
				  unknown:
				    material: STONE
				""");
		server.run("convoy refill");
		Player alice = server.player("alice");
		for (int x : new int[] {10, 12, 14, 16})
		{
			click(alice, spot(x));
		}
		List<String> items = alice.getInventory().contents.stream().map(Object::toString).sorted().toList();
		String blade = "DIAMOND_SWORD x1 data 0 \"§bConvoy Blade\" [Taken from a convoy] {DURABILITY=5, DAMAGE_ALL=2}";
		// Sorting the text makes drop order irrelevant. BREAD with >>0, STONE (absent from the
		// stub's Material), and the lines or sections whose amount, data or enchantment level do
		// not parse yield nothing.
		assertEquals(List.of("DIAMOND x3 data 0", "DIAMOND x3 data 0", blade, blade, "DIAMOND_SWORD x2 data 1 \"§eSword\" [Old] {DURABILITY=5}"), items);
	}
}
