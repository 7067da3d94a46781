/*
 * Callback that is handed a move's direction as an int, together with a Cell.
 */
package com.obbevel.common.callback;

import com.obbevel.common.ui.Cell;

public interface MoveCallback {
	public void onMove(int direction, Cell cell);
}
