/*
 * Ordered replacement values matched by index to PKeys; a value can be any object and is turned
 * into text when inserted.
 */
package pw.javadebug.battlepass.service.text;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PValues {

    private List<Object> values;

    private PValues(Object... values) {
        this.values = Arrays.asList(values);
    }

    public static PValues set(Object... values) {
        return new PValues(values);
    }

    public static PValues ignore() {
        return new PValues();
    }

    public void replace(String from, String to) {
        // Turns every value into its string form, so afterwards all values are Strings; a null
        // value here throws NullPointerException.
        this.values = this.getValues().stream().map(obj -> obj.toString().replace(from, to)).collect(Collectors.toList());
    }

    public void toLowerCase() {
        this.values = this.getValues().stream().map(obj -> obj.toString().toLowerCase()).collect(Collectors.toList());
    }

    public List<Object> getValues() {
        return values;
    }
}
