/*
 * Renders a user list and a role list through the userTable and roleList configurations and
 * compares the whole HTML. WebContext.bind makes those configurations reachable under the mock web
 * root.
 */
package org.mitavel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import example.Role;
import example.User;
import example.WebContext;

/** Table and ListData on the example's userTable.xml and roleList.xml. */
public class TableTest {
	private Role role(int rid, String name) {
		Role role = new Role();
		role.setRid(rid);
		role.setName(name);
		return role;
	}

	@Before
	public void bind() throws Exception {
		WebContext.bind();
	}

	@Test
	public void tableHasACheckboxAndTheValuesOfEachUser() throws Exception {
		User user = new User();
		user.setId(4);
		user.setName("Tom & Jerry");
		user.setRoles(Collections.singleton(role(2, "guest")));
		// The Roles column shows getRids, here "2". The row checkbox and the button both carry the
		// user's id 4, and the name is escaped.
		assertEquals("<table><tr><td class=\"t_che\">编辑</td><td>Name</td><td>Roles</td><td class=\"t_make\"><input type=button id=\"ins\" value=\"操作\" /></td></tr>"
				+ "<tr><td class=\"t_che\" ><input type=\"checkbox\" name=\"ids\"  value=\"4\" /></td><td>Tom &amp; Jerry</td><td>2</td>"
				+ "<td class=\"t_make\"><input type=\"button\" class=\"upd\"  value=添加  id=\"4\"   /></td></tr></table>",
				Table.getDate(Arrays.asList(user), "userTable"));
	}

	@Test
	public void listDataNumbersTheRowsAndGivesEachItsButtons() throws Exception {
		// Rows are numbered from 1 in list order, while each Edit button carries the role's rid,
		// so role 7 shows as row 2.
		assertEquals("<table><tr><td>No.</td><td>Role</td><td class=\"t_make\" colspan=2 ><input type=button id=\"ins\" value=\"Add\"  /></td></tr>"
				+ "<tr><td>1</td><td>admin</td><td class=\"t_make\"><input type=\"button\"  value=Edit   id=\"1\"   /></td></tr>"
				+ "<tr><td>2</td><td>R&amp;D</td><td class=\"t_make\"><input type=\"button\"  value=Edit   id=\"7\"   /></td></tr></table>",
				ListData.getDate(Arrays.asList(role(1, "admin"), role(7, "R&D")), "roleList"));
	}
}
