/*
 * Order details passed to the payment page, with the amount in integer units.
 */
package com.c3733.sdk.params;

public final class PayParams {

	public String orderId;
	public String productName;
	// In fen.
	public int amount;
}
