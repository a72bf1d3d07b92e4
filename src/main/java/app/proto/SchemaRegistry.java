/*
 * Caches one message schema per message class and builds it the first time it is requested. The
 * build checks that the class is a lite or full generated message and asks the factory holder for
 * its message info. It then picks the schema pieces: message-set wire format gets a message-set
 * schema, and everything else gets a reflective schema chosen by lite versus full and by syntax
 * code 1 versus any other. Concurrent callers may both build a schema, but putIfAbsent keeps the
 * first one stored, and every caller returns that one.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
   public static final SchemaRegistry DEFAULT;
   /**
    * Keyed by message class and valued by its schema. It is concurrent so that schemaFor can run
    * on several threads without extra locking.
    */
   public final ConcurrentHashMap schemaCache;
   public final DescriptorFactoryHolder messageInfoFactory;

   public SchemaRegistry() {
      this.schemaCache = new ConcurrentHashMap();
      this.messageInfoFactory = new DescriptorFactoryHolder();
   }

   public final MessageSchema schemaFor(Class messageType) {
      Charset charset = Internal.CHARSET;
      // A null class fails fast with a NullPointerException that names messageType.
      Objects.requireNonNull(messageType, "messageType");
      MessageSchema schema = (MessageSchema)this.schemaCache.get(messageType);
      if (schema == null) {
         DescriptorFactoryHolder factoryHolder = this.messageInfoFactory;
         Objects.requireNonNull(factoryHolder);
         Class generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
         // Lite classes pass straight through. Any other class must extend the full generated
         // message class when that class is present; if it is null, the check is skipped.
         if (!GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            Class fullMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
            if (fullMessageClass != null && !fullMessageClass.isAssignableFrom(messageType)) {
               throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
         }

         // The factory returns the message info that carries the wire format, the syntax code and
         // the default instance used below.
         RawMessageInfo messageInfo = (RawMessageInfo) factoryHolder.factory.getAdapter(messageType);
         // Message-set format combines the default instance with unknown-field and extension
         // schemas. Lite classes take the lite pair, while full classes take the proto2
         // unknown-field schema and the full extension schema.
         if (messageInfo.isMessageSetWireFormat()) {
            if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
               UnknownFieldSetLiteSchema unknownSchema = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
               ExtensionSchemaLite extensionSchema = ProtoSchemaHolder.LITE_SCHEMA;
               schema = new MessageSetSchema(unknownSchema, extensionSchema, messageInfo.getDefaultInstance());
            } else {
               SchemaOperations unknownSchema = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
               ExtensionSchema extensionSchema = ProtoSchemaHolder.FULL_SCHEMA;
               // A null full extension schema makes the call fail with IllegalStateException
               // instead of building a schema without it.
               if (extensionSchema == null) {
                  throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
               }

               schema = new MessageSetSchema(unknownSchema, extensionSchema, messageInfo.getDefaultInstance());
            }
         } else {
            boolean isLite = GeneratedMessageBase.class.isAssignableFrom(messageType);
            boolean isProto2 = false;
            if (isLite) {
               // Syntax code 1 selects the variant that includes an extension schema, and any
               // other code passes null for extensions.
               if (messageInfo.getSyntax() == 1) {
                  isProto2 = true;
               }

               if (isProto2) {
                  SchemaProvider instanceSchema = SchemaLoader.lightSchema;
                  ListFieldSchema listSchema = ListFieldSchema.LITE_SCHEMA;
                  UnknownFieldSetLiteSchema unknownSchema = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
                  schema = ReflectiveMessageSchema.newSchema(messageInfo, instanceSchema, listSchema, unknownSchema, ProtoSchemaHolder.LITE_SCHEMA, SchemaHolder.liteSchema);
               } else {
                  // Lite, other syntax: the same lite pieces, but with no extension schema.
                  schema = ReflectiveMessageSchema.newSchema(messageInfo, SchemaLoader.lightSchema, ListFieldSchema.LITE_SCHEMA, SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA, null, SchemaHolder.liteSchema);
               }
            } else {
               if (messageInfo.getSyntax() == 1) {
                  isProto2 = true;
               }

               if (isProto2) {
                  SchemaProvider instanceSchema = SchemaLoader.fullSchema;
                  ListFieldSchema listSchema = ListFieldSchema.FULL_SCHEMA;
                  SchemaOperations unknownSchema = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
                  ExtensionSchema extensionSchema = ProtoSchemaHolder.FULL_SCHEMA;
                  if (extensionSchema == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }

                  schema = ReflectiveMessageSchema.newSchema(messageInfo, instanceSchema, listSchema, unknownSchema, extensionSchema, SchemaHolder.fullSchema);
               } else {
                  // Full, other syntax: uses the proto3 unknown-field schema and no extension
                  // schema, so the full extension schema is not needed on this path.
                  schema = ReflectiveMessageSchema.newSchema(messageInfo, SchemaLoader.fullSchema, ListFieldSchema.FULL_SCHEMA, SchemaUtil.PROTO3_UNKNOWN_FIELD_SET_SCHEMA, null, SchemaHolder.fullSchema);
               }
            }
         }

         // If another thread stored a schema first, that one is returned and the one just built is
         // dropped, which keeps exactly one schema per class in the cache.
         MessageSchema existing = (MessageSchema)this.schemaCache.putIfAbsent(messageType, schema);
         if (existing != null) {
            return existing;
         }
      }

      return schema;
   }

   static {
      DEFAULT = new SchemaRegistry();
   }
}
