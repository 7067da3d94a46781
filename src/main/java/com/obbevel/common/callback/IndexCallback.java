package com.obbevel.common.callback;

import com.obbevel.common.ui.Cell;

public interface IndexCallback {
	public void onIndexChanged(int index, Cell cell);
}
