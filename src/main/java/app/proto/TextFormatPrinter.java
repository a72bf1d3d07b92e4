package app.proto;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TextFormatPrinter {
   public static final void printField(StringBuilder builder, int indent, String name, Object value) {
      if (value instanceof List) {
         Iterator items = ((List)value).iterator();

         while(items.hasNext()) {
            printField(builder, indent, name, items.next());
         }
      } else if (value instanceof Map) {
         Iterator entries = ((Map)value).entrySet().iterator();

         while(entries.hasNext()) {
            printField(builder, indent, name, entries.next());
         }
      } else {
         builder.append('\n');

         for(int i = 0; i < indent; ++i) {
            builder.append(' ');
         }

         builder.append(name);
         if (value instanceof String) {
            builder.append(": \"");
            builder.append(escapeBytes(new ByteArrayLiteral(((String)value).getBytes(Internal.CHARSET))));
            builder.append('\"');
         } else if (value instanceof LiteralByteString) {
            builder.append(": \"");
            builder.append(escapeBytes((LiteralByteString)value));
            builder.append('\"');
         } else if (value instanceof GeneratedMessageBase) {
            builder.append(" {");
            printMessage((GeneratedMessageBase)value, builder, indent + 2);
            builder.append("\n");

            for(int i = 0; i < indent; ++i) {
               builder.append(' ');
            }

            builder.append("}");
         } else if (value instanceof Map.Entry) {
            builder.append(" {");
            int childIndent = indent + 2;
            Map.Entry entry = (Map.Entry)value;
            printField(builder, childIndent, "key", entry.getKey());
            printField(builder, childIndent, "value", entry.getValue());
            builder.append("\n");

            for(int i = 0; i < indent; ++i) {
               builder.append(' ');
            }

            builder.append("}");
         } else {
            builder.append(": ");
            builder.append(value);
         }
      }
   }

   public static final String toSnakeCase(String text) {
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < text.length(); ++i) {
         char current = text.charAt(i);
         if (Character.isUpperCase(current)) {
            builder.append("_");
         }

         builder.append(Character.toLowerCase(current));
      }

      return builder.toString();
   }

   public static void printMessage(ProtoResultAccessor message, StringBuilder builder, int indent) {
      HashMap<String, Method> getters = new HashMap<>();
      HashMap<String, Method> methods = new HashMap<>();
      TreeSet<String> getterNames = new TreeSet<>();
      Method[] declaredMethods = message.getClass().getDeclaredMethods();
      int index = 0;

      for (Method method : declaredMethods) {
         methods.put(method.getName(), method);
         if (method.getParameterTypes().length == 0) {
            getters.put(method.getName(), method);
            if (method.getName().startsWith("get")) {
               getterNames.add(method.getName());
            }
         }
      }

      for (String getterName : getterNames) {
         String property;
         if (getterName.startsWith("get")) {
            property = getterName.substring(3);
         } else {
            property = getterName;
         }

         if (property.endsWith("List") && !property.endsWith("OrBuilderList") && !property.equals("List")) {
            String fieldName = String.valueOf(property.substring(0, 1).toLowerCase())
                  .concat(String.valueOf(property.substring(1, property.length() - 4)));
            Method method = getters.get(getterName);
            if (method != null && method.getReturnType().equals(List.class)) {
               printField(builder, indent, toSnakeCase(fieldName), GeneratedMessageBase.invokeOrDie(method, message));
               continue;
            }
         }

         if (property.endsWith("Map") && !property.equals("Map")) {
            String fieldName = String.valueOf(property.substring(0, 1).toLowerCase())
                  .concat(String.valueOf(property.substring(1, property.length() - 3)));
            Method method = getters.get(getterName);
            if (method != null && method.getReturnType().equals(Map.class)
                  && !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
               printField(builder, indent, toSnakeCase(fieldName), GeneratedMessageBase.invokeOrDie(method, message));
               continue;
            }
         }

         // Only properties with a setter are printed; a "...Bytes" twin of a string property is skipped
         if (methods.get("set".concat(property)) != null && (!property.endsWith("Bytes")
               || !getters.containsKey("get".concat(String.valueOf(property.substring(0, property.length() - 5)))))) {
            String fieldName = String.valueOf(property.substring(0, 1).toLowerCase()).concat(String.valueOf(property.substring(1)));
            Method getter = getters.get("get".concat(property));
            Method hasMethod = getters.get("has".concat(property));
            if (getter != null) {
               Object value = GeneratedMessageBase.invokeOrDie(getter, message);
               // Without a "has" method, default values are skipped
               check: {
                  if (hasMethod == null) {
                     if (value instanceof Boolean) {
                        if (!(Boolean)value) {
                           continue;
                        }
                     } else if (value instanceof Integer) {
                        if (((Integer)value).intValue() == 0) {
                           continue;
                        }
                     } else if (value instanceof Float) {
                        if (Float.floatToRawIntBits(((Float)value).floatValue()) == 0) {
                           continue;
                        }
                     } else if (value instanceof Double) {
                        if (Double.doubleToRawLongBits(((Double)value).doubleValue()) == 0L) {
                           continue;
                        }
                     } else {
                        boolean isDefault;
                        if (value instanceof String) {
                           isDefault = value.equals("");
                        } else {
                           if (!(value instanceof LiteralByteString)) {
                              if (value instanceof ProtoResultAccessor ? value == ((ProtoResultAccessor)value).getDefaultInstanceForType()
                                    : value instanceof Enum && ((Enum)value).ordinal() == 0) {
                                 continue;
                              }
                              break check;
                           }
                           isDefault = value.equals(LiteralByteString.EMPTY);
                        }
                        if (isDefault) {
                           continue;
                        }
                     }
                  } else if (!(Boolean)GeneratedMessageBase.invokeOrDie(hasMethod, message)) {
                     continue;
                  }
               }
               printField(builder, indent, toSnakeCase(fieldName), value);
            }
         }
      }

      if (message instanceof ExtensibleMessage) {
         Iterator extensionIterator = ((ExtensibleMessage)message).extensions.iterator();
         // Fails on the first extension entry
         if (extensionIterator.hasNext()) {
            Object descriptor = ((Map.Entry)extensionIterator.next()).getKey();
            throw null;
         }
      }

      UnknownFields unknownFields = ((GeneratedMessageBase)message).unknownFields;
      if (unknownFields != null) {
         // Unknown fields are printed under their field number
         for(; index < unknownFields.count; ++index) {
            printField(builder, indent, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
         }
      }
   }

   // Escapes bytes as in C string literals; bytes outside printable ASCII become octal escapes.
   public static String escapeBytes(LiteralByteString bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());
      for (int i = 0; i < bytes.size(); ++i) {
         byte b = bytes.byteAt(i);
         int special = "\u0007\b\f\n\r\t\u000b\\'\"".indexOf(b);
         if (special >= 0) {
            builder.append('\\').append("abfnrtv\\'\"".charAt(special));
         } else if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
         } else {
            builder.append('\\').append((char) ('0' + ((b >>> 6) & 3))).append((char) ('0' + ((b >>> 3) & 7))).append((char) ('0' + (b & 7)));
         }
      }
      return builder.toString();
   }
}
