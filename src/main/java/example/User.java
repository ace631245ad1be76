package example;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class User {
	private Integer id;
	private String name;
	private String password;
	private Set<Role> roles;
	private List<Role> roleList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}

	/**
	 * 表单中可选的角色
	 */
	public List<Role> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Role> roleList) {
		this.roleList = roleList;
	}

	/**
	 * 用户角色的id,逗号分隔:表单中select,radio,checkbox的选中值
	 */
	public String getRids() {
		if (roles == null) {
			return null;
		}
		StringBuilder rids = new StringBuilder();
		Iterator<Role> it = roles.iterator();
		while (it.hasNext()) {
			rids.append(it.next().getRid()).append(it.hasNext() ? "," : "");
		}
		return rids.toString();
	}
}
