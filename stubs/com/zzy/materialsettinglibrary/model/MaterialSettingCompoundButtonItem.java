/*
 * Lays out the text and sub-text beside a Switch that starts at the default value. Each toggle
 * sets the sub-text to the on or off text and passes that text and the new state to the listener.
 * The item type, button position and key are only stored.
 */
package com.zzy.materialsettinglibrary.model;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Stand-in for the settings-list library (not served): a row with a Switch. It keeps no
 * preferences of its own; the listener saves the state.
 */
public class MaterialSettingCompoundButtonItem extends MaterialSettingItem {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(CompoundButton compoundButton, String subText, boolean checked);
	}

	private int itemType;
	private int buttonPosition;
	private String key;
	private boolean defValue;
	private String defText;
	private String defSubText;
	private String changeOnSubText;
	private String changeOffSubText;
	private OnCheckedChangeListener onCheckedChangeListener;

	@Override
	public View createView(Context context) {
		LinearLayout row = new LinearLayout(context);
		LinearLayout texts = createTextRow(context, defText, defSubText);
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		final TextView subTextView = (TextView) texts.getChildAt(1);
		Switch button = new Switch(context);
		button.setChecked(defValue);
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String subText = isChecked ? changeOnSubText : changeOffSubText;
				subTextView.setText(subText);
				if (onCheckedChangeListener != null) {
					onCheckedChangeListener.onCheckedChanged(buttonView, subText, isChecked);
				}
			}
		});
		row.addView(button);
		return row;
	}

	public static class Builder {
		private final MaterialSettingCompoundButtonItem item = new MaterialSettingCompoundButtonItem();

		public Builder setItemType(int itemType) {
			item.itemType = itemType;
			return this;
		}

		public Builder setButtonPosition(int buttonPosition) {
			item.buttonPosition = buttonPosition;
			return this;
		}

		public Builder key(String key) {
			item.key = key;
			return this;
		}

		public Builder defValue(boolean defValue) {
			item.defValue = defValue;
			return this;
		}

		public Builder defText(String defText) {
			item.defText = defText;
			return this;
		}

		public Builder defSubText(String defSubText) {
			item.defSubText = defSubText;
			return this;
		}

		public Builder changeOnSubText(String changeOnSubText) {
			item.changeOnSubText = changeOnSubText;
			return this;
		}

		public Builder changeOffSubText(String changeOffSubText) {
			item.changeOffSubText = changeOffSubText;
			return this;
		}

		public Builder setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
			item.onCheckedChangeListener = onCheckedChangeListener;
			return this;
		}

		public MaterialSettingCompoundButtonItem build() {
			return item;
		}
	}
}
