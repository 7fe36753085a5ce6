/*
 * One suspend-lambda class serves fourteen bodies, selected by the label byte: label 0 resets an
 * animated value, and labels 1 to 13 each make one remote API request. create makes a fresh
 * instance with the same label, receiver and argument, bound to a new continuation. invoke calls
 * create and then invokeSuspend with Unit. invokeSuspend first rethrows a failed incoming result,
 * then runs the body for its label and returns that body's result.
 */
package unnamed;

import hk.gov.teldavia.mymaphk.crowdsource.data.entity.AuthRequest;
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest;
import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiRequest;
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianRequest;
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchRequest;
import hk.gov.teldavia.sos.data.request.AddDeviceRequest;
import hk.gov.teldavia.sos.data.request.AddRecipientRequest;
import hk.gov.teldavia.sos.data.request.RemoveRecipientRequest;
import hk.gov.teldavia.sos.data.request.SendAlertRequest;
import hk.gov.teldavia.sos.data.request.SendFalseAlarmRequest;
import hk.gov.teldavia.sos.data.request.SendNoLocationRequest;
import hk.gov.teldavia.sos.data.request.UpdateDeviceRequest;

public final class RequestCoroutine2 extends SuspendLambda implements OneArgFunction {

    /**
     * Selects the body in create, invoke and invokeSuspend; any value other than 0 to 12 is
     * treated as 13.
     */
    public final byte label;
    /**
     * For label 0 this is the StateHolder to reset; for the other labels it is the object whose
     * api field is called.
     */
    public final Object receiver;
    /**
     * The request, id string or target value passed to the body; label 0 accepts a value of any
     * type.
     */
    public final Object argument;

    public RequestCoroutine2(Object receiver, Object argument, Continuation continuation, byte label) {
        // Arity 1: the lambda takes only the continuation.
        super(1, continuation);
        this.label = label;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        byte label = this.label;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (label) {
            case 0:
                return new RequestCoroutine2((StateHolder) receiver, argument, continuation, (byte) 0);
            case 1:
                return new RequestCoroutine2((TypedHolder3) receiver, (AuthRequest) argument, continuation, (byte) 1);
            case 2:
                return new RequestCoroutine2((TypedHolder3) receiver, (UploadRequest) argument, continuation, (byte) 2);
            case 3:
                return new RequestCoroutine2((InputDelegate) receiver, (DetailMultiRequest) argument, continuation, (byte) 3);
            case 4:
                return new RequestCoroutine2((InputDelegate) receiver, (PedestrianRequest) argument, continuation, (byte) 4);
            case 5:
                return new RequestCoroutine2((InputDelegate) receiver, (RouteSearchRequest) argument, continuation, (byte) 5);
            case 6:
                return new RequestCoroutine2((PrefsHolder) receiver, (AddDeviceRequest) argument, continuation, (byte) 6);
            case 7:
                return new RequestCoroutine2((PrefsHolder) receiver, (AddRecipientRequest) argument, continuation, (byte) 7);
            case 8:
                return new RequestCoroutine2((PrefsHolder) receiver, (String) argument, continuation, (byte) 8);
            case 9:
                return new RequestCoroutine2((PrefsHolder) receiver, (RemoveRecipientRequest) argument, continuation, (byte) 9);
            case 10:
                return new RequestCoroutine2((PrefsHolder) receiver, (SendAlertRequest) argument, continuation, (byte) 10);
            case 11:
                return new RequestCoroutine2((PrefsHolder) receiver, (SendFalseAlarmRequest) argument, continuation, (byte) 11);
            case 12:
                return new RequestCoroutine2((PrefsHolder) receiver, (SendNoLocationRequest) argument, continuation, (byte) 12);
            default:
                return new RequestCoroutine2((PrefsHolder) receiver, (UpdateDeviceRequest) argument, continuation, (byte) 13);
        }
    }

    @Override
    public final Object invoke(Object arg) {
        byte label = this.label;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) arg;
        switch (label) {
            // Label 0 drops invokeSuspend's result and returns Unit; its body also returns Unit,
            // so the outcome is the same as in the other cases.
            case 0:
                ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 2:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 3:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 4:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 5:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 6:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 7:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 8:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 9:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 10:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 11:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            case 12:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
            default:
                return ((RequestCoroutine2) create(continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte label = this.label;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (label) {
            case 0:
                // Each body first rethrows when the result it was resumed with is a failure, so no
                // request or reset runs after a failed resumption.
                ResultUtilsKt.throwOnFailure(result);
                // Label 0 stops the animation and snaps to the clamped argument. Velocity is
                // cleared, lastFrameTimeNanos is set to Long.MIN_VALUE and running becomes false.
                // The clamped value is written to both state.value and target, so value and target
                // agree afterwards.
                StateHolder holder = (StateHolder) receiver;
                ValueState state = holder.state;
                state.velocity.reset();
                state.lastFrameTimeNanos = Long.MIN_VALUE;
                holder.running.setValue(Boolean.FALSE);
                Object clamped = holder.clampValue(argument);
                state.value.setValue(clamped);
                holder.target.setValue(clamped);
                return Unit.INSTANCE;
            case 1:
                ResultUtilsKt.throwOnFailure(result);
                // Labels 1 and 2 use the crowdsource API held in TypedHolder3.api: auth sends only
                // the request's user id, and upload sends only its file.
                return ((CrowdsourceApi) ((TypedHolder3) receiver).api).auth(((AuthRequest) argument).getUserId()).execute();
            case 2:
                ResultUtilsKt.throwOnFailure(result);
                return ((CrowdsourceApi) ((TypedHolder3) receiver).api).upload(((UploadRequest) argument).getFile()).execute();
            case 3:
                ResultUtilsKt.throwOnFailure(result);
                // Labels 3 to 5 pass the whole request to the route API held by InputDelegate;
                // each returns the result of execute() on the returned call object.
                return ((RouteApi) ((InputDelegate) receiver).api).detailMulti((DetailMultiRequest) argument).execute();
            case 4:
                ResultUtilsKt.throwOnFailure(result);
                return ((RouteApi) ((InputDelegate) receiver).api).pedestrian((PedestrianRequest) argument).execute();
            case 5:
                ResultUtilsKt.throwOnFailure(result);
                return ((RouteApi) ((InputDelegate) receiver).api).routeSearch((RouteSearchRequest) argument).execute();
            case 6:
                ResultUtilsKt.throwOnFailure(result);
                // Labels 6 to 13 use the SOS API held by PrefsHolder; most of them pass the
                // request object whole.
                return ((SosApi) ((PrefsHolder) receiver).api).addDevice((AddDeviceRequest) argument).execute();
            case 7:
                ResultUtilsKt.throwOnFailure(result);
                return ((SosApi) ((PrefsHolder) receiver).api).addRecipient((AddRecipientRequest) argument).execute();
            case 8:
                ResultUtilsKt.throwOnFailure(result);
                // Label 8's argument is a plain String, passed to getRecipients.
                return ((SosApi) ((PrefsHolder) receiver).api).getRecipients((String) argument).execute();
            case 9:
                ResultUtilsKt.throwOnFailure(result);
                SosApi sosApi = (SosApi) ((PrefsHolder) receiver).api;
                RemoveRecipientRequest removeRecipientRequest = (RemoveRecipientRequest) argument;
                // Label 9 splits the request into a device id and a recipient id for
                // deleteRecipient.
                return sosApi.deleteRecipient(removeRecipientRequest.getDeviceId(), removeRecipientRequest.getRecipientId()).execute();
            case 10:
                ResultUtilsKt.throwOnFailure(result);
                return ((SosApi) ((PrefsHolder) receiver).api).sendAlert((SendAlertRequest) argument).execute();
            case 11:
                ResultUtilsKt.throwOnFailure(result);
                return ((SosApi) ((PrefsHolder) receiver).api).sendFalseAlarm((SendFalseAlarmRequest) argument).execute();
            case 12:
                ResultUtilsKt.throwOnFailure(result);
                return ((SosApi) ((PrefsHolder) receiver).api).sendNoLocation((SendNoLocationRequest) argument).execute();
            // The default branch serves label 13 and any other label, sending an update-device
            // request.
            default:
                ResultUtilsKt.throwOnFailure(result);
                return ((SosApi) ((PrefsHolder) receiver).api).updateDevice((UpdateDeviceRequest) argument).execute();
        }
    }
}
