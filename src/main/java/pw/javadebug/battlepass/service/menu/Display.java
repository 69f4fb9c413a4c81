/*
 * Maps a text layout of menu rows to inventory slot numbers. Each string is one row and each
 * character is one column, and getSlots collects the slots whose character matches.
 */
package pw.javadebug.battlepass.service.menu;

import com.google.common.collect.Lists;

import java.util.List;

public class Display {
    private String[] rows;

    public Display(String... rows) {
        this.rows = rows;
    }

    public int getAmountOfRows() {
        return rows.length;
    }

    public static Display create(String... rows) {
        return new Display(rows);
    }

    public List<Integer> getSlots(String str) {
        List<Integer> list = Lists.newArrayList();
        for(int x = 0; x < rows.length; x++) {
            for(int y = 0; y < rows[x].split("").length; y++) {
                if(rows[x].split("")[y].equals(str)) {
                    // Each row spans 9 slots, so for example '#' in rows "#.." and ".#." gives
                    // slots 0 and 10.
                    list.add(9*x+y);
                }
            }
        }
        return list;
    }
}
