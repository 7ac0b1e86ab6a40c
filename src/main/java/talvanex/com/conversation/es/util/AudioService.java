/*
 * Plays one audio asset at a time for the screens that bind to it. Callers set the list of
 * AudioObj and a position, then call playSong. playSong loads the asset named by list[position]
 * into the single MediaPlayer, which is created in onCreate and released in onDestroy.
 */
package talvanex.com.conversation.es.util;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import talvanex.com.conversation.es.data.entity.AudioObj;

/**
 * Bound service with one MediaPlayer. A screen hands it the list of audio files (asset names) and
 * plays list[position]; the screen sets its own completion listener on the player first.
 */
public class AudioService extends Service {
    /**
     * Returns the service object itself, so a client bound in the same process calls its methods
     * directly.
     */
    private final IBinder binder = new AudioBinder();
    private ArrayList<AudioObj> list = new ArrayList<>();
    private int position = 0;
    private MediaPlayer player;

    public class AudioBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public void playSong(Unit unit) {
        try {
            // reset returns the player to idle from any state, so it can take a new source on each
            // call.
            player.reset();
            // position must lie within list; an out-of-range index throws past the catch, which
            // handles only IOException.
            AssetFileDescriptor afd = getAssets().openFd(list.get(position).getName());
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("AudioService", "cannot play " + list.get(position).getName(), e);
        }
    }

    public ArrayList<AudioObj> getList() {
        return list;
    }

    public void setList(ArrayList<AudioObj> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
