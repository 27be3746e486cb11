/*
 * Turns content changes into a music-volume level between 0 and 1 and forwards it only when it
 * differs from the last level sent. onChange gets the level from getVolumeRatio and stores it in
 * lastVolume, then notifyVolumeChanged writes it into volumeState and passes it to every session
 * that state lists.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.android.billingclient.api.p0_2;

import java.util.Objects;

import r7.n_2;

import app.volume.a_2;

import u7.c_2;
import u7.i_2;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final p0_2 config;
    public final Context context;
    public float lastVolume;
    public final a_2 volumeState;

    public final void notifyVolumeChanged() {
        a_2 volumeState = this.volumeState;
        float volume = this.lastVolume;
        i_2 listener = (i_2) volumeState;
        listener.a = volume;
        // The cast throws unless volumeState is an i_2; its e is filled with c_2.c on first use.
        if (listener.e == null) {
            listener.e = c_2.c;
        }
        for (n_2 session : listener.e.a()) {
            session.e.a(volume);
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        super.onChange(z);
        float volumeRatio = getVolumeRatio();
        // lastVolume starts at 0, so silence is not forwarded until a nonzero level has been sent.
        if (!(volumeRatio != this.lastVolume)) {
            return;
        }
        this.lastVolume = volumeRatio;
        notifyVolumeChanged();
    }

    public VolumeObserver(Handler handler, Context context, p0_2 config, a_2 volumeState) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.config = config;
        this.volumeState = volumeState;
    }

    public final float getVolumeRatio() {
        // Stream 3 is the music stream
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        Objects.requireNonNull(this.config);
        // Zero or negative values return 0 and avoid dividing by zero; otherwise 7 of 15 gives
        // 0.4667, capped at 1.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0.0f;
        }
        float ratio = ((float) streamVolume) / ((float) streamMaxVolume);
        if (ratio > 1.0f) {
            return 1.0f;
        }
        return ratio;
    }
}
