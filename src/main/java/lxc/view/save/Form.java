/*
 * Common contract for controls and row wrappers that render themselves as HTML strings.
 */
package lxc.view.save;

public interface Form {
	/**
	 * 输出元素的HTML
	 */
	public String element();
}
