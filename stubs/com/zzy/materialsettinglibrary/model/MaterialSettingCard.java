/*
 * Lays out a white vertical card: a blue title, then each item's row in the order the items were
 * added.
 */
package com.zzy.materialsettinglibrary.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the settings-list library (not served): a titled card of rows.
 */
public class MaterialSettingCard {

	private String title;
	private final List<MaterialSettingItem> items = new ArrayList<MaterialSettingItem>();

	View createView(Context context) {
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.rgb(0x03, 0x96, 0xF4));
		titleView.setPadding(32, 24, 32, 8);
		card.addView(titleView);
		for (MaterialSettingItem item : items) {
			card.addView(item.createView(context));
		}
		return card;
	}

	public static class Builder {
		private final MaterialSettingCard card = new MaterialSettingCard();

		public Builder title(String title) {
			card.title = title;
			return this;
		}

		public Builder addItem(MaterialSettingItem item) {
			card.items.add(item);
			return this;
		}

		public MaterialSettingCard build() {
			return card;
		}
	}
}
