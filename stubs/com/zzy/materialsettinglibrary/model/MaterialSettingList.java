/*
 * Stacks each card's view vertically in array order, with side and top margins.
 */
package com.zzy.materialsettinglibrary.model;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the settings-list library (not served): the cards of a settings screen, in order.
 */
public class MaterialSettingList {

	private final MaterialSettingCard[] cards;

	public MaterialSettingList(MaterialSettingCard[] cards) {
		this.cards = cards;
	}

	public LinearLayout createView(Context context) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (MaterialSettingCard card : cards) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(16, 16, 16, 0);
			list.addView(card.createView(context), params);
		}
		return list;
	}
}
