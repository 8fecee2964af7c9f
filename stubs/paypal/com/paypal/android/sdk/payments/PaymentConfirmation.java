/*
 * Stand-in for the PayPal Android SDK PaymentConfirmation: the proof of a payment handed back in
 * the PaymentActivity result. The stand-in PaymentActivity never makes one; only a test's own call
 * to the constructor gives one, with the confirmation JSON and the payment it is for.
 */
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentConfirmation implements Parcelable {

	private final JSONObject confirmation;
	private final PayPalPayment payment;

	public PaymentConfirmation(JSONObject confirmation, PayPalPayment payment) {
		this.confirmation = confirmation;
		this.payment = payment;
	}

	public JSONObject toJSONObject() {
		return confirmation;
	}

	public PayPalPayment getPayment() {
		return payment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(confirmation.toString());
		dest.writeString(payment.toJSONObject().toString());
	}

	public static final Parcelable.Creator<PaymentConfirmation> CREATOR = new Parcelable.Creator<PaymentConfirmation>() {

		@Override
		public PaymentConfirmation createFromParcel(Parcel source) {
			try {
				return new PaymentConfirmation(new JSONObject(source.readString()),
						new PayPalPayment(new JSONObject(source.readString())));
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
