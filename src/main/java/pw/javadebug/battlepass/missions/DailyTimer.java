package pw.javadebug.battlepass.missions;

import java.time.ZonedDateTime;

/**
 * Daily missions start over at midnight in the server's time zone.
 */
public class DailyTimer {

    public static ZonedDateTime now() {
        return ZonedDateTime.now();
    }

    /**
     * The next midnight in the zone; at 15:00 it gives 00:00 of the following day.
     */
    public ZonedDateTime getResetTime() {
        final ZonedDateTime now = now();
        return now.toLocalDate().plusDays(1).atStartOfDay(now.getZone());
    }
}
