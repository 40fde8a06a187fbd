package net.youmi.android.stub;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: fills the caller's views, found in the
 * root container, with the video ad's description.
 */
public class InfoViewBuilder {

	private final VideoInfo info;
	private ViewGroup root;

	InfoViewBuilder(Context context) {
		info = new VideoInfo(context);
	}

	public void setRootContainer(ViewGroup root) {
		this.root = root;
	}

	public void bindAppNameView(int id) {
		((TextView) root.findViewById(id)).setText(info.getAppName());
	}

	public void bindAppDescriptionView(int id) {
		((TextView) root.findViewById(id)).setText(info.getAppDescription());
	}

	public void bindAppIconView(int id) {
		root.findViewById(id).setBackgroundColor(Color.DKGRAY);
	}

	public void bindDownloadButton(int id) {
		((TextView) root.findViewById(id)).setText("下载");
	}

	public void release() {
		root = null;
	}
}
