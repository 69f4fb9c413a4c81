/*
 * Responds to a GadgetsMenu mystery gift by passing its sender, not the recipient, to the
 * inherited execute with the fixed value "none" and ignored keys and values.
 */
package pw.javadebug.battlepass.missions.types.external.gadgetsmenu;

import com.yapzhenyie.GadgetsMenu.api.events.mysteryboxes.PlayerSendMysteryGiftEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class GadgetsMenu_SendGiftMission extends MissionExecutor {

    @EventHandler(ignoreCancelled = true)
    public void onPlayerSendMysteryGift(PlayerSendMysteryGiftEvent event) {
        // Only the sender is read from the event, so the receiving player is never credited by
        // this handler.
        final Player player = event.getSender();
        if (player == null) {
            return;
        }
        execute(player, "none", (byte) 0x0, 1, PKeys.ignore(), PValues.ignore());
    }

}
