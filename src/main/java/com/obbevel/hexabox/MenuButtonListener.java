/*
 * On click, resets the menu button's background to the plain menu drawable and opens the
 * activity's options menu.
 */
package com.obbevel.hexabox;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
  final HexaBox box;

  MenuButtonListener(HexaBox hexaBox) {
    this.box = hexaBox;
  }

  @Override
  public void onClick(View v) {
    box.menuButton.setBackgroundDrawable(box.getResources().getDrawable(R.drawable.b_menu));
    box.openOptionsMenu();
  }
}
