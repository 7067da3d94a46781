package com.obbevel.hexabox;

import com.obbevel.common.c.DialogHelper;

/**
 * The hint helper: a message that tells how the hint button works.
 */
class HintHelper {

    void show() {
        DialogHelper.showMessageDialog(R.string.hint_title, R.string.hint_text, R.string.dialog_ok);
    }
}
