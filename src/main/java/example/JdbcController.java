/*
 * Serves the same user and role operations as UserController, under the jdbc prefix, but through
 * SQL text. The Insert, Update, Delete and Select helpers build that text, Gather runs it, and
 * ResponseWrite writes each result back. Paging reuses UserController.current, which needs the row
 * count first, so list runs a counting query before the page query. The roles and delete mappings
 * hand several statements to one Gather.GatherSql call. GatherTest shows that such a batch returns
 * false and leaves no change when one statement fails, so user_role rows and user rows change
 * together.
 */
package example;

import org.obneno.Delete;
import org.obneno.Gather;
import org.obneno.Insert;
import org.obneno.Select;
import org.obneno.Update;
import org.renmeto.ResponseWrite;
import org.renmeto.SetAttributeOfRequest;
import org.renmeto.ToolPage;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 同样的用户数据经JDBC:Insert,Update,Delete,Select由Gather执行
 */
@Controller
@RequestMapping("jdbc")
public class JdbcController {

	@RequestMapping("add")
	@ResponseBody
	public void add(User user) throws Exception {
		ResponseWrite.writer(Gather.executeSql(Insert.add("user", user)));
	}

	@RequestMapping("change")
	@ResponseBody
	public void change(User user) throws Exception {
		ResponseWrite.writer(Gather.executeSql(Update.updateById("user", user, "id=" + user.getId())));
	}

	@RequestMapping("list")
	@ResponseBody
	public void list(ToolPage page) throws Exception {
		// The count query uses page index -1, as GatherTest does for its count. Its row total is
		// set before the page query, which gets current - 1 because current counts pages from 1.
		int current = UserController.current(page, Gather.getCount(Select.getListMoreByDimFileToList("id", -1, "name", page.getDim(), "user")));
		ResponseWrite.writer(Gather.getList(User.class, Select.getListMoreByDimFileToList("*", current - 1, "name", page.getDim(), "user")));
	}

	/**
	 * 用户和角色联查
	 */
	@RequestMapping("user")
	@ResponseBody
	public void user(String id) throws Exception {
		// As GatherTest shows for id 5, this builds a join of user t1, user_role t2 and role t3 on
		// t1.id=t2.id and t2.rid=t3.rid. The result is grouped by t1.id so one user row comes
		// back.
		ResponseWrite.writer(Gather.getObject(User.class, Select.getObjectByIdMoreToObject("t1.*", id, "user", "user_role-id", "role-rid")));
	}

	@RequestMapping("login")
	@ResponseBody
	public void login(User user) throws Exception {
		// checkName is true when the login query finds a row. GatherTest shows true for the
		// current password and false for an earlier one.
		ResponseWrite.writer(Gather.checkName(Select.loginToObject(user, "user")));
	}

	/**
	 * 名字是否可用(old:修改时原来的名字)
	 */
	@RequestMapping("check")
	@ResponseBody
	public void check(String name, String old) throws Exception {
		// check is true when no row has the name. Passing the unchanged name as old makes it count
		// as free, as GatherTest checks.
		ResponseWrite.writer(Gather.check(Select.remoteToBoolean("user", "name", name, old)));
	}

	/**
	 * 用户条数和最新的id
	 */
	@RequestMapping("count")
	public String count() throws Exception {
		// The count and the largest id reach the view as obj1 and obj2, in the order they are
		// passed.
		SetAttributeOfRequest.name(Gather.getCount(Select.getAnthingDataByFile("user", "*", null)),
				Gather.getFile(Select.getAnthingDataByFile("user", "max(id)", null)));
		return "view";
	}

	@RequestMapping("roles")
	@ResponseBody
	public void roles(String id, String[] rids) throws Exception {
		// Removing the user's old user_role rows and inserting one row per rid share one GatherSql
		// call, so the roles are replaced whole or not at all.
		ResponseWrite.writer(Gather.GatherSql(Delete.deleteByDate("user_role", "id", new String[] { id }), Insert.add("user_role", id, rids)));
	}

	@RequestMapping("delete")
	@ResponseBody
	public void delete(String[] ids) throws Exception {
		// The user_role rows are deleted before the user rows in the same batch, so a failure in
		// either leaves both tables as they were.
		ResponseWrite.writer(Gather.GatherSql(Delete.deleteByDate("user_role", "id", ids), Delete.deleteByDate("user", "id", ids)));
	}
}
