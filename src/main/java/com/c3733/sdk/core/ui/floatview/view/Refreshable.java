/*
 * Lets a view report whether refreshing and loading more are currently allowed.
 */
package com.c3733.sdk.core.ui.floatview.view;

public interface Refreshable {

	boolean canRefresh();

	boolean canLoadMore();
}
