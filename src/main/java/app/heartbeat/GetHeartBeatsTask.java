/*
 * Builds a compressed, text-safe snapshot of the stored heartbeats as the String result of a
 * Callable run on the controller's executor. Under the controller's lock it reads the list from
 * storage.c() and then calls storage.b(), so no store or check can run between those two calls.
 * Each l_2 becomes {"agent": b(), "dates": [a()...]}, and the whole is wrapped as {"heartbeats":
 * [...], "version": "2"}.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.heartbeat.k_2;
import app.heartbeat.l_2;

public final class GetHeartBeatsTask implements Callable {
    public final HeartBeatController controller;

    public GetHeartBeatsTask(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        HeartBeatController controller = this.controller;
        synchronized (controller) {
            k_2 storage = controller.storage.get();
            List<l_2> heartBeats = storage.c();
            storage.b();
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < ((ArrayList) heartBeats).size(); i++) {
                l_2 heartBeatInfo = (l_2) ((ArrayList) heartBeats).get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartBeatInfo.b());
                jSONObject.put("dates", new JSONArray(heartBeatInfo.a()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Base64 flags 11: URL_SAFE | NO_WRAP | NO_PADDING
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                // The inner gzip stream closes first, so its trailer reaches the Base64 encoder
                // before the encoder closes and writes its last bytes; reading the buffer earlier
                // would give incomplete output.
                try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                }
            }
            // Base64 output is plain ASCII, so decoding the buffer as UTF-8 returns the encoded
            // text unchanged.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
