// SingleProcessDataStore.Message.Update under a readable name: an update whose caller waits on ack.
package app.dispatch;

import jobs.DeferredJob;

public final class UpdateMessage extends Message {
    public final DeferredJob ack;

    public UpdateMessage(DeferredJob ack) { this.ack = ack; }
}
