/*
 * Puts the subclass's settings list, rebuilt on each view creation, in a grey ScrollView.
 */
package com.zzy.materialsettinglibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zzy.materialsettinglibrary.model.MaterialSettingList;

/**
 * Stand-in for the settings-list library (not served): a scrolling view of the list that the
 * subclass returns.
 */
public abstract class MaterialSettingFragment extends Fragment {

	public abstract MaterialSettingList getMaterialSettingList(Context context);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
		scrollView.addView(getMaterialSettingList(getContext()).createView(getContext()));
		return scrollView;
	}
}
