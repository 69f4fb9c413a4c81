/*
 * Credits a player who hosts a StrikePractice PvP event with one unit of progress, keyed and
 * labelled by the hosted event's name.
 */
package pw.javadebug.battlepass.missions.types.external.strikepractice;

import ga.strikepractice.events.PlayerHostEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import pw.javadebug.battlepass.missions.MissionExecutor;
import pw.javadebug.battlepass.service.text.PKeys;
import pw.javadebug.battlepass.service.text.PValues;

public class StrikePractice_HostEventMission extends MissionExecutor {

   @EventHandler(ignoreCancelled = true)
   public void onPlayerHost(PlayerHostEvent event) {
      // Only hosts that are Players are credited. Any other host is skipped before the cast, so
      // the cast cannot fail.
      if (event.getHost() == null || !(event.getHost() instanceof Player)) return;
      Player host = (Player) event.getHost();
      // The hosted event's name is passed through unchecked as the "event" placeholder.
      String eventName = event.getPvPEventName();
      this.execute(host, eventName, (byte) 0, 1, PKeys.set("event"), PValues.set(eventName));
   }
}
