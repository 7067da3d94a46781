package com.obbevel.hexabox;

/**
 * Starts the stored button's video when the HexaBox callback completes.
 */
class VideoButtonCallback implements HexaBox.Callback {


    final HexaBox hexaBox;
    final VideoButton button;

    VideoButtonCallback(HexaBox hexaBox, VideoButton button) {
        this.hexaBox = hexaBox;
        this.button = button;
    }

    @Override
    public void onCellsChanged() {
        button.startVideo();
    }
}
