package lxc.view.input;

import java.util.List;

import data.listOrMap.LoadArray;
import lxc.view.save.Form;

public class Select implements Form {
	protected String name = "";
	protected String value = "";
	protected String remey = "";
	protected String data = "";
	protected List list;
	@Override
	public String element() {
		String select = "<select name=\"" + name + "\">";
		try {
			List l = LoadArray.getList(list, data);
			for (int i = 0; i < l.size(); i++) {
				String[] s = (String[]) l.get(i);
				select += "<option value=\"" + s[0] + "\""
						+ (s[0].equals(value) ? " selected=\"selected\"" : "") + ">" + s[1] + "</option>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return select + "</select>";
	}
	public String getRemey() {
		return remey;
	}
	public void setRemey(String remey) {
		this.remey = remey;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setList(List list) {
		this.list = list;
	}
}
