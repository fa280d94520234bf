/*
 * Tests the plug-in through the stub Server, which acts as a text console. JUnit builds a new
 * instance for each test, so each test gets its own Server, output buffer and temporary plugins
 * folder. Each command line goes through run, and tests check the printed text or read the
 * plug-in's fields directly. Entity ids count up from 1 within a test, so "ignite 1" or "explode
 * 2" refers to the first or second entity spawned in that test.
 */
package me.apollo.instantmobremoval;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstantMobRemovalTest {
	@TempDir
	File plugins;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * The PrintStream flushes on each println, so output.toString() already holds every message
	 * when run reads it.
	 */
	Server server = new Server(new PrintStream(output, true));
	instantmobremovalmain plugin;

	@BeforeEach
	void enable() throws Exception {
		// load reads plugin.yml from the test classpath, builds the main class and calls onEnable.
		// enableWritesTheDefaultConfigAndLoadsIt shows that enabling writes
		// InstantMobRemoval/config.yml under the temp folder.
		plugin = (instantmobremovalmain) server.load(getClass().getClassLoader(), plugins);
	}

	String run(String... lines) {
		// Clearing first means the returned text holds only what these lines printed.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString();
	}

	boolean cancelled(String... lines) {
		// The stub prints ": cancelled" after each fired event that ends cancelled, so this is
		// true if any event from these lines was cancelled.
		return run(lines).contains("cancelled");
	}

	void configure(String yaml) throws Exception {
		// The whole file is replaced, and the stub reads absent keys as false or an empty list, so
		// every flag left out ends up false.
		Files.writeString(new File(plugins, "InstantMobRemoval/config.yml").toPath(), yaml);
		run("imr reload");
	}

	@Test
	void enableWritesTheDefaultConfigAndLoadsIt() {
		assertTrue(new File(plugins, "InstantMobRemoval/config.yml").exists());
		assertTrue(plugin.instantSunDeath && plugin.blockSpawnDay && !plugin.blockSpawnNight && plugin.creeperProtectDay && !plugin.creeperProtectNight);
		assertEquals(List.of("world"), plugin.worlds);
	}

	@Test
	void imrShowsTheReloadHintOnlyToAdmins() {
		String console = run("imr");
		assertTrue(console.contains("version 0.1") && console.contains("/imr reload"));
		assertEquals(console, run("imr any"));
		assertEquals(console, run("imr any thing"));
		// The player is entity 1, so "as 1 imr" runs the command as that player, and a stub Player
		// has no permissions.
		String player = run("spawn world player", "as 1 imr");
		assertTrue(player.contains("version 0.1") && !player.contains("/imr reload"));
	}

	@Test
	void reloadReplacesFlagsAndWorlds() throws Exception {
		configure("enabled-worlds: [world_nether, other]");
		assertFalse(plugin.instantSunDeath);
		assertEquals(List.of("world_nether", "other"), plugin.worlds);
	}

	@Test
	void hostileSpawnsInEnabledWorldsFollowTheFlagOfTheTime() throws Exception {
		assertTrue(cancelled("time 1000", "spawn world zombie"));
		assertFalse(cancelled("spawn world_nether zombie", "spawn world cow"));
		// The clock is still at 1000 from the first assertion, and the day flag is now false
		// because it is absent from the new config.
		configure("blockSpawning: {night: true}\nenabled-worlds: [world]");
		assertFalse(cancelled("spawn world zombie"));
		assertTrue(cancelled("time 13000", "spawn world spider"));
	}

	@Test
	void mobsCatchingFireByDayAreRemoved() {
		// The clock starts at 0, which checkForDay does not count as day, so the zombie (id 1) is
		// not removed yet.
		assertFalse(cancelled("spawn world zombie", "spawn world player", "ignite 1"));
		assertTrue(cancelled("time 1000", "ignite 1"));
		assertFalse(cancelled("ignite 2"));
		// Only the player is left, so zombie 1 was removed when its ignition was cancelled by day.
		assertEquals("2 player world\n", run("list"));
	}

	@Test
	void creeperBlastsFollowTheFlagOfTheTime() throws Exception {
		assertFalse(cancelled("spawn world creeper", "spawn world creeper", "explode 1"));
		assertTrue(cancelled("time 1000", "explode 1"));
		// Creeper 1 is gone by the time of the list, while creeper 2 remains.
		assertEquals("2 creeper world\n", run("list"));
		configure("disable-creeper-explosions: {night: true}");
		assertFalse(cancelled("explode 2"));
		assertTrue(cancelled("time 13000", "explode 2"));
	}

	@Test
	void explosionDamageIsCancelledUnderTheFlag() {
		assertTrue(cancelled("spawn world player", "time 1000", "damage 1 entity_explosion"));
		assertFalse(cancelled("damage 1 fall", "time 13000", "damage 1 entity_explosion"));
	}

	@Test
	void sweepRemovesHostileMobsFromEnabledWorldsOnlyByDay() throws Exception {
		configure("enabled-worlds: [world, missing]");
		// Ids run 1 zombie, 2 spider, 3 cow, 4 nether zombie. After 12059 ticks the clock wraps
		// from 13000 round to 1059, which is day.
		run("spawn world zombie", "spawn world spider", "spawn world cow", "spawn world_nether zombie", "time 13000", "tick 12059");
		assertTrue(run("list").contains("1 zombie"));
		// The extra tick makes the sweep run, and it removes the zombie and the spider but keeps
		// the cow and the nether zombie.
		assertEquals("3 cow world\n4 zombie world_nether\n", run("tick 1", "list"));
	}

	@Test
	void dayRunsFromTick1To12299() {
		World world = server.getWorld("world");
		for (long time : new long[] {0, 1, 12299, 12300}) {
			world.setTime(time);
			// Only 1 and 12299 count as day here; 0 and 12300 do not.
			assertEquals(time == 1 || time == 12299, plugin.checkForDay(world));
		}
	}

	@Test
	void enabledWorldsIgnoreCase() {
		assertTrue(plugin.CheckIfEnabledWorld("WORLD"));
		assertFalse(plugin.CheckIfEnabledWorld("world_nether"));
	}
}
