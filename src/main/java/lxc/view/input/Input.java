/*
 * A single input control whose element() dispatches on type to a helper renderer: radio, checkbox,
 * button or submit, image, or text for anything else. String fields default to empty so unset ones
 * render blank, but list stays null unless set.
 */
package lxc.view.input;

import java.util.List;

import lxc.view.input.inputFrom.Button;
import lxc.view.input.inputFrom.Checkbox;
import lxc.view.input.inputFrom.Image;
import lxc.view.input.inputFrom.Radio;
import lxc.view.input.inputFrom.Text;
import lxc.view.save.Form;

public class Input implements Form {
	protected String name = "";
	protected String type = "";
	protected String value = "";
	protected String remey = "";
	protected String data = "";
	protected List list;
	/**
	 * Holds an HTML attribute string, not a flag. setReadonly(true) fills it and false leaves the
	 * current text unchanged.
	 */
	protected String readonly = "";
	@Override
	public String element() {
		String input = "";
		if (type.equals("radio")) {
			input = new Radio().radio(list, data, value, name);
		} else if (type.equals("checkbox")) {
			input = new Checkbox().checkbox(list, name, value, data);
		} else if (type.startsWith("button") || type.startsWith("submit")) {
			input = new Button().button(value, type);
		} else if(type.equals("image")) {
			input = new Image().image(name,value,type);
		} else {
			// This branch also covers hidden and any unrecognised type, passing type through as
			// written.
			input = new Text().text(name, value,readonly,type);
		}
		return input;
	}

	public String getName() {
		return name;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setReadonly(boolean readonly) {
		if (readonly) {
			this.readonly = "readonly=\"readonly\"";
		}
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setList(List list) {
		this.list = list;
	}
}
