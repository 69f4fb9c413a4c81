// Stand-in for the Bukkit API's YamlConfiguration (YAML through SnakeYAML): only what this project calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        Map<String, Object> values = toMap();
        if (values.isEmpty()) {
            return "";
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return new Yaml(options).dump(values);
    }

    public void loadFromString(String contents) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        if (loaded == null) {
            return;
        }
        if (!(loaded instanceof Map)) {
            // Bukkit throws the checked InvalidConfigurationException here, while this throws an
            // unchecked exception.
            throw new IllegalArgumentException("Top level is not a map");
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) loaded).entrySet()) {
            set(String.valueOf(e.getKey()), e.getValue());
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            try {
                config.loadFromString(readAll(reader));
            } finally {
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            // Prints to standard error, where Bukkit logs through its server logger; runtime
            // errors such as YAML parse failures are also caught.
            System.err.println("Cannot load " + file);
            e.printStackTrace();
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(readAll(reader));
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load configuration from reader");
            e.printStackTrace();
        }
        return config;
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
