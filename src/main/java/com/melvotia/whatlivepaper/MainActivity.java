/*
 * Hosts the settings fragment and keeps four wallpaper colors, read from the "Date" preferences
 * with a hex default for each. The fragment's items call one() to four(), and each opens a color
 * picker tagged with its own dialog id. onColorSelected uses that id to send the picked color to
 * its preference key and field. The wallpaper menu item asks for RECORD_AUDIO first and opens the
 * system live-wallpaper chooser only after it is granted. Back must be pressed twice within about
 * two seconds to finish.
 */
package com.melvotia.whatlivepaper;

import adrt.ADRTLogCatReader;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class MainActivity extends AppCompatActivity implements ColorPickerDialogListener {

	/**
	 * Static, so it is shared by all instances; onKeyDown writes it on the UI thread and
	 * ExitResetTask writes it on its own thread.
	 */
	static boolean isExit=false;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private String left_down;
	private String right_up;
	private Toolbar toolbar;
	private int bgGradientColor1;
	private int bgGradientColor2;
	private String sun;
	private String wath;
	private int waveColor;
	/**
	 * Each id picks one color in onColorSelected: 0 is "right_up", 1 is "left_down", 2 is "sun"
	 * and 3 is "what".
	 */
	private static final int DIALOG_ID = 0;  
	private static final int DIALOG_ID1 = 1;
	private static final int DIALOG_ID2 = 2;
	private static final int DIALOG_ID3 = 3;
    /**
     * Request code matched again in onRequestPermissionsResult; 42 is only an identifier.
     */
    private final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 42;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// MainFragment opens the same "Date" preferences file, so both classes read and write one
		// store.
		sharedPreferences=getSharedPreferences("Date",MODE_PRIVATE);
		editor=sharedPreferences.edit();
		right_up= sharedPreferences.getString("right_up","#0396F4");//第二个参数是找不到键时使用的默认值，找到键之后就使用存储的值
		left_down=sharedPreferences.getString("left_down","#F44336");
	    sun=sharedPreferences.getString("sun","#FFFFFF");
		wath=sharedPreferences.getString("what","#FF5722");
		
		waveColor = Color.parseColor(wath);
		bgGradientColor1 = Color.parseColor(left_down);
		bgGradientColor2 = Color.parseColor(right_up);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("What壁纸");
		toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
		// A recreated activity gets its fragment back from the saved state, so it is added once.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.layFrame, new MainFragment());
			transaction.commit();
		}
		
	}

	private void enableWallpaper() {
        // Points the system chooser straight at this app's wallpaper service. The service class is
        // looked up by name, and a missing class is rethrown as NoClassDefFoundError, an unchecked
        // Error.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        Class serviceclass = null;
        try {
            serviceclass = Class.forName("com.melvotia.whatlivepaper.MainWallpaperService");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, serviceclass));
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					enableWallpaper();
                } else {
                    return;
                }
            }
        }
    }
  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.id_view:
				// Without a grant, the chooser is opened later from onRequestPermissionsResult,
				// not here.
				if(ContextCompat.checkSelfPermission(this,android.Manifest.permission.RECORD_AUDIO) !=PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.RECORD_AUDIO},MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
				}else{
					enableWallpaper();
				}
				break;
			default:
		}
        // Every item, R.id.id_view included, still goes to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// The first press sets the flag and starts the reset timer; a second press before
	        	// the reset finishes the activity.
	        	if (!isExit) {
	                isExit = true;
	                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
	                // 利用线程延迟两秒后重置退出状态
	                ExitResetTask task = new ExitResetTask();
	                new Thread(task).start();
	            } else {
	            	finish();	
				}

	            // Back is handled here in both branches without calling super.
	            return false;
	        } else {
	            return super.onKeyDown(keyCode, event);
	        }
	    }

	//线程使用计时器改变两秒倒计时。
	class ExitResetTask  implements Runnable{
		@Override
		public void run() {
			try {
				// After 2000 ms the flag is cleared, so the next Back only warns again; if the
				// thread is interrupted, the flag stays set.
				Thread.sleep(2000);
				isExit=false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * one() to four() seed the picker with the colors loaded in onCreate, which onColorSelected
	 * updates as it saves new values.
	 */
	public void one(){
		ColorPickerDialog.newBuilder()
				.setDialogType(ColorPickerDialog.TYPE_CUSTOM)
				.setAllowPresets(true)
				.setDialogId(DIALOG_ID)
				.setColor(bgGradientColor2)
				.show(this);
	}
	public void two(){
		ColorPickerDialog.newBuilder()
				.setDialogType(ColorPickerDialog.TYPE_CUSTOM)
				.setAllowPresets(true)
				.setDialogId(DIALOG_ID1)
				.setColor(bgGradientColor1)
				.show(this);
	}
	public void three(){
		ColorPickerDialog.newBuilder()
				.setDialogType(ColorPickerDialog.TYPE_CUSTOM)
				.setAllowPresets(true)
				.setDialogId(DIALOG_ID2)
				.setColor(Color.parseColor(sun))
				.show(this);
	}
	public void four(){
		ColorPickerDialog.newBuilder()
				.setDialogType(ColorPickerDialog.TYPE_CUSTOM)
				.setAllowPresets(true)
				.setDialogId(DIALOG_ID3)
				.setColor(waveColor)
				.show(this);
	}
	// 选取颜色的监听事件
	@Override
	public void onColorSelected(int dialogId, int color) {
		// Each color is stored as "#" plus Integer.toHexString. For an opaque color this gives
		// eight digits in AARRGGBB order, so 0xFFF44336 becomes "#fff44336", which
		// Color.parseColor reads back in onCreate. The field is also updated so the next picker
		// opens on the new color, and commit() writes synchronously.
		switch (dialogId) {
			case DIALOG_ID:
				editor.putString("right_up","#" + Integer.toHexString(color));
				bgGradientColor2 = color;
				editor.commit();
				break;
			case DIALOG_ID1:
				editor.putString("left_down","#" + Integer.toHexString(color));
				bgGradientColor1 = color;
				editor.commit();
				break;
			case DIALOG_ID2:

				editor.putString("sun","#" + Integer.toHexString(color));
				sun = "#" + Integer.toHexString(color);
				editor.commit();
				break;
			case DIALOG_ID3:
				editor.putString("what","#" + Integer.toHexString(color));
				waveColor = color;
				editor.commit();
				break;
		}
	}

	/**
	 * Dismissing the picker without a choice changes nothing.
	 */
	@Override
	public void onDialogDismissed(int dialogId) {

	}
}
