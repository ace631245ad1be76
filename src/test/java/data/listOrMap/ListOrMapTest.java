/*
 * Checks two list helpers without a database: NewMap's paging map and LoadArray's property-to-text
 * arrays.
 */
package data.listOrMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.renmeto.ToolPage;

import example.Role;

public class ListOrMapTest {

	@Test
	public void newMapStartsAtTheFirstRowOfThePage() {
		new ToolPage().setPageSize(10);
		Map map = NewMap.getNewMap("an", 3);
		assertEquals("an", map.get("fuzzy"));
		// Page 3 at 10 rows per page starts at row (3 - 1) * 10 = 20.
		assertEquals(20, map.get("current"));
		assertEquals(10, map.get("pageSize"));
	}

	@Test
	public void loadArrayGivesTheNamedPropertiesAsText() throws Exception {
		Role admin = new Role(), none = new Role();
		admin.setRid(1);
		admin.setName("admin");
		none.setRid(2);
		List list = LoadArray.getList(Arrays.asList(admin, none), "Rid,Name");
		assertArrayEquals(new String[] { "1", "admin" }, (String[]) list.get(0));
		// A property that was never set becomes the text "null".
		assertArrayEquals(new String[] { "2", "null" }, (String[]) list.get(1));
	}
}
