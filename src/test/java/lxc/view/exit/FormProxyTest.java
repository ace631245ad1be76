/*
 * Renders the userForm form for a user and checks the HTML FormProxy builds. The checks cover a
 * hidden id, escaped text values, and role choices drawn from roleList with the user's rids
 * marked. WebContext.bind must run before each test so the form's configuration is found under the
 * mock web root.
 */
package lxc.view.exit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import example.Role;
import example.User;
import example.WebContext;

public class FormProxyTest {
	private Role admin = role(1, "admin");
	/**
	 * The ampersand in this name shows that role labels are HTML-escaped.
	 */
	private Role guest = role(2, "R&D");

	private static Role role(int rid, String name) {
		Role role = new Role();
		role.setRid(rid);
		role.setName(name);
		return role;
	}

	private User user(Integer id, Role... roles) {
		User user = new User();
		user.setId(id);
		user.setName("<b>Ann</b>");
		user.setPassword("pw");
		// No roles gives a null set, so getRids returns null and no choice is marked.
		user.setRoles(roles.length == 0 ? null : new HashSet<Role>(Arrays.asList(roles)));
		// Both roles are offered whatever the user holds.
		user.setRoleList(Arrays.asList(admin, guest));
		return user;
	}

	@Before
	public void bind() throws Exception {
		WebContext.bind();
	}

	@Test
	public void editFormIsFilledFromTheUser() throws Exception {
		String form = new FormProxy("userForm", user(7, guest)).form();
		assertTrue(form.startsWith("<form method=\"post\" action=\"save\""));
		assertTrue(form.contains("<td colspan='2'>User</td>"));
		// an Integer id is handed on as its text
		assertTrue(form.contains("<tr style=\"display:none\"><td>Id</td><td><input name=\"id\" type=\"hidden\" value=\"7\""));
		assertTrue(form.contains("<input name=\"name\" type=\"text\" value=\"&lt;b&gt;Ann&lt;/b&gt;\""));
		assertTrue(form.contains("<input name=\"password\" type=\"password\" value=\"pw\""));
		// With one role, rids is "2", so the radio button, checkbox and option for role 2 are
		// marked.
		assertTrue(form.contains("<input type=\"radio\" name=\"rids\" value=\"2\" checked=\"checked\" />R&amp;D"));
		// The double space is where the empty checked attribute would sit.
		assertTrue(form.contains("<input type=\"radio\" name=\"rids\" value=\"1\"  />admin"));
		assertTrue(form.contains("<input type=\"checkbox\" name=\"rids\" value=\"2\" checked=\"checked\" />R&amp;D"));
		assertTrue(form.contains("<option value=\"1\">admin</option><option value=\"2\" selected=\"selected\">R&amp;D</option>"));
		assertTrue(form.contains("<textarea name=\"note\" readonly=\"readonly\" >Roles: tick one or several.</textarea>"));
		assertTrue(form.contains("<tr><td colspan=\"2\" ><input type=\"submit\" value=\"Save\"   /><input type=\"reset\" value=\"Reset\"   />"));
		assertTrue(form.endsWith("</table></form>"));
	}

	@Test
	public void checkboxesCheckEveryRoleAndNewFormIsEmpty() throws Exception {
		String form = new FormProxy("userForm", user(7, admin, guest)).form();
		// With both roles, rids is "1,2" in some order, and the checkboxes match it entry by
		// entry.
		assertTrue(form.contains("name=\"rids\" value=\"1\" checked=\"checked\" />admin"));
		assertTrue(form.contains("type=\"checkbox\" name=\"rids\" value=\"2\" checked=\"checked\" />R&amp;D"));
		String empty = new FormProxy("userForm", user(null)).form();
		assertTrue(empty.contains("<input name=\"id\" type=\"hidden\" value=\"\""));
		assertFalse(empty.contains("checked") || empty.contains("selected"));
		// A null user still yields a form, whose select has no options.
		assertTrue(new FormProxy("userForm", null).form().contains("<td>Role</td><td><select name=\"rids\"></select>"));
	}
}
