package app.proto;

// Overload tags of the shared builder classes: R8 merged the builders of many messages into one class whose
// constructors differ only in these parameter types (always passed null); each constructor starts from one message.
public final class Tag {
    public static final class L1 {
    }

    public static final class L2 {
    }

    public static final class L3 {
    }

    public static final class L4 {
    }

    public static final class L5 {
    }

    public static final class A {
    }

    public static final class B {
    }

    public static final class C {
    }
}
