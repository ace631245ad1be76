/*
 * Drives the SQL helpers and Gather against a live database. A user is inserted, updated, listed
 * by page, logged in, checked by name, linked to roles and read back through a three-table join,
 * then deleted. A second test checks that a batch with one failing statement leaves no row and
 * that a delete matching nothing reports false. A third pins the exact join SQL. The apostrophe in
 * the names exercises quoting in the generated statements.
 */
package org.obneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.renmeto.ToolPage;

import example.Role;
import example.User;

/** Needs the MariaDB that db/start.sh starts. */
public class GatherTest {
	private final String name = "o'gather" + System.nanoTime();

	private static User user(String name, String password) {
		User user = new User();
		user.setName(name);
		user.setPassword(password);
		return user;
	}

	private static String rid(String name) throws Exception {
		Role role = new Role();
		role.setName(name);
		assertTrue(Gather.executeSql(Insert.add("role", role)));
		// Reads the new rid back as the largest rid with this name. Adding "" turns it into the
		// String the SQL helpers take.
		return Gather.getFile(Select.getAnthingDataByFile("role", "max(rid)", "name='" + name + "'")) + "";
	}

	@Test
	public void userIsAddedChangedListedJoinedAndDeleted() throws Exception {
		new ToolPage().setPageSize(10);
		assertTrue(Gather.executeSql(Insert.add("user", user(name, "secret"))));
		// The name is escaped here because this where clause is written as raw text.
		String id = Gather.getFile(Select.getAnthingDataByFile("user", "id", "name='" + Select.escape(name) + "'")) + "";
		// A null name is left unchanged, so only the password changes, to a value with a quote;
		// the join later still finds the original name.
		assertTrue(Gather.executeSql(Update.updateById("user", user(null, "it's"), "id=" + id)));

		// Page index 0, with 10 rows per page, returns the single matching user.
		List list = Gather.getList(User.class, Select.getListMoreByDimFileToList("*", 0, "name", name, "user"));
		assertEquals(1, list.size());
		User listed = (User) list.get(0);
		assertEquals(Integer.valueOf(id), listed.getId());
		assertEquals("it's", listed.getPassword());
		assertEquals(1, Gather.getCount(Select.getListMoreByDimFileToList("id", -1, "name", name, "user")));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured while the login query is built, to check that the password
		// is not printed.
		System.setOut(new PrintStream(printed));
		String login = Select.loginToObject(user(name, "it's"), "user");
		System.setOut(out);
		assertFalse(printed.toString().contains("it's"));
		assertTrue(Gather.checkName(login));
		// The earlier password no longer logs in.
		assertFalse(Gather.checkName(Select.loginToObject(user(name, "secret"), "user")));
		assertFalse(Gather.check(Select.remoteToBoolean("user", "name", name, null)));
		// Passing the name as the old name makes it count as available.
		assertTrue(Gather.check(Select.remoteToBoolean("user", "name", name, name)));

		String admin = rid("admin"), guest = rid("guest");
		assertTrue(Gather.GatherSql(Delete.deleteByDate("user_role", "id", new String[] { id }),
				Insert.add("user_role", id, new String[] { admin, guest })));
		assertEquals(2, Gather.getCount(Select.getAnthingDataByFile("user_role", "*", "id=" + id)));
		User joined = (User) Gather.getObject(User.class,
				Select.getObjectByIdMoreToObject("t1.*", id, "user", "user_role-id", "role-rid"));
		assertEquals(name, joined.getName());

		assertTrue(Gather.GatherSql(Delete.deleteByDate("user_role", "id", new String[] { id }),
				Delete.deleteByDate("role", "rid", new String[] { admin, guest }),
				Delete.deleteByDate("user", id, "id")));
		// Once the user is deleted, the query finds no row and getObject gives null.
		assertNull(Gather.getObject(User.class, Select.getAnthingDataByFile("user", "*", "id=" + id)));
	}

	@Test
	public void gatherSqlRollsBackWhenOneStatementFails() throws Exception {
		// The insert would succeed alone, but the missing table fails the batch. The zero count
		// below shows the insert was rolled back.
		assertFalse(Gather.GatherSql(Insert.add("user", user(name, "x")), "insert into nowhere values(1)"));
		assertEquals(0, Gather.getCount(Select.remoteToBoolean("user", "name", name, null)));
		// A delete that matches no row reports false.
		assertFalse(Gather.executeSql("delete from user where id=-1"));
	}

	@Test
	public void threeTableJoinKeepsEveryAnd() {
		// Each join pair links t1 to t2 on id and t2 to t3 on rid, and the user id is compared as
		// quoted text.
		assertEquals("SELECT t1.* from user t1,user_role t2,role t3 where  t1.id= t2.id and  t2.rid= t3.rid and t1.id='5' group by t1.id ",
				Select.getObjectByIdMoreToObject("t1.*", "5", "user", "user_role-id", "role-rid"));
	}
}
