package model;

// Only a parameter type: it tells apart the constructors of the app.proto builders.
public final class ModelSource {
}
