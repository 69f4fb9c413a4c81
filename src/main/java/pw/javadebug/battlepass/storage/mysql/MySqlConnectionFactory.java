/*
 * Builds and owns a HikariCP pool for MySQL from the plugin's database config and hands out
 * connections from it. init must run before getConnection, which throws SQLException until the
 * pool exists. close shuts the pool and does nothing if init never ran.
 */
package pw.javadebug.battlepass.storage.mysql;

import com.google.common.collect.Maps;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import pw.javadebug.battlepass.service.file.File;

public class MySqlConnectionFactory {
    private HikariDataSource dataSource;

    public void init(final File file) {
        final HikariConfig hikari = new HikariConfig();
        hikari.setPoolName("battlepass-hikari");
        this.appendConfigurationInfo(hikari, file);
        // The SSL flag only decides whether the SSL-off driver properties are added; when it is
        // true, nothing SSL-related is set and the driver default applies.
        this.appendProperties(hikari, file.asBool("database.useSSL"));
        hikari.setMaximumPoolSize(file.asInt("database.poolSettings.maximumPoolSize"));
        hikari.setMinimumIdle(file.asInt("database.poolSettings.minimumIdle"));
        // Lifetime and timeout are read as ints and handed to Hikari, which reads them as
        // milliseconds.
        hikari.setMaxLifetime(file.asInt("database.poolSettings.maximumLifetime"));
        hikari.setConnectionTimeout(file.asInt("database.poolSettings.connectionTimeout"));
        this.dataSource = new HikariDataSource(hikari);
    }

    public void close() {
        if(this.dataSource != null) {
            this.dataSource.close();
        }
    }

    public Connection getConnection() throws SQLException {
        if(this.dataSource == null) {
            throw new SQLException("Unable to get a connection from the pool. (hikari is null)");
        }
        final Connection connection = dataSource.getConnection();
        if(connection == null) {
            throw new SQLException("Unable to get a connection from the pool. (getConnection returned null)");
        }
        return connection;
    }

    private String getDataSourceClassName() {
        // Hikari builds this DataSource by class name, so the driver that holds it must be on the
        // classpath. Host, port and database are passed below as its bean properties rather than
        // as a JDBC URL.
        return "com.mysql.jdbc.jdbc2.optional.MysqlDataSource";
    }

    private void appendConfigurationInfo(final HikariConfig hikari, final File file) {
        hikari.setDataSourceClassName(this.getDataSourceClassName());
        hikari.addDataSourceProperty("serverName", file.asString("database.mysql.host"));
        hikari.addDataSourceProperty("port", file.asInt("database.mysql.port"));
        hikari.addDataSourceProperty("databaseName", file.asString("database.mysql.database"));
        hikari.setUsername(file.asString("database.mysql.username"));
        hikari.setPassword(file.asString("database.mysql.password"));
    }

    private void appendProperties(final HikariConfig hikari, final boolean useSSL) {
        final Map<String, String> properties = Maps.newHashMap();
        // Driver flags for statement caching and session state, all passed as strings; on this
        // fresh map putIfAbsent acts like put, and the final forEach copies every entry into the
        // Hikari config.
        properties.putIfAbsent("cachePrepStmts", "true");
        properties.putIfAbsent("alwaysSendSetIsolation", "false");
        properties.putIfAbsent("cacheServerConfiguration", "true");
        properties.putIfAbsent("elideSetAutoCommits", "true");
        properties.putIfAbsent("useLocalSessionState", "true");
        properties.putIfAbsent("useServerPrepStmts", "true");
        properties.putIfAbsent("prepStmtCacheSize", "250");
        properties.putIfAbsent("prepStmtCacheSqlLimit", "2048");
        properties.putIfAbsent("cacheCallableStmts", "true");
        if (!useSSL) {
            properties.putIfAbsent("useSSL", "false");
            properties.putIfAbsent("verifyServerCertificate", "false");
        }
        properties.forEach(hikari::addDataSourceProperty);
    }
}
