/*
 * Builds a paging bar and search box for 5 rows at 2 per page. It checks the page links, the
 * marked current page, the escaped search text, and how an out-of-range or empty page request
 * stays on the page held in the session.
 */
package org.renmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import example.WebContext;

public class ToolPageTest {

	@Test
	public void barLinksTheOtherPagesAndKeepsTheSearch() throws Exception {
		WebContext.bind();
		ToolPage page = new ToolPage();
		page.setUrl("users");
		page.setPageSize(2);
		// 5 rows at 2 per page make 3 pages.
		ToolPage.setListCount(5);
		page.getCurrentPage();
		page.setDim("a<b");
		page.setCurrentPage("2");
		int current = page.getCurrentPage();
		assertEquals(2, current);
		ToolPage.getPage(current, page.getDim());
		// From page 2, first and previous both point to page 1 and next and last both to page 3.
		// The search text stays escaped in every link.
		assertTrue(page.getPage().startsWith("<table><tr><td><a href=\"users?currentPage=1&dim=a&lt;b\">首页</a><a href=\"users?currentPage=1&dim=a&lt;b\">上一页</a>"
				+ "<a href=\"users?currentPage=3&dim=a&lt;b\">下一页</a><a href=\"users?currentPage=3&dim=a&lt;b\">尾页</a></td></tr>"));
		assertTrue(page.getPage().contains("<a href=\"users?currentPage=1&dim=a&lt;b\">第1页</a><span style=\"color:red;\">第2页</span><a href=\"users?currentPage=3&dim=a&lt;b\">第3页</a>"));
		// The page field shows 2 out of 3 pages.
		assertTrue(page.getPage().contains("value=\"2\" />  /3页"));
		assertEquals("<table><tr><td><form method=\"post\" action=\"users\"><input name=\"dim\"  value=\"a&lt;b\" /><input type=\"submit\" value=\"查询\" /></form></td></tr></table>",
				page.getFuzzy());

		// a page out of range stays on the page kept in the session; no rows, no bar
		page.setCurrentPage("9");
		assertEquals(2, page.getCurrentPage());
		page.setCurrentPage("");
		assertEquals(2, page.getCurrentPage());
		// a session that has kept no page stays on the page it has
		WebContext.bind();
		page.setCurrentPage("9");
		assertEquals(2, page.getCurrentPage());
		ToolPage.setListCount(0);
		page.getCurrentPage();
		ToolPage.getPage(1, "");
		assertEquals("", page.getPage());
	}
}
