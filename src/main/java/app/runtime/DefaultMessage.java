/*
 * Message builder starting from SchemaMessage's shared default instance; both constructors do the
 * same.
 */
package app.runtime;

public final class DefaultMessage extends LiteMessageBuilder implements MessageContract {
    public DefaultMessage() {
        super(SchemaMessage.getDefaultInstance());
    }

    public DefaultMessage(construct.Token token) {
        super(SchemaMessage.getDefaultInstance());
    }
}
