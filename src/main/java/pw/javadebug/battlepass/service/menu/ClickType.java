package pw.javadebug.battlepass.service.menu;

import org.bukkit.event.inventory.InventoryAction;

/**
 * How a menu item was clicked, told from the inventory action of the click.
 */
public enum ClickType {
    LEFT,
    RIGHT,
    SHIFT,
    OTHER;

    /**
     * PICKUP_ALL is a plain left click, PICKUP_HALF a right click and MOVE_TO_OTHER_INVENTORY a
     * shift click. Every other action gives OTHER.
     */
    public static ClickType fromInventoryAction(final InventoryAction action) {
        switch (action) {
            case PICKUP_ALL:
                return LEFT;
            case PICKUP_HALF:
                return RIGHT;
            case MOVE_TO_OTHER_INVENTORY:
                return SHIFT;
            default:
                return OTHER;
        }
    }
}
