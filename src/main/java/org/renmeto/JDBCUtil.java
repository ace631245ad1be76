/*
 * Runs SQL strings over plain JDBC, using the driver, URL and credentials read once from
 * jdbc.properties on the classpath. Each call opens its own connection and closes it with
 * try-with-resources, so only the loaded properties are shared between calls. Failures are printed
 * rather than thrown: updates then report 0 or false, lists come back empty and single values
 * null. Within the row-count checks an error counts as -1.
 */
package org.renmeto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * 基于JDBC的数据库操作,连接参数在jdbc.properties中
 *
 */
public abstract class JDBCUtil {
	private static Properties jdbc = new Properties();
	static {
		try {
			jdbc.load(JDBCUtil.class.getResourceAsStream("/jdbc.properties"));
			// Loading the driver class registers it with DriverManager. Errors here are only
			// printed, leaving later connections to fail.
			Class.forName(jdbc.getProperty("jdbc.driver"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(jdbc.getProperty("jdbc.url"),
				jdbc.getProperty("jdbc.username"), jdbc.getProperty("jdbc.password"));
	}

	/**
	 * 执行一个DML,返回影响的行数
	 */
	public static int getUpdate(String sql) {
		int count = 0;
		try (Connection conn = getConnection(); Statement st = conn.createStatement()) {
			count = st.executeUpdate(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 在一个事务中执行多个DML,全部成功返回true,否则回滚返回false
	 */
	public static boolean getGatherUpdate(String... sql) {
		boolean f = false;
		try (Connection conn = getConnection(); Statement st = conn.createStatement()) {
			// With auto-commit off, all statements commit together, and a failing statement rolls
			// back those before it.
			conn.setAutoCommit(false);
			try {
				for (int i = 0; i < sql.length; i++) {
					st.executeUpdate(sql[i]);
				}
				conn.commit();
				f = true;
			} catch (SQLException e) {
				conn.rollback();
				e.printStackTrace();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * 每一行生成一个clazz对象,列名(不分大小写)对应set方法
	 */
	public static List getList(Class clazz, String sql) {
		List list = new ArrayList();
		BeanPropertyRowMapper mapper = new BeanPropertyRowMapper(clazz);
		try (Connection conn = getConnection(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				// list.size() is the current row's 0-based number, which mapRow takes as its row
				// number.
				list.add(mapper.mapRow(rs, list.size()));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 第一行生成的对象,没有则null
	 */
	public static Object getObjectByFile(Class clazz, String sql) {
		List list = getList(clazz, sql);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 第一行第一列的数据,没有则null
	 */
	public static Object getObject(String sql) {
		Object obj = null;
		try (Connection conn = getConnection(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			if (rs.next()) {
				obj = rs.getObject(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 查询结果的行数,出错返回-1
	 */
	private static int rows(String sql) {
		int count = 0;
		try (Connection conn = getConnection(); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				count++;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// -1 marks an error so callers can tell it apart from an empty result.
			count = -1;
		}
		return count;
	}

	/**
	 * 查询结果的条数
	 */
	public static int getCount(String sql) {
		// An error counts as 0 rows.
		return Math.max(rows(sql), 0);
	}

	/**
	 * 数据存在(如登录)返回true
	 */
	public static boolean getName(String sql) {
		// An error (-1) gives false.
		return rows(sql) > 0;
	}

	/**
	 * 数据不存在(如远程验证名字可用)返回true
	 */
	public static boolean check(String sql) {
		// An error (-1) gives false, so a failed query does not report a name as free.
		return rows(sql) == 0;
	}
}
