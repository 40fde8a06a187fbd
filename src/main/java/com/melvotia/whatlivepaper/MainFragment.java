/*
 * Builds the settings screen as two cards and returns them for MaterialSettingFragment to show.
 * The first card holds a switch that saves "waht_boole" to the shared "Date" preferences, plus
 * four items that each call one of MainActivity's one() to four() to pick a color. The second card
 * copies a fixed text to the clipboard, opens this app's store page when a market app exists, or
 * shows an about dialog. getMaterialSettingList sets the preferences fields that
 * WaveSwitchListener writes through later, and it casts the host activity, so the fragment must
 * sit in MainActivity.
 */
package com.melvotia.whatlivepaper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zzy.materialsettinglibrary.model.MaterialSettingActionItem;
import com.zzy.materialsettinglibrary.model.MaterialSettingCard;
import com.zzy.materialsettinglibrary.model.MaterialSettingCompoundButtonItem;
import com.zzy.materialsettinglibrary.model.MaterialSettingList;
import com.zzy.materialsettinglibrary.ui.MaterialSettingFragment;

import java.util.List;

public class MainFragment extends MaterialSettingFragment{
	MaterialSettingCard.Builder appcard;
	MaterialSettingCard.Builder setcard;
	private SharedPreferences sharedPreferences;
	private boolean whatboole;
	private SharedPreferences.Editor editor;

	
	@Override
	public MaterialSettingList getMaterialSettingList(Context context) {

		// Opened on each build. WaveSwitchListener commits through the editor kept here, so the
		// switch can only save after this method has run.
		sharedPreferences=this.getActivity().getSharedPreferences("Date",Context.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		//设置应用监听
		MainActivity ma=(MainActivity)getActivity();
		// Defaults to true when the key was never written, so the effect starts on.
		whatboole= sharedPreferences.getBoolean("waht_boole", true);
		setcard = new MaterialSettingCard.Builder();
		setcard.title("设置");
		// Item type 3 and button position 1 are library settings, passed as given.
		setcard.addItem(new MaterialSettingCompoundButtonItem.Builder()
				.setItemType(3)
				.setButtonPosition(1)
				.key("switch2")
				.defValue(whatboole)
				.defText("水波纹效果")
				.defSubText("根据声音分贝决定流水高度")
				.changeOnSubText("已开启")
				.changeOffSubText("已关闭")
				.setOnCheckedChangeListener(new WaveSwitchListener())
				.build());
		setcard.addItem(new MaterialSettingActionItem.Builder()
				.text("右上角渐变色")
				.subText("选择渐变颜色")
				.setOnClickListener(new RightUpColorClickListener(ma))
				.build());
		setcard.addItem(new MaterialSettingActionItem.Builder()
				.text("渐变色左下角")
				.subText("选择渐变颜色")
				.setOnClickListener(new LeftDownColorClickListener(ma))
				.build());
		setcard.addItem(new MaterialSettingActionItem.Builder()
				.text("太阳渐变色")
				.subText("选择渐变颜色")
				.setOnClickListener(new SunColorClickListener(ma))
				.build());
		setcard.addItem(new MaterialSettingActionItem.Builder()
				.text("流水渐变色")
				.subText("选择渐变颜色")
				.setOnClickListener(new WaveColorClickListener(ma))
				.build());


		//应用设置监听
		appcard = new MaterialSettingCard.Builder();
		appcard.title("应用");
		appcard.addItem(new MaterialSettingActionItem.Builder()
				.text("请开发者喝一杯咖啡")
				.setOnClickListener(new DonationClickListener())
				.build());
		appcard.addItem(new MaterialSettingActionItem.Builder()
				.text("给应用评分")
				.setOnClickListener(new RateAppClickListener())
				.build());
		appcard.addItem(new MaterialSettingActionItem.Builder()
				.text("关于")
				.setOnClickListener(new AboutClickListener())
				.build());

		// The settings card comes before the app card in the list.
		MaterialSettingList list = new MaterialSettingList(new MaterialSettingCard[] { setcard.build(), appcard.build()});
		return list;
	}
	/**
	 * Asks the package manager whether any activity handles a market: URI under default matching;
	 * an empty result means no store app is installed. support() checks this before sending the
	 * user there.
	 */
	public static boolean hasAnyMarketInstalled(Context context) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("market://details?id=android.browser"));
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return 0 != list.size();
	}
	//捐赠
	private void hekofe() {
		ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces whatever the clipboard held with this fixed text, then confirms with a toast.
		cmb.setText("10000000000");
		Toast.makeText(getActivity(), "已复支付宝账号", Toast.LENGTH_SHORT).show();
	}
	//评分
	private void support() {
		if (hasAnyMarketInstalled(getContext())) {
			// Points the market page at this app's own package name.
			Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Added so the store opens in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);
		} else {
			Toast.makeText(getActivity(), "没有安装市场应用", Toast.LENGTH_SHORT).show();
		}

	}
	//关于
	private void about() {
		AlertDialog.Builder dg = new AlertDialog.Builder(getActivity());
		dg.setTitle( "关于");
		dg.setMessage("开发者:Developer\n联系:developer@mail.example");

		dg.setPositiveButton("ok", new AboutDialogOkListener());
		dg.show();
	}
	//水波纹监听器
	class WaveSwitchListener implements MaterialSettingCompoundButtonItem.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, String subText, boolean b) {
			// Both branches store the new checked state b, so the saved value always matches the
			// switch.
			if (b == false){
				editor.putBoolean("waht_boole",false);
				editor.commit();
			} else {
				editor.putBoolean("waht_boole",true);
				editor.commit();
			}
		}
	}
	//右上角渐变色
	class RightUpColorClickListener implements MaterialSettingActionItem.OnClickListener {
		/**
		 * 这里设计应用颜色监听设计，其中one（）为调用监听器方法，详细可在主函数中看。
		 */

		private final MainActivity activity;
		/**
		 * As an inner class it also holds the fragment; the activity passed in is the one cast in
		 * getMaterialSettingList.
		 */
		RightUpColorClickListener(MainActivity activity) {
			this.activity = activity;

		}
		public void onClick() {
			activity.one();
		}
	}
	//左下角
	class LeftDownColorClickListener implements MaterialSettingActionItem.OnClickListener {
		private final MainActivity activity;
		LeftDownColorClickListener(MainActivity activity) {
			this.activity = activity;

		}
		public void onClick() {
			activity.two();
		}

	}
	//太阳渐变色
	class SunColorClickListener implements MaterialSettingActionItem.OnClickListener {
		private final MainActivity activity;
		SunColorClickListener(MainActivity activity) {
			this.activity = activity;

		}
		public void onClick() {
			activity.three();
		}
	}
	//波纹渐变色
	class WaveColorClickListener implements MaterialSettingActionItem.OnClickListener {
		private final MainActivity activity;
		WaveColorClickListener(MainActivity activity) {
			this.activity = activity;

		}
		public void onClick() {
			activity.four();
		}

	}
	class DonationClickListener implements MaterialSettingActionItem.OnClickListener {
		public void onClick() {
			hekofe();
		}
	}

	class RateAppClickListener implements MaterialSettingActionItem.OnClickListener {
		public void onClick() {
			support();
		}

	}

	class AboutClickListener implements MaterialSettingActionItem.OnClickListener {
		public void onClick() {
				about();  
		}
	}
	/**
	 * Empty handler, so pressing "ok" only closes the dialog.
	 */
	class AboutDialogOkListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
		}
	}
}
