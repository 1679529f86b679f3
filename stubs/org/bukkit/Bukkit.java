// Stand-in for Bukkit's static access to the server: answers the stand-in server that runs.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new stub Server overwrites this, unlike Bukkit's setServer, which refuses a second
	 * server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
