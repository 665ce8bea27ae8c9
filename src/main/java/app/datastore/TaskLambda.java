/*
 * Implements several unrelated zero-argument tasks in a single Kotlin Lambda class, with variant
 * choosing the task and receiver and argument cast to whatever that task needs. Variant 0 resolves
 * the DataStore file for a DataStoreDelegate. Variant 1 builds a Device protobuf from DeviceInfo
 * and sends it through a blocking unary saveDevice call. Variant 4 assembles a ParameterList with
 * a value in front. Variants 2, 3, 5 and all others run side effects through run() and return
 * Unit. Callers must pair variant, receiver and argument correctly, because a mismatch fails with
 * ClassCastException.
 */
package app.datastore;

import android.content.Context;

import androidx.lifecycle.q0_2;

import calls.RpcCalls;

import checks.NullChecks;

import com.google.protobuf.e0_2;
import com.google.protobuf.y_2;


import device.DeviceInfo;
import device.DeviceRegistrar;


import http2.Connection;
import http2.ErrorCode;
import http2.PeerSettings;
import http2.Stream;

import instance.SingleInstance;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import marshal.ProtoMarshaller;
import marshal.ProtoMarshalling;

import notification.Device;
import notification.NotificationMethods;
import notification.NotificationStub;
import notification.SaveDeviceReply;

import params.ParameterList;

import platform.PlatformLog;

import resolution.ResolutionContext;

import rpc.CallConfig;
import rpc.MethodKind;
import rpc.MethodSpec;
import rpc.MethodSpecBuilder;
import rpc.RpcChannel;

import stub.StubBase;

import viewmodel.ViewModelRequest;

public final class TaskLambda extends Lambda implements Function0 {
   public final int variant;
   public final Object receiver;
   public final Object argument;

   public TaskLambda(Object receiver, int variant, Object argument) {
      super(0);
      this.variant = variant;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * Holds the side-effecting tasks: variant 2 passes the peer settings held in an ObjectRef to
    * the connection listener, and variant 3 hands a new stream to the listener. Variant 5 forwards
    * a list to the receiver's fields, and the default lazily fills a SingleInstance.
    */
   public final void run() {
      switch (this.variant) {
         case 2:
            {
               Connection connection = (Connection) this.receiver;
               connection.listener.onSettings(connection, (PeerSettings) ((Ref.ObjectRef) this.argument).element);
               return;
            }
         case 3:
            try {
               ((Connection) this.receiver).listener.onStream((Stream) this.argument);
            } catch (IOException e) {
               // A listener failure is logged at level 4 with the connection name, and the stream
               // is then closed with PROTOCOL_ERROR.
               String message = NullChecks.concat("Http2Connection.Listener failure for ", ((Connection) this.receiver).connectionName);
               PlatformLog.log(4, message, e);
               Stream stream = (Stream) this.argument;
               try {
                  // An IOException while closing is swallowed so that run still returns normally.
                  stream.close(ErrorCode.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }
            return;
         case 5:
            {
               za.a_2 koinApplication = (za.a_2) this.receiver;
               List items = (List) this.argument;
               koinApplication.a.q(items, koinApplication.b);
               return;
            }
         default:
            {
               SingleInstance instance = (SingleInstance) this.receiver;
               // The value is created only when still null, so later runs reuse the first
               // instance; this check takes no lock.
               if (instance.value == null) {
                  instance.value = instance.create((ResolutionContext) this.argument);
               }
               return;
            }
      }
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            {
               Context context = (Context) this.receiver;
               NullChecks.requireResult("applicationContext", context);
               String name = ((DataStoreDelegate) this.argument).name;
               NullChecks.requireParameter("name", name);
               // For a delegate named settings this yields the file
               // datastore/settings.preferences_pb under the application files directory.
               String fileName = NullChecks.concat(name, ".preferences_pb");
               NullChecks.requireParameter("fileName", fileName);
               return new File(context.getApplicationContext().getFilesDir(), NullChecks.concat("datastore/", fileName));
            }
         case 1:
            {
               e0_2 builder = Device.newBuilder();
               String deviceId = ((DeviceInfo) this.receiver).deviceId;
               builder.d();
               Device.setDeviceId((Device) builder.s, deviceId);
               String deviceName = ((DeviceInfo) this.receiver).deviceName;
               builder.d();
               Device.setDeviceName((Device) builder.s, deviceName);
               String model = ((DeviceInfo) this.receiver).model;
               builder.d();
               Device.setModel((Device) builder.s, model);
               String osVersion = ((DeviceInfo) this.receiver).osVersion;
               builder.d();
               Device.setOsVersion((Device) builder.s, osVersion);
               String pushToken = ((DeviceInfo) this.receiver).pushToken;
               builder.d();
               Device.setPushToken((Device) builder.s, pushToken);
               // Each DeviceInfo field is copied into the builder before the Device message is
               // built.
               Device device = (Device) builder.b();
               // The channel and call options come from the registrar's stub after withTimeout is
               // applied.
               StubBase stub = (NotificationStub) ((NotificationStub) ((DeviceRegistrar) this.argument).stub.getValue()).withTimeout(TimeUnit.SECONDS);
               RpcChannel channel = (RpcChannel) stub.channel;
               // the method descriptor is built once and cached
               MethodSpec method = NotificationMethods.saveDeviceMethod;
               if (method == null) {
                  // The field is read again under the class lock so that concurrent first callers
                  // create and publish only one descriptor.
                  synchronized (NotificationMethods.class) {
                     method = NotificationMethods.saveDeviceMethod;
                     if (method == null) {
                        MethodSpecBuilder methodBuilder = MethodSpec.newBuilder();
                        methodBuilder.type = MethodKind.UNARY;
                        methodBuilder.fullMethodName = MethodSpec.fullName("com.app.notification.NotificationService", "saveDevice");
                        methodBuilder.sampledToLocalTracing = true;
                        Device defaultDevice = Device.getDefaultInstance();
                        y_2 registry = ProtoMarshalling.registry;
                        // Request and response marshallers are based on the default Device and
                        // SaveDeviceReply instances.
                        methodBuilder.requestMarshaller = new ProtoMarshaller(defaultDevice);
                        SaveDeviceReply defaultReply = SaveDeviceReply.getDefaultInstance();
                        methodBuilder.responseMarshaller = new ProtoMarshaller(defaultReply);
                        method = methodBuilder.build();
                        NotificationMethods.saveDeviceMethod = method;
                     }
                  }
               }
               // Blocks the calling thread until the reply arrives and returns it.
               return (SaveDeviceReply) RpcCalls.blockingUnaryCall(channel, method, (CallConfig) stub.callOptions, device);
            }
         case 2:
            run();
            return Unit.INSTANCE;
         case 3:
            run();
            return Unit.INSTANCE;
         case 4:
            {
               // Uses the request's parameter source when one exists and falls back to an empty
               // ParameterList when the source is absent or returns null.
               Function0 parametersSource = (Function0) ((ViewModelRequest) this.receiver).options.parametersSource;
               ParameterList parameters;
               if (parametersSource == null) {
                  parameters = null;
               } else {
                  parameters = (ParameterList) parametersSource.invoke();
               }
               if (parameters == null) {
                  parameters = new ParameterList();
               }
               q0_2 value = (q0_2) this.argument;
               NullChecks.requireParameter("value", value);
               // Inserted at index 0, so existing values [a, b] become [value, a, b] with the new
               // value first.
               parameters.values.add(0, value);
               return parameters;
            }
         case 5:
            run();
            return Unit.INSTANCE;
         default:
            // Covers variant 6 and above, which reach run's default branch and lazily fill a
            // SingleInstance.
            run();
            return Unit.INSTANCE;
      }
   }
}
