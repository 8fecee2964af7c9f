/*
 * Stand-in for the PayPal Android SDK PayPalPayment: the payment a confirmation is for, held as
 * the JSON it is given.
 */
package com.paypal.android.sdk.payments;

import org.json.JSONObject;

public class PayPalPayment {

	private final JSONObject payment;

	public PayPalPayment(JSONObject payment) {
		this.payment = payment;
	}

	public JSONObject toJSONObject() {
		return payment;
	}
}
