package com.bramevik.spacemaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class GraphsSprite {

	// Bitmap opaque (fonds) : RGB_565, rapide a dessiner
	public static Bitmap loadFastBitmap(Drawable d) {
		// RGB_565 keeps no alpha, so only images drawn fully opaque come through unchanged.
		return loadSemiBitmap(d).copy(Bitmap.Config.RGB_565, false);
	}

	// Bitmap avec transparence, a la taille du drawable
	public static Bitmap loadSemiBitmap(Drawable d) {
		// Drawables without an intrinsic size report -1, and createBitmap then throws.
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, b.getWidth(), b.getHeight());
		d.draw(new Canvas(b));
		return b;
	}
}
