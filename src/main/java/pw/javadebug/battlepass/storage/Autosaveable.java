/*
 * Contract for anything AutoSave can persist on a timer through save().
 */
package pw.javadebug.battlepass.storage;

public  interface Autosaveable {
    public void save();
}
