/*
 * Full-screen tab activity with one high-score tab that acts as its own content factory. onCreate
 * registers the tab under the tag "total", and the TabHost then calls createTabContent with that
 * tag to build the list.
 */
package com.obbevel.hexabox;

import android.app.TabActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

import com.obbevel.common.highscore.ScoreListView;
import com.obbevel.common.storage.GamePreferences;

public class ScoresTab extends TabActivity implements TabContentFactory {

    @Override
    public View createTabContent(String tag) {
	    GamePreferences prefs = new GamePreferences(this, "hexabox");
	    // Builds a new GamePreferences on each call to read the device id; the tab tag goes on to
	    // ScoreListView unchanged.
	    ScoreListView list = new ScoreListView(this, "hexabox", tag, prefs.getDeviceId(), getResources().getString(R.string.level_desc));
	    return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TabHost tabHost = getTabHost();
	Resources resources = getResources();
	TabSpec spectotal = tabHost.newTabSpec("total").setIndicator(resources.getString(R.string.top_ten)).setContent(this);
	tabHost.addTab(spectotal);

	TabWidget tabWidget = tabHost.getTabWidget();
	// Sets the first indicator's height to 60 pixels; the tab added just above makes index 0
	// exist.
	tabWidget.getChildAt(0).getLayoutParams().height = 60;
    }
}
