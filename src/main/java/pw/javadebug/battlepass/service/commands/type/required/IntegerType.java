/*
 * Parses a command argument as an int, returning -1 instead of throwing when the text is not a
 * plain run of digits or does not parse.
 */
package pw.javadebug.battlepass.service.commands.type.required;

import org.apache.commons.lang.StringUtils;

import pw.javadebug.battlepass.service.commands.type.Type;

public class IntegerType implements Type<Integer> {
    @Override
    public Integer read(String string) {
        if (!StringUtils.isNumeric(string)) {
            // A leading sign fails isNumeric, so "-5" yields -1 just as "abc" does.
            return -1;
        }
        // isNumeric accepts "" and values beyond the int range
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
