package com.obbevel.common.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad front that the app builds.
 */
public class AdController {

    // Minimal members the dialogs call (the ads step writes the real ones): no ad views to stack
    // in dialogs, nothing running to pause.
    public boolean isRunning() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public List<View> getAdViews() {
        return new ArrayList<View>();
    }

    public boolean hasButtonLayoutOption() {
        return false;
    }

    public boolean getButtonLayoutOption() {
        return false;
    }
}
