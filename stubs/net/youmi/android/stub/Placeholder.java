package net.youmi.android.stub;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the plain view that stands
 * where an ad would show.
 */
final class Placeholder {

	static TextView create(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(200);
		return view;
	}
}
