/*
 * Holds stateless helpers for ad analytics and keyset metadata, plus one-method implementations of
 * three supplier-style interfaces. An ad revenue callback's MaxAd becomes an eight-entry Bundle.
 * Small status codes are shifted by one. A KeyEntrySet's entries, statuses and primary id are
 * copied into a KeysetInfoBuilder and built. Instances keep no state: the static fields are
 * created once at class load, and get, create and read compute a fresh result on every call.
 */
package app.runtime;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.applovin.mediation.MaxAd;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import kotlin.Pair;

public class AdAnalyticsHelper implements supply.ObjectSource, construct.InstanceFactory, flags.FlagReader {
    public static final AdAnalyticsHelper INSTANCE = new AdAnalyticsHelper();
    public static final PrimaryFactory primaryFactory = new PrimaryFactory(1);
    public static final SecondaryFactory secondaryFactory = new SecondaryFactory(1);
    public static final ListenerSet listenerSet = new ListenerSet();

    public AdAnalyticsHelper() {
    }

    public AdAnalyticsHelper(construct.FactoryRegistry registry) {
    }

    /**
     * Codes 0 through 8 go up by one (3 gives 4, 8 gives 9); any other input, including negatives
     * and 9, gives 0.
     */
    public static int toStatusValue(int status) {
        switch (status) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    public static Bundle revenueBundle(MaxAd adInfo) {
        double revenue = adInfo.getRevenue();
        String networkName = adInfo.getNetworkName();
        String adUnitId = adInfo.getAdUnitId();
        Pair[] entries = new Pair[8];

        // Micros are revenue times one million, truncated toward zero by the long cast: 1.5 gives
        // 1500000.
        entries[0] = new Pair<>("valuemicros", Long.valueOf((long) (revenue * 1000000)));
        entries[1] = new Pair<>("value", Float.valueOf((float) revenue));
        entries[2] = new Pair<>("currency", "");
        String revenuePrecision = adInfo.getRevenuePrecision();
        checks.NullChecks.requireValue(revenuePrecision, "ad.revenuePrecision");
        // The hash only picks a candidate; the equals check after it decides, so a different
        // string that shares a hash still maps to 0.
        int hashCode = revenuePrecision.hashCode();
        // estimated -> 1, publisher_defined -> 2, exact -> 3, anything else -> 0
        entries[3] = new Pair<>("precision", Integer.valueOf(
                hashCode != -623607748
                        ? (hashCode == 96946943
                                ? (revenuePrecision.equals("exact") ? 3 : 0)
                                : (hashCode == 655944390 && revenuePrecision.equals("publisher_defined")) ? 2 : 0)
                        : !revenuePrecision.equals("estimated") ? 0 : 1));
        entries[4] = new Pair<>("adunitid", adUnitId);
        entries[5] = new Pair<>("mediation", "applovin");
        entries[6] = new Pair<>("ad_format", adInfo.getFormat().getLabel());
        // A null network name is reported as unknown rather than put into the Bundle as null.
        entries[7] = new Pair<>("network", networkName == null ? "unknown" : networkName);
        return BundleKt.bundleOf(entries);
    }

    /**
     * Status codes 3, 4 and 5 become ENABLED, DISABLED and DESTROYED; for example status 4 gives i
     * = 2, so DISABLED. Any other code throws. Entries are added list by list in the map's
     * iteration order. A GeneralSecurityException from build is rethrown as IllegalStateException,
     * so callers see build failures unchecked.
     */
    public static KeysetInfo buildMetadataTable(KeyEntrySet keyEntrySet) {
        KeysetInfoBuilder builder = new KeysetInfoBuilder();
        KeysetAnnotations annotations = (KeysetAnnotations) keyEntrySet.annotations;
        // A null entry list marks a builder that was already built; each setter repeats this check
        // before it touches the builder.
        if ((ArrayList) builder.entries == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build()");
        }
        builder.annotations = annotations;
        Iterator iterator = ((ConcurrentMap) keyEntrySet.entriesById).values().iterator();
        while (iterator.hasNext()) {
            for (KeyEntry entry : (List<KeyEntry>) iterator.next()) {
                int i = entry.status - 2;
                KeyStatus status;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            throw new IllegalStateException("Unknown key status");
                        }
                        status = KeyStatus.DESTROYED;
                    } else {
                        status = KeyStatus.DISABLED;
                    }
                } else {
                    status = KeyStatus.ENABLED;
                }
                int keyId = entry.id;
                KeyParameters parameters = entry.parameters;
                ArrayList builderEntries = (ArrayList) builder.entries;
                if (builderEntries == null) {
                    throw new IllegalStateException("addEntry cannot be called after build()");
                }
                builderEntries.add(new KeysetEntry(status, keyId, parameters));
            }
        }
        KeyEntry primaryKey = (KeyEntry) keyEntrySet.primary;
        // With no primary entry, primaryKeyId is never set here.
        if (primaryKey != null) {
            int keyId = primaryKey.id;
            if ((ArrayList) builder.entries == null) {
                throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
            }
            builder.primaryKeyId = keyId;
        }
        try {
            return builder.build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object get() {
        // Each call returns a new instance.
        return new com.google.android.play.core.assetpacks.e0();
    }

    @Override
    public Object create() {
        // Each call returns a new, empty deque.
        return new ArrayDeque<>();
    }

    @Override
    public Object read() {
        flags.FlagSet defaultSet = flags.FlagRegistry.defaultSet;
        // The long setting is narrowed by keeping its low 32 bits, so 4294967297 reads as 1.
        return (int) settings.SettingsStore.shared.get().getLongValue();
    }
}
