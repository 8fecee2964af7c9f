/*
 * Runs the launcher against the backend replacement and renders each screen it reaches to a PNG
 * through save: first the splash, then the Login it hands over to, which must leave the splash
 * finishing.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher against the backend replacement, with a picture of each screen it
 * reaches in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		save(splash, "1-SplashScreen");
		Login login = next(splash, Login.class);
		save(login, "2-Login");
		assertTrue(splash.isFinishing());
	}

	private static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480 by 800 before drawing, so the
		// picture matches the bitmap's size whatever the test window is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result is ignored: once the folder exists, a picture with the same name replaces the
		// old one.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
