/*
 * Reports whether a payment finished or was cancelled.
 */
package com.c3733.sdk.listener;

public interface OnPaymentListener {

	void onPaySuccess();
	void onPayCancel();
}
