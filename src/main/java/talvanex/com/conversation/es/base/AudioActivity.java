/*
 * Binds each audio screen to AudioService for as long as the screen lives. onCreate starts the
 * bind, and the connection callback stores the service, sets mBound and then runs initData.
 * onDestroy stops any playing audio and then unbinds. mBound gates the teardown, so a screen
 * destroyed before the connection arrives never touches auService.
 */
package talvanex.com.conversation.es.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ProgressBar;

import talvanex.com.conversation.es.util.AudioService;

/**
 * A screen that plays audio through the bound AudioService. initData() runs once the service is
 * connected, so subclasses never call it themselves.
 */
public abstract class AudioActivity extends BaseActivity {
    protected AudioService auService;
    protected boolean mBound = false;
    protected int currentPostion = 0;
    protected ProgressBar progressBar;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            auService = ((AudioService.AudioBinder) service).getService();
            mBound = true;
            initData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared and auService keeps its last reference, so callers must
            // check mBound rather than test auService for null.
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, AudioService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (mBound) {
            // The player is stopped before unbinding so that playback this screen left running
            // does not continue after it is gone.
            if (auService.getPlayer().isPlaying()) {
                auService.getPlayer().stop();
            }
            unbindService(connection);
            mBound = false;
        }
        super.onDestroy();
    }

    public AudioService getAuService() {
        return auService;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
