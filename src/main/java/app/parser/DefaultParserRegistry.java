package app.parser;

// A parameter type that tells apart the constructors of the app.proto builders, and the ParserRegistry ProtoMessageSixteen keeps.
public final class DefaultParserRegistry extends app.proto.ParserRegistry {
}
