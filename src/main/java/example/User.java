/*
 * Maps the user table, with its roles loaded eagerly through the user_role join table on id and
 * rid. roleList is not stored; it carries the roles a form offers. getRids turns the held roles
 * into the comma-separated value that the form's radio, checkbox and select inputs compare
 * against.
 */
package example;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "user")
public class User {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String name;
	private String password;
	/**
	 * 用户的角色,经user_role多对多
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "user_role", joinColumns = @JoinColumn(name = "id"), inverseJoinColumns = @JoinColumn(name = "rid"))
	private Set<Role> roles;
	/**
	 * Being transient, Hibernate neither reads nor writes it; UserController.form fills it before
	 * the form is built.
	 */
	@Transient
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
		// A user whose roles were never set gives null, not an empty string, and then no form
		// choice is marked.
		if (roles == null) {
			return null;
		}
		StringBuilder rids = new StringBuilder();
		Iterator<Role> it = roles.iterator();
		while (it.hasNext()) {
			// A comma follows a rid only when another role comes after it, so rids 1 and 2 give
			// "1,2" with no trailing comma. The order is the set's iteration order.
			rids.append(it.next().getRid()).append(it.hasNext() ? "," : "");
		}
		return rids.toString();
	}
}
