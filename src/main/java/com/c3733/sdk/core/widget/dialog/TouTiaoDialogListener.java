/*
 * Subtype of ActivityDialogListener that adds no methods.
 */
package com.c3733.sdk.core.widget.dialog;

public interface TouTiaoDialogListener extends ActivityDialogListener {
}
