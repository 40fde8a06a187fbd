/*
 * Builds a row of text and optional sub-text whose click calls the builder's listener, when one is
 * set.
 */
package com.zzy.materialsettinglibrary.model;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the settings-list library (not served): a row that calls its listener on a click.
 */
public class MaterialSettingActionItem extends MaterialSettingItem {

	public interface OnClickListener {
		void onClick();
	}

	private String text;
	private String subText;
	private OnClickListener onClickListener;

	@Override
	public View createView(Context context) {
		View row = createTextRow(context, text, subText);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) {
					onClickListener.onClick();
				}
			}
		});
		return row;
	}

	public static class Builder {
		private final MaterialSettingActionItem item = new MaterialSettingActionItem();

		public Builder text(String text) {
			item.text = text;
			return this;
		}

		public Builder subText(String subText) {
			item.subText = subText;
			return this;
		}

		public Builder setOnClickListener(OnClickListener onClickListener) {
			item.onClickListener = onClickListener;
			return this;
		}

		public MaterialSettingActionItem build() {
			return item;
		}
	}
}
