// Stand-in for the Tencent live SDK (com.tencent.rtmp): push settings, kept as plain values.
package com.tencent.rtmp;

public class TXLivePushConfig {

    int videoResolution;
    int customModeType;
    boolean autoAdjustBitrate;
    int videoBitrate;
    int videoFPS;
    int videoEncodeGop;

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setCustomModeType(int customModeType) {
        this.customModeType = customModeType;
    }

    public void setAutoAdjustBitrate(boolean autoAdjustBitrate) {
        this.autoAdjustBitrate = autoAdjustBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoEncodeGop(int videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }
}
