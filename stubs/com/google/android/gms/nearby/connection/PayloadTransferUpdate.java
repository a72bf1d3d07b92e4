// Stand-in for Play services Nearby Connections (com.google.android.gms:play-services-nearby), which no registry serves here.
package com.google.android.gms.nearby.connection;

public final class PayloadTransferUpdate {
    public static final class Status {
        /**
         * Only SUCCESS here; the library adds FAILURE, IN_PROGRESS, CANCELED.
         */
        public static final int SUCCESS = 1;

        private Status() {
        }
    }

    private final long payloadId;
    private final int status;

    public PayloadTransferUpdate(long payloadId, int status) {
        this.payloadId = payloadId;
        this.status = status;
    }

    public long getPayloadId() {
        return payloadId;
    }

    public int getStatus() {
        return status;
    }
}
