/*
 * Checks that ResponseWrite writes lists, booleans and objects as JSON to the bound mock response.
 * It also checks that SetAttributeOfRequest stores its arguments as obj1, obj2 and so on. Each
 * write binds a new request, so the response holds only that output.
 */
package org.renmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.ServletRequestAttributes;

import example.Role;
import example.User;
import example.WebContext;

public class ResponseWriteTest {

	private static Role role() {
		Role role = new Role();
		role.setRid(1);
		role.setName("管理员");
		return role;
	}

	private static String written(ServletRequestAttributes attributes) throws Exception {
		return ((MockHttpServletResponse) attributes.getResponse()).getContentAsString();
	}

	@Test
	public void listBooleanAndObjectAreWrittenAsJson() throws Exception {
		ServletRequestAttributes attributes = WebContext.bind();
		ResponseWrite.writer(Arrays.asList(role()));
		assertEquals("[{\"name\":\"管理员\",\"rid\":1}]", written(attributes));

		attributes = WebContext.bind();
		ResponseWrite.writer(false);
		assertEquals("false", written(attributes));

		attributes = WebContext.bind();
		User user = new User();
		user.setId(3);
		user.setRoles(Collections.singleton(role()));
		ResponseWrite.writer(user);
		// Unset strings come out empty and an unset list as [], while rids comes from getRids.
		assertEquals("{\"id\":3,\"name\":\"\",\"password\":\"\",\"rids\":\"1\",\"roleList\":[],\"roles\":[{\"name\":\"管理员\",\"rid\":1}]}",
				written(attributes));
	}

	@Test
	public void valuesAreHandedToTheViewAsObj1Obj2() throws Exception {
		ServletRequestAttributes attributes = WebContext.bind();
		SetAttributeOfRequest.name("<table/>", 2);
		assertEquals("<table/>", attributes.getRequest().getAttribute("obj1"));
		assertEquals(2, attributes.getRequest().getAttribute("obj2"));
		// Only as many attributes are set as values are passed.
		assertNull(attributes.getRequest().getAttribute("obj3"));
	}
}
