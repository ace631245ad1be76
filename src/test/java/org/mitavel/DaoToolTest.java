/*
 * Runs DaoTool, wired from applicationContext.xml, against a live database: saving, paging,
 * lookup, name checks, role linking, deletion, then a burst of queries. Each step is asserted on
 * the rows this run created.
 */
package org.mitavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renmeto.ToolPage;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionTemplate;

import example.Role;
import example.User;

/** DaoTool as applicationContext.xml wires it, against the MariaDB that db/start.sh starts. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DaoToolTest {
	/**
	 * System.nanoTime makes the name unique per run, so rows from other runs do not match the
	 * search. The apostrophe exercises quoting in the queries.
	 */
	private final String name = "o'dao" + System.nanoTime();
	@Resource
	private DaoTool dao;
	@Resource
	private HibernateTransactionManager transactionManager;

	private User user(String suffix) {
		User user = new User();
		user.setName(name + suffix);
		user.setPassword("pw");
		return user;
	}

	@Test
	public void usersAreSavedListedLinkedAndDeleted() throws Exception {
		// Two rows per page, so the three matching users fill page 0 with two rows and page 1 with
		// one.
		new ToolPage().setPageSize(2);
		User a = (User) dao.save(user("a"));
		// b and c share a name, so the search counts three rows. c, saved last, is the one on the
		// second page.
		User b = user("b"), c = user("b");
		assertTrue(dao.saveOrUpdate(b) && dao.saveOrUpdate(c));
		b.setPassword("changed");
		// Saving b again updates its row instead of adding one, as the count of 3 below confirms.
		assertTrue(dao.saveOrUpdate(b));

		assertEquals(3, dao.listCount(name, "User"));
		List page2 = dao.list(1, "User", name);
		assertEquals(1, page2.size());
		assertEquals(c.getId(), ((User) page2.get(0)).getId());
		assertEquals(3, dao.list(-1, "User", name).size());
		assertTrue(dao.alone("User", "name").contains(name + "b"));
		assertEquals("changed", ((User) dao.getObject(User.class, b.getId())).getPassword());
		// check is true only when no user has the name.
		assertFalse(dao.check(name + "b", "User"));
		assertTrue(dao.check(name + "z", "User"));

		Role admin = new Role(), guest = new Role();
		admin.setName("admin");
		guest.setName("guest");
		dao.save(admin);
		dao.save(guest);
		final Integer id = a.getId();
		final Integer[] rids = { admin.getRid(), guest.getRid() };
		// The same clear-then-add sequence that UserController.roles runs, inside one transaction.
		assertTrue(new TransactionTemplate(transactionManager).execute(status -> {
			dao.clear(User.class, id, "getRoles");
			return dao.add(User.class, Role.class, id, "getRoles", rids);
		}));
		assertEquals(2, ((User) dao.getObject(User.class, id)).getRoles().size());

		assertTrue(dao.delete(User.class, a.getId()));
		assertTrue(dao.delete(new Integer[] { b.getId(), c.getId() }, User.class));
		assertTrue(dao.delete(rids, Role.class));
		assertNull(dao.getObject(User.class, b.getId()));
		assertEquals(0, dao.listCount(name, "User"));
		// Deleting an id that no longer exists reports false.
		assertFalse(dao.delete(User.class, a.getId()));
		// a name too long for its column is not saved: no object comes back
		assertNull(dao.save(user(new String(new char[51]).replace('\0', 'x'))));
		// every query closes its session: far more calls than MariaDB has connections
		for (int i = 0; i < 160; i++) {
			dao.list(0, "User", name);
			dao.alone("Role", "name");
			dao.listCount(name, "User");
			dao.check(name, "User");
		}
	}
}
