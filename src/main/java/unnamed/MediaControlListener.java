/*
 * Listener for playback and view events: start, ready, buffering, pause, resume, end, stop and
 * completion, plus size, title, navigation, mute, scroll and drag changes.
 */
package unnamed;

public interface MediaControlListener
{

    void onStart();

    void onSize(int i, int j);

    void onTitle(String s);

    void onNavigate(String s, boolean flag, boolean flag1);

    void onStop();

    void onMuteChanged(boolean flag);

    void onScroll(int i, int j);

    void onPause();

    void onDrag(int i, int j);

    void onEnd();

    void onReady();

    void onResume();

    void onBuffering();

    void onComplete();
}
