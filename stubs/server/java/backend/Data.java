/*
 * The backend stand-in's data: each stubs/server/data/<name>.json is loaded once into memory as a gson tree;
 * the calls read it and store what the app submits into it (kept for the life of the process, not written back).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class Data {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final File dir;
	private final Map<String, JsonElement> loaded = new HashMap<String, JsonElement>();

	Data(File dir) {
		this.dir = dir;
	}

	/** stubs/server/data/<name>.json 的内容（可修改） */
	public synchronized JsonElement get(String name) {
		JsonElement e = loaded.get(name);
		if (e == null) {
			try {
				e = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8));
			} catch (IOException ex) {
				throw new IllegalStateException("no data file " + name, ex);
			}
			loaded.put(name, e);
		}
		return e;
	}

	public File file(String name) {
		return new File(dir, name);
	}
}
