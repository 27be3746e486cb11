/*
 * Lite message with one int field. It registers its shared default instance at class load for use
 * by builders and parsing.
 */
package app.runtime;

public final class DefaultSchema extends LiteMessage implements MessageContract {
    private static final DefaultSchema DEFAULT_INSTANCE;
    private int flags;

    static {
        DefaultSchema defaultInstance = new DefaultSchema();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(DefaultSchema.class, defaultInstance);
    }

    public static void initFlags(DefaultSchema defaultSchema) {
        // Sets 16 directly on the instance passed in, including the shared default if that is what
        // is given.
        defaultSchema.flags = 16;
    }

    public static DefaultSchemaBuilder newBuilder() {
        return (DefaultSchemaBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DefaultSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared default itself, the same object as getDefaultInstance, so any change to
     * it is seen by every user.
     */
    public static DefaultSchema getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: for example, 4 yields a new DefaultSchema, 5 a builder
        // and 6 the default.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        return i2 != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new DefaultSchemaBuilder(null);
                }
                return new DefaultSchema();
            }
            return new SchemaDescriptor(DEFAULT_INSTANCE, "", new Object[]{""});
        }
        return (byte) 1;
    }
}
