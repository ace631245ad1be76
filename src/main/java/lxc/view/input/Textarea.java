/*
 * A textarea control rendered as a single tag. It is read-only by default, and only
 * setReadonly(false) clears the attribute.
 */
package lxc.view.input;

import lxc.view.save.Form;

public class Textarea implements Form {
	protected String name = "";
	protected String remey = "";
	protected String value = "";
	protected String readonly = "readonly=\"readonly\"";
	@Override
	public String element() {
		// Value is inserted as given, so any escaping must happen before setValue.
		return "<textarea name=\""+name+"\" "+readonly+" >"+value+"</textarea>";
	}
	public String getRemey() {
		return remey;
	}
	public void setRemey(String remey) {
		this.remey = remey;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReadonly(boolean readonly) {
		if(!readonly){
			this.readonly = "";
		}
	}
	
}
