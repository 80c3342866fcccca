/*
 * Builds the About screen's single text from the app name string, the installed version name and
 * the about string, and shows it in one TextView of activity_info.
 */
package com.cylaren.iaghi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The About screen: the app's name, version and what it is.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		// Stays empty when the package lookup fails, so the text then reads "Version " followed
		// directly by the blank line.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		((TextView) findViewById(R.id.infotextView)).setText(getString(R.string.app_name) + "\nVersion " + version + "\n\n" + getString(R.string.about_text));
	}
}
