package app.proto;

import app.proto.cm;
import app.proto.d0_2;
import app.proto.f0_2;
import app.proto.gm;

public interface ProtoResultAccessor extends f0_2 {
    void setExtension(gm value);

    d0_2 getHeader();

    cm getBody();

    d0_2 getFooter();

    int getSize();
}
