/*
 * Single-method callback that a page calls when it wants its host to go back.
 */
package com.c3733.sdk.core.ui.floatview.view;

public interface PanelListener {

	void goBack();
}
