/*
 * Walks the parent sign-in path from Login through LoginParent to ParentHome. It then checks the
 * static Constants fields the sign-in leaves set: user mode, user id and the parent's mail.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parent.UI.ParentHome;

import org.junit.Test;

/**
 * J1: a parent follows Login's parent link to LoginParent and signs in to ParentHome.
 */
public class ParentSignInTest extends AppTestCase {

	@Test
	public void parentSignsInAndReachesParentHome() throws Exception {
		Login login = launch();
		login.findViewById(R.id.rltapforparent).performClick();
		LoginParent loginParent = next(login, LoginParent.class);

		((EditText) loginParent.findViewById(R.id.ed_login_id)).setText("parent@example.com");
		((EditText) loginParent.findViewById(R.id.ed_password)).setText("parent123");
		loginParent.findViewById(R.id.btn_login).performClick();
		next(loginParent, ParentHome.class);

		// These are static fields, so their values outlive the screens that set them.
		assertEquals("Parent", Constants.UserMode);
		assertEquals("201", Constants.USERID);
		assertEquals("parent@example.com", Constants.PARENTMAILID);
	}
}
