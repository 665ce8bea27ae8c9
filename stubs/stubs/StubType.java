// grpc-stub's ClientCalls.StubType (package-private there) under a readable shrunk name.
package stubs;

public enum StubType {
    BLOCKING, ASYNC, FUTURE
}
