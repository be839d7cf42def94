/*
 * A plain View that paints a faint translucent white background only when it is built in code with
 * just a Context; the XML constructors set no background.
 */
package com.brimetec.number;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class Rectangle extends View {
	public Rectangle(Context context) {
		super(context);
		setBackgroundColor(Color.argb(30, 255, 255, 255));
	}

	public Rectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Rectangle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
