package com.zzy.materialsettinglibrary.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the settings-list library (not served): one row of a card, built in code.
 */
public abstract class MaterialSettingItem {

	public abstract View createView(Context context);

	/** A row with the text and, below it, the sub-text. */
	static LinearLayout createTextRow(Context context, String text, String subText) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(32, 24, 32, 24);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(16);
		row.addView(textView);
		if (subText != null) {
			TextView subTextView = new TextView(context);
			subTextView.setText(subText);
			row.addView(subTextView);
		}
		return row;
	}
}
