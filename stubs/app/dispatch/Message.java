// SingleProcessDataStore.Message under a readable name: a request to the store's actor.
package app.dispatch;

public abstract class Message {
}
