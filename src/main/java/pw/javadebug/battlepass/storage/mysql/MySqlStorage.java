/*
 * Stores each user as one row of a prefixed players table in MySQL, keyed by the UUID string.
 * Missions and queued rewards are kept as the encoded strings built by Storage. init must be
 * called before any other method: it builds the connection pool, fixes the table prefix and
 * creates the table if it is missing. A failed load throws IllegalStateException, while failed
 * saves and table creation only print the stack trace.
 */
package pw.javadebug.battlepass.storage.mysql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.function.Function;

import pw.javadebug.battlepass.BattlePlugin;
import pw.javadebug.battlepass.objects.User;
import pw.javadebug.battlepass.service.file.File;
import pw.javadebug.battlepass.storage.Storage;

public class MySqlStorage extends Storage {
    private MySqlConnectionFactory connectionFactory;

    /**
     * Set in init, so any query made before init fails; the lambda reads the prefix from the file
     * on each call, not once.
     */
    private Function<String, String> statementProcessor;

    private static final String SELECT = "SELECT * FROM `%prefix%players` WHERE `header`=?";

    /**
     * Upsert: header is the primary key, so saving a UUID that already has a row overwrites every
     * other column with the new values instead of failing.
     */
    private static final String INSERT = "INSERT INTO `%prefix%players` (header, isPremium, tier, exp, missions, queuedRewards) VALUES (?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE `header`=VALUES(header), `isPremium`=VALUES(isPremium), `tier`=VALUES(tier), `exp`=VALUES(exp), `missions`=VALUES(missions), `queuedRewards`=VALUES(queuedRewards)";

    public MySqlStorage(final BattlePlugin plugin) {
        super(plugin);
    }

    public void init(final File file) {
        this.connectionFactory = new MySqlConnectionFactory();
        this.statementProcessor = sql -> sql.replace("%prefix%", file.asString("database.mysql.prefix"));
        this.connectionFactory.init(file);
        this.createTable();
    }

    @Override
    public User loadUser(final UUID uniqueId) {
        try (final Connection connection = this.connectionFactory.getConnection()) {
            try (final PreparedStatement preparedStatement = connection.prepareStatement(this.statementProcessor.apply(SELECT))) {
                preparedStatement.setString(1, uniqueId.toString());
                try (final ResultSet resultSet = preparedStatement.executeQuery()) {
                    if (resultSet.next()) {
                        // Columns are read by position, following the layout from createTable: 1
                        // header, 2 isPremium, 3 tier, 4 exp, 5 missions, 6 queuedRewards. A NULL
                        // tier or exp reads as 0, and a NULL isPremium as false.
                        final boolean isPremium = resultSet.getBoolean(2);
                        final int tier = resultSet.getInt(3);
                        final int experience = resultSet.getInt(4);
                        final String missions = resultSet.getString(5);
                        final String rewards = resultSet.getString(6);
                        // The same missions column feeds both weekly and daily decoding, each
                        // taking its own side of "!"; the second constructor argument is passed as
                        // null.
                        return new User(uniqueId, null, isPremium, tier, experience, super.decodeWeeklyMissionsArray(missions), super.decodeQueuedRewardsArray(rewards), super.decodeDailyMissionsArray(missions));
                    }
                }
            }
        } catch (final SQLException e) {
            throw new IllegalStateException("Could not load user " + uniqueId, e);
        }
        // Null only when the row is missing; a failed query throws, so it is not taken for a new
        // player.
        return null;
    }

    @Override
    public void saveUser(final User user) {
        try (final Connection connection = this.connectionFactory.getConnection()) {
            try (final PreparedStatement preparedStatement = connection.prepareStatement(this.statementProcessor.apply(INSERT))) {
                preparedStatement.setString(1, user.getUniqueId().toString());
                preparedStatement.setBoolean(2, user.isPremium());
                preparedStatement.setInt(3, user.getTier());
                preparedStatement.setInt(4, user.getExp());
                preparedStatement.setString(5, super.encodeDailyAndWeeklyMissions(user));
                // Encoding here also adds empty 0 and 1 entries to the user's queued-rewards map
                // before the string is written.
                preparedStatement.setString(6, super.encodeQueuedRewards(user));
                preparedStatement.executeUpdate();
            }
        } catch (final SQLException e) {
            // A failed save is printed and not rethrown, so the caller carries on as if it worked.
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        this.connectionFactory.close();
    }

    private void createTable() {
        try (final Connection connection = this.connectionFactory.getConnection()) {
            final String sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `%prefix%players` (")
                    .append("`header` VARCHAR(36) NOT NULL PRIMARY KEY, ")
                    .append("`isPremium` BOOL NULL, ")
                    .append("`tier` INT NULL, ")
                    .append("`exp` INT NULL, ")
                    .append("`missions` TEXT NULL, ")
                    .append("`queuedRewards` TEXT NULL")
                    .append(")")
                    .toString();
            // A plain Statement is used because this SQL has no parameters; IF NOT EXISTS leaves
            // an existing table and its columns as they are.
            connection.createStatement().execute(this.statementProcessor.apply(sql));
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }
}
