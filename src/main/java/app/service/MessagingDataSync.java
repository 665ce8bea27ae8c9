/*
 * A suspend lambda for the messaging service that hands the captured DeviceInfo to the
 * DeviceRegistrar through TaskRunner. Each run resolves the registrar from the service's
 * profileStore lazy value, checks the data for null, and submits a TaskLambda built from the data,
 * the value 1 and the registrar. Exceptions while resolving or submitting are printed and
 * swallowed.
 */
package app.service;

import com.quatanix.presenter.services.DtFirebaseMessagingService;

import app.datastore.TaskLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import device.DeviceInfo;
import device.DeviceRegistrar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tasks.TaskRunner;


public final class MessagingDataSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DtFirebaseMessagingService service;
    public final DeviceInfo data;

    public MessagingDataSync(DtFirebaseMessagingService dtFirebaseMessagingService, DeviceInfo clientData, Continuation continuation) {
        super(2, continuation);
        this.service = dtFirebaseMessagingService;
        this.data = clientData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessagingDataSync(this.service, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessagingDataSync instance = (MessagingDataSync)this.create(obj, (Continuation)obj2);
        Object unit = Unit.INSTANCE;
        // Whatever invokeSuspend yields is discarded; the caller always receives Unit.
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            DeviceRegistrar dataStore = (DeviceRegistrar)this.service.profileStore.getValue();
            DeviceInfo clientData = this.data;
            // getClass() throws NullPointerException when the lazy value is null. The catch below
            // then prints it, and nothing is submitted.
            dataStore.getClass();
            o7.a_2.j("data", clientData);
            TaskRunner.run(new TaskLambda(clientData, 1, dataStore));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
