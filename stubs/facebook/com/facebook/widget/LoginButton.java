/*
 * Stand-in for the Facebook SDK 3.x LoginButton: a plain Button for layouts. Facebook sign-in is
 * not available to this build, so a click signs nobody in and reports no user (null) to the
 * user-info callback, as the SDK does while no session is open.
 */
package com.facebook.widget;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.model.GraphUser;

public class LoginButton extends Button {

	private UserInfoChangedCallback userInfoChangedCallback;

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (userInfoChangedCallback != null) {
					userInfoChangedCallback.onUserInfoFetched(null);
				}
			}
		});
	}

	/**
	 * Nobody is asked for permissions, since nobody signs in.
	 */
	public void setReadPermissions(List<String> permissions) {
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}
}
