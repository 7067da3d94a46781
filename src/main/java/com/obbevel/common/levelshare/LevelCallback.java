/*
 * Receives results of LevelShare's server requests: a loaded level object with its name, or a
 * share code.
 */
package com.obbevel.common.levelshare;

public interface LevelCallback {
	public void onLevelLoaded(Object levelObject,String levelName);
	public void onCodeReceived(String code);
}
