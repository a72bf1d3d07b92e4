/*
 * Builder that edits a working copy of a message and hands it out frozen. The constructor takes an
 * empty message from the default instance's dynamicMethod(4), mergeFrom merges into it through the
 * schema from SchemaRegistry.DEFAULT, and buildPartial freezes it and sets isBuilt. Because the
 * built message is the working object itself, the next mergeFrom first calls makeImmutable to swap
 * in a fresh copy, so messages already returned are not changed.
 */
package app.proto;

public class ProtoMessageBuilder<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType extends ProtoMessageBuilder<MessageType, BuilderType>> implements RecordOrBuilder, Cloneable {
    public final GeneratedMessageBase defaultInstance;
    /**
     * Set once the working message has been frozen and returned; only mergeFrom clears it, after
     * the copy step.
     */
    public boolean isBuilt;
    public GeneratedMessageBase workingMessage;

    @Override
    public final Object clone() {
        // Gets a new builder from dynamicMethod(5) on the default instance and merges this
        // builder's state into it; the buildPartial call also freezes this builder, so its next
        // mergeFrom will copy first.
        ProtoMessageBuilder protoMessageBuilder = (ProtoMessageBuilder) this.defaultInstance.dynamicMethod(5, null);
        protoMessageBuilder.mergeFrom(buildPartial());
        return protoMessageBuilder;
    }

    @Override
    public final boolean isInitialized() {
        return GeneratedMessageBase.checkInitialized(this.workingMessage, false);
    }

    public ProtoResultAccessor buildPartial2() {
        return buildPartial();
    }

    @Override
    public final ProtoResultAccessor getSchema() {
        return this.defaultInstance;
    }

    public void makeImmutable() {
        // Merges the current working message into a new empty one from dynamicMethod(4) and makes
        // that the working message, leaving the old object to whoever already holds it.
        GeneratedMessageBase generatedMessageBase = (GeneratedMessageBase) this.workingMessage.dynamicMethod(4, null);
        GeneratedMessageBase generatedMessageBase2 = this.workingMessage;
        SchemaRegistry.DEFAULT.schemaFor(generatedMessageBase.getClass()).mergeFrom(generatedMessageBase, generatedMessageBase2);
        this.workingMessage = generatedMessageBase;
    }

    public ProtoMessageBuilder(MessageType messagetype) {
        this.defaultInstance = messagetype;
        this.workingMessage = (GeneratedMessageBase) messagetype.dynamicMethod(4, null);
        this.isBuilt = false;
    }

    public final ProtoMessageBuilder mergeFrom(GeneratedMessageBase generatedMessageBase) {
        if (this.isBuilt) {
            makeImmutable();
            this.isBuilt = false;
        }
        // The schema is looked up by the working message's runtime class, so it matches the type
        // the builder was created for.
        GeneratedMessageBase generatedMessageBase2 = this.workingMessage;
        SchemaRegistry.DEFAULT.schemaFor(generatedMessageBase2.getClass()).mergeFrom(generatedMessageBase2, generatedMessageBase);
        return this;
    }

    public final MessageType build() {
        MessageType messagetype = (MessageType) buildPartial();
        // buildPartial has already set isBuilt, so even when this check fails the builder stays
        // frozen until the next mergeFrom.
        if (GeneratedMessageBase.checkInitialized(messagetype, true)) {
            return messagetype;
        }
        throw new IllegalStateException("Message was missing required fields.");
    }

    public MessageType buildPartial() {
        // A second call returns the same object without freezing it again.
        if (this.isBuilt) {
            return (MessageType) this.workingMessage;
        }
        GeneratedMessageBase generatedMessageBase = this.workingMessage;
        SchemaRegistry.DEFAULT.schemaFor(generatedMessageBase.getClass()).makeImmutable(generatedMessageBase);
        this.isBuilt = true;
        return (MessageType) this.workingMessage;
    }
}
