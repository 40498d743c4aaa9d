// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths are the field names, not the game's sound names.
 */
public class Component {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static volatile Map<String, String> lang;

    private final boolean literal;
    private final String text;
    private final Object[] args;

    private Component(boolean literal, String text, Object[] args) {
        this.literal = literal; this.text = text; this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(false, key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(false, key, args == null ? new Object[0] : args.clone()); }
    public static Component m_237113_(String text) { return new Component(true, text, new Object[0]); }

    /**
     * Looks the key up only in en_us.json files found on the classpath, whatever language is
     * chosen, unlike the game client, which uses the selected language; an unknown key prints as
     * itself.
     */
    public String getString() {
        if (literal) return text;
        String format = lang().getOrDefault(text, text);
        Matcher m = PLACEHOLDER.matcher(format);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep;
            if ("%".equals(m.group(2))) rep = "%";
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                rep = i >= 0 && i < args.length ? argString(args[i]) : m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String argString(Object a) { return a instanceof Component c ? c.getString() : String.valueOf(a); }

    private static Map<String, String> lang() {
        Map<String, String> l = lang;
        if (l == null) {
            synchronized (Component.class) {
                if (lang == null) lang = loadLang();
                l = lang;
            }
        }
        return l;
    }

    private static Map<String, String> loadLang() {
        Map<String, String> map = new HashMap<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Component.class.getClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                try {
                    if ("file".equals(url.getProtocol())) {
                        readAssets(Path.of(url.toURI()), map);
                    } else if ("jar".equals(url.getProtocol())) {
                        JarURLConnection conn = (JarURLConnection) url.openConnection();
                        Path jar = Path.of(conn.getJarFileURL().toURI());
                        try (FileSystem fs = FileSystems.newFileSystem(jar, Collections.emptyMap())) {
                            readAssets(fs.getPath("/assets"), map);
                        }
                    }
                } catch (Exception e) {
                    System.err.println("[Component] could not read lang files under " + url + ": " + e);
                }
            }
        } catch (IOException e) {
            System.err.println("[Component] could not list assets: " + e);
        }
        return map;
    }

    private static void readAssets(Path assets, Map<String, String> map) throws IOException {
        if (!Files.isDirectory(assets)) return;
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang").resolve("en_us.json");
                if (!Files.isRegularFile(file)) continue;
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject obj = JsonParser.parseReader(r).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) map.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    /**
     * Equality covers only kind, key or text and arguments, since this stub keeps no style or
     * sibling components, which the game's components also compare.
     */
    @Override public boolean equals(Object o) {
        return this == o || (o instanceof Component c && c.literal == literal && c.text.equals(text) && Arrays.equals(c.args, args));
    }
    @Override public int hashCode() { return Objects.hash(literal, text, Arrays.hashCode(args)); }
    @Override public String toString() { return getString(); }
}
