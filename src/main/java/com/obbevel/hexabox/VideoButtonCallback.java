package com.obbevel.hexabox;

/**
 * Re-checks whether the stored button's video can be shown when the HexaBox callback runs.
 */
class VideoButtonCallback implements HexaBox.Callback {


    final HexaBox hexaBox;
    final VideoButton button;

    VideoButtonCallback(HexaBox hexaBox, VideoButton button) {
        this.hexaBox = hexaBox;
        this.button = button;
    }

    @Override
    public void onRefresh() {
        button.checkVideoReady();
    }
}
