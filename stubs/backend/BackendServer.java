// Stand-in for the app's backend, which can't be had: a small gRPC server on 127.0.0.1 serving the
// app config, the app strings and the profiles from a JSON data file the run names (read again on
// every call, so edits show on the next fetch), and keeping the devices the app registers.
// Data file: {"config": {"configList": [{"name", "type", "value"}]}, "strings": {"LBL_...": "..."},
//             "configs": {"categories": [...], "profiles": [...]}}
// Run: java backend.BackendServer <port> <data.json>
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.protobuf.StringValue;
import io.grpc.InsecureServerCredentials;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import notification.Device;
import notification.SaveDeviceReply;
import prefsapi.PrefsStub;
import settingsapi.SettingsStub;
import userapi.UserStub;

public final class BackendServer implements AutoCloseable {
    static final MethodDescriptor<Device, SaveDeviceReply> SAVE_DEVICE = MethodDescriptor.newBuilder(
                    ProtoLiteUtils.marshaller(Device.getDefaultInstance()), ProtoLiteUtils.marshaller(SaveDeviceReply.getDefaultInstance()))
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.notification.NotificationService", "saveDevice")).build();

    private final Path dataFile;
    private final Server server;
    /** The devices registered so far, in order. */
    public final List<Device> devices = new CopyOnWriteArrayList<>();

    public BackendServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", port), InsecureServerCredentials.create())
                .addService(section(UserStub.GET_APP_CONFIG, "config"))
                .addService(section(SettingsStub.GET_APP_STRINGS, "strings"))
                .addService(section(PrefsStub.GET_CONFIGS, "configs"))
                .addService(ServerServiceDefinition.builder("com.app.notification.NotificationService")
                        .addMethod(SAVE_DEVICE, ServerCalls.asyncUnaryCall((device, reply) -> {
                            devices.add(device);
                            reply.onNext(SaveDeviceReply.getDefaultInstance());
                            reply.onCompleted();
                        })).build())
                .build().start();
    }

    /** A service whose one method answers with the named section of the data file, as JSON. */
    private ServerServiceDefinition section(MethodDescriptor<StringValue, StringValue> method, String name) {
        return ServerServiceDefinition.builder(method.getServiceName())
                .addMethod(method, ServerCalls.asyncUnaryCall((userId, reply) -> {
                    try {
                        JsonElement data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8));
                        JsonElement value = data.getAsJsonObject().get(name);
                        reply.onNext(StringValue.of(value == null ? "null" : value.toString()));
                        reply.onCompleted();
                    } catch (IOException | RuntimeException e) {
                        reply.onError(Status.INTERNAL.withDescription(e.toString()).asRuntimeException());
                    }
                })).build();
    }

    public int port() { return server.getPort(); }

    @Override
    public void close() throws InterruptedException { server.shutdownNow().awaitTermination(); }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("backend on 127.0.0.1:" + backend.port() + " serving " + args[1]);
        backend.server.awaitTermination();
    }
}
