/*
 * Lite message wrapping one AdSettings field. A shared default instance is registered at class
 * load and serves as the base for builders and parsing.
 */
package app.runtime;

import java.util.Objects;

public final class AdConfig extends LiteMessage implements MessageContract {
    private static final AdConfig DEFAULT_INSTANCE;
    private AdSettings config;

    static {
        AdConfig defaultInstance = new AdConfig();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(AdConfig.class, defaultInstance);
    }

    public static void setConfig(AdConfig adConfig, AdSettings settings) {
        // A null settings argument throws NullPointerException, so this method never sets the
        // field to null.
        Objects.requireNonNull(settings);
        adConfig.config = settings;
    }

    public static AdConfigBuilder newBuilder() {
        return (AdConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final AdSettings getConfig() {
        AdSettings settings = this.config;
        // Never returns null: an unset field reads as AdSettings' default instance.
        return settings == null ? AdSettings.getDefaultInstance() : settings;
    }

    public static AdConfig parseFrom(ByteSequence bytes, ExtensionSet extensions) throws InvalidMessageException {
        return (AdConfig) LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Operation codes are shifted down by one. Code 1 returns the initialized flag 1, 3 the
        // schema, 4 a new message, 5 a new builder, 6 the default, and anything else null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        return i2 != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new AdConfigBuilder(null);
                }
                return new AdConfig();
            }
            return new SchemaDescriptor(DEFAULT_INSTANCE, "", new Object[]{""});
        }
        return (byte) 1;
    }
}
