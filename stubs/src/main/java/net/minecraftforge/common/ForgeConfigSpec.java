// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Host replacement for Forge's config spec: a Builder collects ranged int and double values in
 * order, build freezes that list, and load reads one TOML file into them, defaulting or clamping
 * bad entries and rewriting the file; Forge instead loads specs through its own mod config system.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Host: reads the TOML file into the defined values. A missing entry or one of the wrong type
     * takes the default, a number outside its range is clamped into it. The file is written back,
     * with each value's comment, when it was missing or anything was corrected.
     */
    public void load(Path file) {
        CommentedConfig read = null;
        boolean rewrite = !Files.exists(file);
        if (!rewrite) {
            try (Reader in = Files.newBufferedReader(file)) {
                read = TomlFormat.instance().createParser().parse(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> v : values) {
            // The whole path is a single TOML key here, whereas Forge splits a dotted path into
            // nested tables.
            Object raw = read == null ? null : read.get(List.of(v.path));
            if (v.accept(raw, read != null, file)) rewrite = true;
        }
        if (rewrite) write(file);
    }

    private void write(Path file) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            List<String> key = List.of(v.path);
            out.set(key, v.value);
            List<String> lines = new ArrayList<>();
            for (String c : v.comment) lines.add(" " + c);
            lines.add(" Range: " + v.min + " ~ " + v.max);
            out.setComment(key, String.join("\n", lines));
        }
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) Files.createDirectories(parent);
            try (Writer w = Files.newBufferedWriter(file)) {
                TomlFormat.instance().createWriter().write(out, w);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only ranged int and double values can be defined; Forge's Builder also has sections through
     * push and pop, and other kinds of value.
     */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        /** The comment lines go with the next define. */
        public Builder comment(String... lines) {
            comment = lines.clone();
            return this;
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(path, takeComment(), def, min, max));
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(path, takeComment(), def, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private String[] takeComment() {
            String[] c = comment;
            comment = new String[0];
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        final String path;
        final String[] comment;
        final T def;
        final T min;
        final T max;
        T value;
        boolean loaded;

        ConfigValue(String path, String[] comment, T def, T min, T max) {
            this.path = path;
            this.comment = comment;
            this.def = def;
            this.min = min;
            this.max = max;
        }

        public T get() {
            if (!loaded) throw new IllegalStateException("config value " + path + " read before its config was loaded");
            return value;
        }

        /** The entry as a wide number (Double or Long), unclamped; null when it is not a usable number. */
        abstract Number widen(Object raw);

        /** The wide number clamped into [min, max]. */
        abstract T clamp(Number wide);

        /** Takes the file's entry (null when absent); returns whether it had to be corrected. */
        boolean accept(Object raw, boolean fileRead, Path file) {
            loaded = true;
            Number wide = widen(raw);
            if (wide == null) {
                value = def;
                if (fileRead) System.err.println("[config] " + file.getFileName() + ": " + path
                        + (raw == null ? " is missing" : " is not a valid value (" + raw + ")") + ", set to default " + def);
                return true;
            }
            value = clamp(wide);
            if (((Number) value).doubleValue() != wide.doubleValue()) {
                System.err.println("[config] " + file.getFileName() + ": " + path + " = " + raw
                        + " is outside " + min + " ~ " + max + ", corrected to " + value);
                return true;
            }
            return false;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String[] comment, double def, double min, double max) {
            super(path, comment, def, min, max);
        }

        @Override
        Number widen(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : null;
        }

        @Override
        Double clamp(Number wide) {
            return Math.max(min, Math.min(max, wide.doubleValue()));
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String[] comment, int def, int min, int max) {
            super(path, comment, def, min, max);
        }

        @Override
        Number widen(Object raw) {
            // a whole-number double such as 14.0 reads as the int 14
            return raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue()) ? n.longValue() : null;
        }

        @Override
        Integer clamp(Number wide) {
            return (int) Math.max(min, Math.min(max, wide.longValue()));
        }
    }
}
