// Stand-in for Bukkit's FileConfigurationOptions: the header written at the top of the file, and whether
// defaults are copied into it.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/** The header is always written. */
	public boolean copyHeader() {
		return true;
	}

	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
