/*
 * Ordered placeholder names that Text pairs by index with PValues; ignore() gives an empty list.
 */
package pw.javadebug.battlepass.service.text;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PKeys {

    private List<String> keys;

    private PKeys(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    public static PKeys set(String... keys) {
        return new PKeys(keys);
    }

    public static PKeys ignore() {
        return new PKeys();
    }

    public void toLowerCase() {
        // Lowercases the names, so a template must then use lowercase placeholders such as
        // %level%.
        this.keys = this.getKeys().stream().map(String::toLowerCase).collect(Collectors.toList());
    }

    public List<String> getKeys() {
        return keys;
    }
}
