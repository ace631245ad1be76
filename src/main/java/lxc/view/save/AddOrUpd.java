/*
 * Wraps one control, putting a table row and label cell built at construction before its HTML,
 * then closing the cell and row.
 */
package lxc.view.save;

import lxc.view.input.Input;
import lxc.view.input.Select;
import lxc.view.input.Textarea;

public class AddOrUpd implements Form {
	private Form select;
	private Form input;
	private Form textarea;
	private String remey = "";

	@Override
	public String element() {
		String element = remey;
		if (select != null) {
			element += select.element();
		} else if (input != null) {
			element += input.element();
		}else if (textarea != null) {
			element += textarea.element();
		}
		return element + "</td></tr>";
	}

	public AddOrUpd(Input input) {
		// A numeric remey is a colspan, so "2" opens one cell spanning two columns with no label
		// cell. Hidden inputs get a row styled display:none.
		if (input.getRemey().matches("\\d+")) {
			remey = "<tr><td colspan=\"" + input.getRemey() + "\" >";
		} else {
			if (input.getType().equals("hidden")) {
				remey = "<tr style=\"display:none\"><td>" + input.getRemey()
						+ "</td><td>";
			} else {
				remey = "<tr><td>" + input.getRemey() + "</td><td>";
			}
		}
		this.input = input;
	}

	public AddOrUpd(Select select) {
		remey += "<tr><td>" + select.getRemey() + "</td><td>";
		this.select = select;
	}
	public AddOrUpd(Textarea textarea) {
		remey += "<tr><td>" + textarea.getRemey() + "</td><td>";
		this.textarea = textarea;
	}
}
