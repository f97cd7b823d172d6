// Stand-in for the management repository's JDBC driver: hands jdbc:oracle:thin:@ URLs on to a local H2 database with the SYSMAN schema, reading the server dialect's (+) outer joins and "select unique" the way the server does.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {
    static final String PREFIX = "jdbc:oracle:thin:@";
    /** Setting: the H2 URL of the local database that plays the repository. */
    public static final String URL_PROPERTY = "oracle.jdbc.standin.url";
    static final String DEFAULT_URL = "jdbc:h2:mem:sysman;MODE=Oracle;DB_CLOSE_DELAY=-1";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    /** Opens the local database, creates the SYSMAN schema if missing and makes it the default. */
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        // Host, port and service in url are ignored: every accepted URL opens the same local
        // database, unlike the Oracle thin driver, which connects to the server the URL names.
        Connection c = DriverManager.getConnection(System.getProperty(URL_PROPERTY, DEFAULT_URL), info);
        try (Statement st = c.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:/oracle/jdbc/driver/sysman.sql'");
        }
        return wrap(c);
    }

    /** A connection whose prepareStatement reads the server dialect first. */
    static Connection wrap(Connection c) {
        return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class[] {Connection.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("prepareStatement") && args[0] instanceof String)
                        args[0] = toH2((String) args[0]);
                    try {
                        return m.invoke(c, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static final Pattern UNIQUE = Pattern.compile("(?is)^(\\s*select\\s+(/\\*.*?\\*/\\s*)?)unique\\b");
    private static final Pattern FROM_WHERE = Pattern.compile("(?is)^(.*?\\sfrom\\s)(.*?)(\\swhere\\s)(.*)$");
    private static final Pattern MARKED = Pattern.compile("(\\w+)\\.\\w+\\s*\\(\\+\\)");

    /**
     * "select unique" is "select distinct"; a "(+)" on a column of table alias x makes x a left
     * outer join on all the conditions that mark it.
     */
    static String toH2(String sql) {
        sql = UNIQUE.matcher(sql).replaceFirst("$1distinct");
        Matcher fw = FROM_WHERE.matcher(sql);
        if (!sql.contains("(+)") || !fw.matches())
            return sql;
        String[] tables = fw.group(2).split(",");
        String[] ons = new String[tables.length];
        List<String> where = new ArrayList<>();
        for (String cond : fw.group(4).split("(?i)\\s+and\\s+")) {
            Matcher mk = MARKED.matcher(cond);
            if (!mk.find()) {
                where.add(cond.trim());
                continue;
            }
            for (int i = 0; i < tables.length; i++) {
                String[] words = tables[i].trim().split("\\s+");
                if (words[words.length - 1].equalsIgnoreCase(mk.group(1))) {
                    String on = cond.replace("(+)", "").trim();
                    ons[i] = ons[i] == null ? on : ons[i] + " AND " + on;
                }
            }
        }
        List<String> inner = new ArrayList<>();
        StringBuilder outer = new StringBuilder();
        for (int i = 0; i < tables.length; i++) {
            if (ons[i] == null)
                inner.add(tables[i].trim());
            else
                outer.append(" LEFT OUTER JOIN ").append(tables[i].trim()).append(" ON ").append(ons[i]);
        }
        return fw.group(1) + String.join(" CROSS JOIN ", inner) + outer
                + (where.isEmpty() ? "" : fw.group(3) + String.join(" AND ", where));
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    /**
     * Fixed at 1.0 here, unlike the Oracle driver, which reports its own release.
     */
    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() {
        return Logger.getLogger(OracleDriver.class.getName());
    }
}
