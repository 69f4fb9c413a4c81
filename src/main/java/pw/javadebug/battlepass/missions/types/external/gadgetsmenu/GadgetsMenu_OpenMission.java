/*
 * Responds to a GadgetsMenu mystery box being opened by passing the player and the box's
 * MysteryBoxType to the inherited execute. The type object itself, not a string, is the matched
 * value and the "type" value.
 */
package pw.javadebug.battlepass.missions.types.external.gadgetsmenu;

import com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes.OpenMysteryBoxEvent;
import com.yapzhenyie.GadgetsMenu.utils.mysteryboxes.MysteryBoxType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class GadgetsMenu_OpenMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onOpenMysteryBox(OpenMysteryBoxEvent event) {
        final Player player = event.getPlayer();
        // The type comes from the selected box; a null type or player returns before execute is
        // called.
        final MysteryBoxType type = event.getSelectedMysteryBox().getMysteryBoxType();
        if (player == null || type == null) {
            return;
        }
        execute(player, type, (byte) 0x0, 1, PKeys.set("type"), PValues.set(type));
    }

}
