/*
 * Builds the paging parameter map from the fuzzy filter text, a zero-based row offset and the page
 * size from ToolPage.
 */
package data.listOrMap;

import java.util.HashMap;
import java.util.Map;

import org.renmeto.ToolPage;

/**
 * 获取分页查询参数Map
 *
 */
public abstract class NewMap {
	/**
	 * 根据模糊查询条件和当前页生成分页参数
	 */
	public static Map getNewMap(String dim, int currentPage) {
		Map map = new HashMap();
		map.put("fuzzy", dim);
		// Pages start at 1, so with a page size of 10, page 3 gives an offset of (3-1)*10 = 20.
		map.put("current", (currentPage - 1) * ToolPage.getPageSize());
		map.put("pageSize", ToolPage.getPageSize());
		return map;
	}
}
