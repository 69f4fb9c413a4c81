/*
 * Passes a command argument through unchanged as its string value.
 */
package pw.javadebug.battlepass.service.commands.type.required;

import pw.javadebug.battlepass.service.commands.type.Type;

public class DynamicStringType implements Type<String> {
    @Override
    public String read(String source) {
        return source;
    }
}
