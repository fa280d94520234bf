// Bukkit API stand-in: a YAML config file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(File file) {
		try {
			root = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		try {
			Files.writeString(file.toPath(), new Yaml().dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// A dotted path walks nested sections.
	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	/**
	 * A missing or non-boolean value gives false with no fallback, unlike Bukkit, which first
	 * falls back to a default value.
	 */
	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}
}
