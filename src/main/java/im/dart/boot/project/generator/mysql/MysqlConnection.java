/*
 * Runs SQL queries over JDBC: the constructor loads the driver class, and each select opens its
 * own connection, copies every row into an Object array and closes connection, statement and
 * result set on the way out.
 */
package im.dart.boot.project.generator.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过 JDBC 查询数据库
 */
public class MysqlConnection {

    private final String url;
    private final String user;
    private final String password;

    /**
     * Loading the driver here makes a wrong driver name fail when the object is built, as
     * IllegalStateException, rather than on the first query.
     */
    public MysqlConnection(String driver, String url, String user, String password) {
        try {
            Class.forName(driver);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("driver not found: " + driver, e);
        }
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /**
     * @return 每行一个 Object[]
     */
    public List<Object[]> select(String sql) {
        try (Connection conn = DriverManager.getConnection(url, user, password);
             Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            int count = rs.getMetaData().getColumnCount();
            List<Object[]> rows = new ArrayList<>();
            while (rs.next()) {
                Object[] row = new Object[count];
                for (int i = 0; i < count; i++) {
                    // JDBC columns count from 1, so array slot i holds column i + 1.
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            // SQLException is wrapped unchecked, so callers of select need no throws clause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
