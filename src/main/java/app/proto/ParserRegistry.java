package app.proto;

// Only a field type: ProtoMessageSixteen keeps a DefaultParserRegistry in it, and nothing in the tree calls a member of it.
public class ParserRegistry {
}
