/*
 * Single-method hook for anything that can reload its content on request.
 */
package com.c3733.sdk.core.ui.refresh;

public interface Refresher
{
	void refresh();
}
