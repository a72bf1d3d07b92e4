package app.proto;

public interface ProtoIntList extends ProtoList {}
