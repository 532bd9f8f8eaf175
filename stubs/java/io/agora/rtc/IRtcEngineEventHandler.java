// Stand-in for Agora RTC 3.x's IRtcEngineEventHandler (not runnable here): the callbacks the RTC stand-in reports, each doing nothing unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Reported with onLeaveChannel: totalDuration is the seconds since the channel was joined. */
    public static class RtcStats {
        public int totalDuration;
    }

    public static class LocalVideoStats {
    }

    public static class RemoteVideoStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /** reason 0: the user left. */
    public void onUserOffline(int uid, int reason) {
    }

    /** state 0 stopped, 1 starting, 2 decoding; reason 5 remote muted, 6 remote unmuted, 7 remote offline. */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /** state 1 disconnected, 2 connecting, 3 connected; reason 0 connecting, 1 joined, 5 left. */
    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
}
