// Stand-in for the Bukkit API's ConfigurationSection: an in-memory section, paths separated by '.'.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A concrete class here, whereas Bukkit's ConfigurationSection is an interface implemented by
 * MemorySection.
 */
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final ConfigurationSection root;
    private final String fullPath;
    private ConfigurationSection defaults;

    // A root section.
    public ConfigurationSection() {
        this.root = this;
        this.fullPath = "";
    }

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.root = parent.root;
        this.fullPath = parent.fullPath.isEmpty() ? name : parent.fullPath + "." + name;
    }

    public ConfigurationSection getDefaults() {
        return root.defaults;
    }

    /**
     * Called on any section, this replaces the root's defaults; Bukkit offers setDefaults only on
     * the root Configuration.
     */
    public void setDefaults(ConfigurationSection defaults) {
        root.defaults = defaults;
    }

    // The value stored here, without the defaults.
    protected Object getOwn(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).getOwn(path.substring(dot + 1)) : null;
    }

    public Object get(String path) {
        Object value = getOwn(path);
        if (value == null && root.defaults != null && root.defaults != this) {
            value = root.defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    /**
     * Lists only keys stored here, whereas Bukkit also adds the defaults' keys when copyDefaults
     * is on.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    // Nested sections as LinkedHashMaps.
    public Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = sectionFor(path, true);
        String key = lastKey(path);
        ConfigurationSection created = new ConfigurationSection(section, key);
        section.map.put(key, created);
        return created;
    }

    public void set(String path, Object value) {
        ConfigurationSection section = sectionFor(path, value != null);
        if (section == null) {
            return;
        }
        String key = lastKey(path);
        if (value == null) {
            section.map.remove(key);
        } else if (value instanceof ConfigurationSection) {
            section.putMap(key, ((ConfigurationSection) value).toMap());
        } else if (value instanceof Map) {
            section.putMap(key, (Map<?, ?>) value);
        } else {
            section.map.put(key, value);
        }
    }

    private void putMap(String key, Map<?, ?> values) {
        ConfigurationSection child = new ConfigurationSection(this, key);
        map.put(key, child);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            child.set(String.valueOf(e.getKey()), e.getValue());
        }
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    // The section holding the last key of the path, made on the way when create.
    private ConfigurationSection sectionFor(String path, boolean create) {
        ConfigurationSection section = this;
        int start = 0;
        int dot;
        while ((dot = path.indexOf('.', start)) >= 0) {
            String key = path.substring(start, dot);
            Object child = section.map.get(key);
            if (!(child instanceof ConfigurationSection)) {
                if (!create) {
                    return null;
                }
                child = new ConfigurationSection(section, key);
                section.map.put(key, child);
            }
            section = (ConfigurationSection) child;
            start = dot + 1;
        }
        return section;
    }
}
