/*
 * Callbacks for a confirmation's OK and cancel choices, each receiving text.
 */
package com.ixritix.UI.mobile;

public interface ConfirmDialogAction {
	void okClick(String text);
	void cancelClick(String text);
}
