/*
 * Builder seeded with the ActionMessage2 default instance; the Extension argument only selects an
 * overload and is never read.
 */
package app.proto;

import app.components.Extension;

public final class ActionMessageBuilder extends ProtoMessageBuilder implements RecordOrBuilder {
    public ActionMessageBuilder()
    {
        super(ActionMessage2.getDefaultInstance());
    }

    public ActionMessageBuilder(Extension marker)
    {
        super(ActionMessage2.getDefaultInstance());
    }
}
