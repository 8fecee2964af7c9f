/*
 * Stand-in for the PayPal Android SDK PayPalPayment: the payment handed to PaymentActivity and the
 * one a confirmation is for, held as the JSON it is given.
 */
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPalPayment implements Parcelable {

	private final JSONObject payment;

	/**
	 * The SDK builds a payment from an amount, a currency code and a description; this one only
	 * wraps the given JSON.
	 */
	public PayPalPayment(JSONObject payment) {
		this.payment = payment;
	}

	public JSONObject toJSONObject() {
		return payment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(payment.toString());
	}

	public static final Parcelable.Creator<PayPalPayment> CREATOR = new Parcelable.Creator<PayPalPayment>() {

		@Override
		public PayPalPayment createFromParcel(Parcel source) {
			try {
				return new PayPalPayment(new JSONObject(source.readString()));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public PayPalPayment[] newArray(int size) {
			return new PayPalPayment[size];
		}
	};
}
