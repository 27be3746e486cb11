/*
 * One class serves several callback roles, chosen by the constructor and by kind, with state and
 * payload holding whatever each role needs. As a result callback, it either registers a message
 * handler on an AdWebView or marks an init entry complete. As a target action, it hands its key
 * and value to a sink. Built with a Context, it lazily supplies a cache subdirectory. Its a method
 * merges an asset-pack session update Bundle into the service's session map. The methods cast
 * state and payload to their role's types, so an instance works only in the role its constructor
 * set up.
 */
package app.runtime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AssetPackSessionHandler implements TargetAction, ResultCallback, DirectorySupplier, com.google.android.play.core.assetpacks.w0_2 {
    /**
     * Picks the branch in onSuccess: 2 registers a web view handler, and any other value marks an
     * init entry done. The Context constructor uses 0, and the no-argument constructor uses 7.
     */
    public final int kind;
    public Object state;
    public final Object payload;

    public AssetPackSessionHandler(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.state = obj;
        this.payload = obj2;
    }

    /**
     * The arguments are swapped here: the first goes to payload and the string to state, the
     * reverse of the constructor above.
     */
    public AssetPackSessionHandler(Object obj, String str, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.state = str;
    }

    public AssetPackSessionHandler(Context context) {
        this.kind = 0;
        this.payload = context;
        this.state = null;
    }

    /**
     * Payload is built from the same holder that is stored in state, so both fields are tied to
     * one store.
     */
    public AssetPackSessionHandler() {
        this.kind = 7;
        store.StateHolder holder = new store.StateHolder();
        this.state = holder;
        this.payload = new store.StateView(holder);
    }

    @Override
    public void applyTo(Object targetInstance) {
        // The instance must have been built with an EntryKey as state and an EntryValue as
        // payload; otherwise these casts throw.
        EntryKey key = (EntryKey) this.state;
        EntryValue value = (EntryValue) this.payload;
        ((EntrySink) targetInstance).accept(key, value);
    }

    @Override
    public void onSuccess(Object result) {
        // Both branches expect a name string in state and a handler or tracker in payload, as the
        // string constructor arranges.
        switch (this.kind) {
            case 2:
                ((AdWebView) result).addHandler((String) this.state, (MessageHandler) this.payload);
                return;
            default:
                ((InitStatus) result).completed = true;
                ((InitTracker) this.payload).callbacks.notifyCompleted((String) this.state);
                return;
        }
    }

    // Applies a session update bundle; returns whether it carried a session id.
    @Override
    public Object a() {
        // A zero id counts as absent and leaves the service untouched. A known id updates its
        // stored session. An unknown id gets a new session built from the bundle and stored under
        // that id. Both nonzero cases return TRUE.
        com.google.android.play.core.assetpacks.x0_2 service = (com.google.android.play.core.assetpacks.x0_2) this.state;
        Bundle bundle = (Bundle) this.payload;
        Objects.requireNonNull(service);
        int sessionId = bundle.getInt("session_id");
        Boolean handled;
        if (sessionId == 0) {
            handled = Boolean.FALSE;
        } else {
            Map<Integer, com.google.android.play.core.assetpacks.u0_2> sessions = service.e;
            Integer sessionKey = sessionId;
            boolean known = sessions.containsKey(sessionKey);
            boolean hasIntent = false;
            if (known) {
                com.google.android.play.core.assetpacks.u0_2 session = service.b(sessionId);
                int status = bundle.getInt(com.android.billingclient.api.p0_2.b("status", session.c.a));
                // When this check passes, the update is logged as stale and the bundle's status is
                // not stored. The stored pack status, 4, 5 or 6, picks which of three calls is
                // made; any other status makes none.
                if (com.google.android.play.core.assetpacks.d1_2.b(session.c.c, status)) {
                    com.google.android.play.core.assetpacks.x0_2.g.a(3,
                            "Found stale update for session %s with status %d.", new Object[]{sessionKey, session.c.c});
                    com.google.android.play.core.assetpacks.t0_2 pack = session.c;
                    String packName = pack.a;
                    int packStatus = pack.c;
                    if (packStatus == 4) {
                        service.b.get().a(sessionId, packName);
                    } else if (packStatus == 5) {
                        service.b.get().a(sessionId);
                    } else if (packStatus == 6) {
                        service.b.get().a(Arrays.asList(new String[]{packName}));
                    }
                } else {
                    session.c.c = status;
                    if (com.google.android.play.core.assetpacks.d1_2.d(status)) {
                        service.a(new com.google.android.play.core.assetpacks.r0_2(service, sessionId));
                        service.c.a(session.c.a);
                    } else {
                        List<com.google.android.play.core.assetpacks.v0_2> slices = session.c.e;
                        int size = slices.size();
                        for (int i = 0; i < size; i++) {
                            com.google.android.play.core.assetpacks.v0_2 slice = slices.get(i);
                            List chunkIntents = bundle.getParcelableArrayList(com.android.billingclient.api.p0_2.c("chunk_intents",
                                    session.c.a, slice.a));
                            if (chunkIntents != null) {
                                // Chunk j of the slice is marked when its intent is present and
                                // has data. Flags are only ever set, never cleared. Because j
                                // indexes slice.d directly, the bundle's list must not be longer
                                // than the slice's chunk list.
                                for (int j = 0; j < chunkIntents.size(); j++) {
                                    if (chunkIntents.get(j) != null
                                            && ((Intent) chunkIntents.get(j)).getData() != null) {
                                        slice.d.get(j).a = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                String packName = com.google.android.play.core.assetpacks.x0_2.c(bundle);
                long version = bundle.getLong(com.android.billingclient.api.p0_2.b("pack_version", packName));
                int status = bundle.getInt(com.android.billingclient.api.p0_2.b("status", packName));
                long totalBytes = bundle.getLong(com.android.billingclient.api.p0_2.b("total_bytes_to_download", packName));
                List<String> sliceIds = bundle.getStringArrayList(com.android.billingclient.api.p0_2.b("slice_ids", packName));
                ArrayList<com.google.android.play.core.assetpacks.v0_2> slices = new ArrayList<>();
                // Missing slice ids give a pack with no slices rather than a failure.
                for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                    List chunkIntents = bundle.getParcelableArrayList(com.android.billingclient.api.p0_2.c("chunk_intents",
                            packName, sliceId));
                    ArrayList<com.google.android.play.core.assetpacks.s0_2> chunks = new ArrayList<>();
                    if (chunkIntents == null) {
                        chunkIntents = Collections.emptyList();
                    }
                    // Each chunk records whether its intent was non-null, and hasIntent is reset
                    // after every chunk, so intents [intent, null] give flags true, false.
                    for (Intent intent : (List<Intent>) chunkIntents) {
                        if (intent != null) {
                            hasIntent = true;
                        }
                        chunks.add(new com.google.android.play.core.assetpacks.s0_2(hasIntent));
                        hasIntent = false;
                    }
                    String hash = bundle.getString(com.android.billingclient.api.p0_2.c("uncompressed_hash_sha256", packName, sliceId));
                    long uncompressedSize = bundle.getLong(com.android.billingclient.api.p0_2.c("uncompressed_size", packName, sliceId));
                    int patchFormat = bundle.getInt(com.android.billingclient.api.p0_2.c("patch_format", packName, sliceId), 0);
                    com.google.android.play.core.assetpacks.v0_2 slice;
                    // A nonzero patch format wins: compression format is then stored as 0 and
                    // never read. Otherwise compression format is read with default 0, and patch
                    // format is stored as 0.
                    if (patchFormat != 0) {
                        slice = new com.google.android.play.core.assetpacks.v0_2(sliceId, hash, uncompressedSize, chunks, 0, patchFormat);
                        hasIntent = false;
                    } else {
                        String compressionKey = com.android.billingclient.api.p0_2.c("compression_format", packName, sliceId);
                        hasIntent = false;
                        int compressionFormat = bundle.getInt(compressionKey, 0);
                        slice = new com.google.android.play.core.assetpacks.v0_2(sliceId, hash, uncompressedSize, chunks, compressionFormat, 0);
                    }
                    slices.add(slice);
                }
                com.google.android.play.core.assetpacks.t0_2 pack = new com.google.android.play.core.assetpacks.t0_2(packName,
                        version, status, totalBytes, slices);
                com.google.android.play.core.assetpacks.u0_2 session = new com.google.android.play.core.assetpacks.u0_2(sessionId,
                        bundle.getInt("app_version_code"), pack);
                // Stored under the bundle's id, so the next update with this id takes the
                // known-session path.
                service.e.put(sessionId, session);
            }
            handled = Boolean.TRUE;
        }
        return handled;
    }

    @Override
    public void onFailure(Throwable error) {}

    @Override
    public File getDirectory() {
        if ((File) this.state == null) {
            // Computed once from the Context in payload and cached in state. This works only for
            // the Context constructor, since payload must be a Context.
            this.state = new File(((Context) this.payload).getCacheDir(), "volley");
        }
        return (File) this.state;
    }
}
