/*
 * Converts one raw command argument string into a typed value, each implementation choosing its
 * own conversion.
 */
package pw.javadebug.battlepass.service.commands.type;

public interface Type<T> {
    T read(String string);
}
