/*
 * Handles the user and role pages through the injected DaoTool. It puts HTML tables, forms and
 * paging bars into request attributes for the "view" page, or writes JSON and booleans straight to
 * the response. Paging goes count first: current stores the total in ToolPage, sets the page size
 * and builds the bar before the page's rows are fetched. Role assignment is shared by save and
 * user/roles and runs clear then add in one transaction. The upload mappings pass a multipart file
 * to MultipartFileUpload, or pass it through a temporary file to FileUpload.
 */
package example;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import lxc.view.exit.FormProxy;

import org.mitavel.DaoTool;
import org.mitavel.ListData;
import org.mitavel.Table;
import org.renmeto.FileUpload;
import org.renmeto.MultipartFileUpload;
import org.renmeto.ResponseWrite;
import org.renmeto.SetAttributeOfRequest;
import org.renmeto.ToolPage;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

import data.listOrMap.LoadArray;
import data.listOrMap.NewMap;

/**
 * 用户和角色:Hibernate(DaoTool),表格,表单,分页,JSON,上传
 */
@Controller
public class UserController {
	/**
	 * 第一次访问没有pageSize时每页的条数
	 */
	public static final int PAGE_SIZE = 5;
	@Resource
	private DaoTool dao;
	@Resource
	private HibernateTransactionManager transactionManager;

	/**
	 * 分页:设置总条数,返回当前页,生成分页条和查询框
	 */
	static int current(ToolPage page, int listCount) {
		// ToolPage keeps the page size statically. A size of 0 means none has been set yet, so the
		// default PAGE_SIZE of 5 applies.
		if (ToolPage.getPageSize() == 0) {
			page.setPageSize(PAGE_SIZE);
		}
		// The total must be set before getCurrentPage. As ToolPageTest shows, getCurrentPage keeps
		// a request past the last page on the page the session holds.
		ToolPage.setListCount(listCount);
		int current = page.getCurrentPage();
		// Builds the paging bar and search box read back through page.getPage and page.getFuzzy;
		// with 0 rows the bar is empty.
		ToolPage.getPage(current, page.getDim());
		return current;
	}

	@RequestMapping("users")
	public String users(ToolPage page) throws Exception {
		// dao.list takes a 0-based page index, hence current - 1.
		int current = current(page, dao.listCount(page.getDim(), "User"));
		// The table, paging bar and search box reach the view as obj1, obj2 and obj3.
		SetAttributeOfRequest.name(Table.getDate(dao.list(current - 1, "User", page.getDim()), "userTable"), page.getPage(), page.getFuzzy());
		return "view";
	}

	@RequestMapping("roles")
	public String roles() throws Exception {
		// Index -1 lists every role rather than one page.
		SetAttributeOfRequest.name(ListData.getDate(dao.list(-1, "Role", null), "roleList"));
		return "view";
	}

	@RequestMapping("role/save")
	@ResponseBody
	public void saveRole(Role role) throws Exception {
		ResponseWrite.writer(dao.save(role));
	}

	/**
	 * 新增(没有id)或修改的表单
	 */
	@RequestMapping("form")
	@SuppressWarnings("unchecked")
	public String form(Integer id) throws Exception {
		// A null id gives a blank user for a new entry; otherwise the stored user is loaded with
		// its roles.
		User user = id == null ? new User() : (User) dao.getObject(User.class, id);
		// Every role is offered as a choice, and the user's own roles are marked through getRids.
		user.setRoleList((List<Role>) dao.list(-1, "Role", null));
		SetAttributeOfRequest.name(new FormProxy("userForm", user).form());
		return "view";
	}

	@RequestMapping("save")
	@ResponseBody
	public void save(User user, Integer[] rids) throws Exception {
		// saveOrUpdate gives a new user its generated id, which the role update below needs
		// (DaoToolTest reads ids right after saveOrUpdate).
		boolean f = dao.saveOrUpdate(user);
		// Without rids only the save result is written. With rids, && skips the role update when
		// the save failed and reports false.
		ResponseWrite.writer(rids == null ? f : f && roles(user.getId(), rids));
	}

	/**
	 * 删除一个(id)或勾选的多个(ids)
	 */
	@RequestMapping("delete")
	@ResponseBody
	public void delete(Integer id, Integer[] ids) throws Exception {
		// A single id takes precedence over the ids array.
		ResponseWrite.writer(id != null ? dao.delete(User.class, id) : dao.delete(ids, User.class));
	}

	@RequestMapping("check")
	@ResponseBody
	public void check(String name) throws Exception {
		ResponseWrite.writer(dao.check(name, "User"));
	}

	@RequestMapping("names")
	@ResponseBody
	public void names() throws Exception {
		ResponseWrite.writer(dao.alone("User", "name"));
	}

	@RequestMapping("user")
	@ResponseBody
	public void user(Integer id) throws Exception {
		ResponseWrite.writer(dao.getObject(User.class, id));
	}

	@RequestMapping("user/roles")
	@ResponseBody
	public void setRoles(Integer id, Integer[] rids) throws Exception {
		ResponseWrite.writer(roles(id, rids));
	}

	/**
	 * 在一个事务中清空并添加用户的角色
	 */
	private boolean roles(Integer id, Integer[] rids) {
		// If clear or add throws, the transaction rolls back and the user keeps its old roles.
		return new TransactionTemplate(transactionManager).execute(status -> {
			// The old links go first, so rids replaces the roles rather than adding to them.
			dao.clear(User.class, id, "getRoles");
			return dao.add(User.class, Role.class, id, "getRoles", rids);
		});
	}

	@RequestMapping("map")
	@ResponseBody
	public void map(ToolPage page) throws Exception {
		// Counting first also sets the paging state. Per ListOrMapTest, NewMap then gives the
		// search text, the first row of the page and the page size; page 3 at 10 rows starts at
		// row 20.
		ResponseWrite.writer(NewMap.getNewMap(page.getDim(), current(page, dao.listCount(page.getDim(), "User"))));
	}

	@RequestMapping("role/array")
	@ResponseBody
	public void roleArray() throws Exception {
		// Each role becomes a String array of its rid and name, the same pairs the form inputs
		// use.
		ResponseWrite.writer(LoadArray.getList(dao.list(-1, "Role", null), "Rid,Name"));
	}

	@RequestMapping("upload")
	public String upload(MultipartFile file) throws Exception {
		SetAttributeOfRequest.name(MultipartFileUpload.upload(file));
		return "view";
	}

	/**
	 * FileUpload:上传的文件作为photo和photoFileName交给它
	 */
	@RequestMapping("upload/photo")
	public String photo(MultipartFile photo) throws Exception {
		FileUpload f = new FileUpload();
		// The temporary file is made even when no photo was sent, so FileUpload receives a file
		// object in both cases.
		f.setPhoto(File.createTempFile("photo", null));
		if (photo != null) {
			photo.transferTo(f.getPhoto());
			f.setPhotoFileName(photo.getOriginalFilename());
		}
		SetAttributeOfRequest.name(FileUpload.upload(f));
		// The temporary copy is removed once FileUpload.upload has returned.
		f.getPhoto().delete();
		return "view";
	}

	@RequestMapping("upload/delete")
	@ResponseBody
	public void deleteFile(String names) throws Exception {
		ResponseWrite.writer(FileUpload.deleteFile(names));
	}
}
