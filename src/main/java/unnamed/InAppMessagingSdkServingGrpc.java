package unnamed;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractStub;

public final class InAppMessagingSdkServingGrpc {

    /**
     * Holder of static members only; it has no instances.
     */
    private InAppMessagingSdkServingGrpc() {
    }

    private static volatile MethodDescriptor<FetchEligibleCampaignsRequest,
            CampaignList> fetchEligibleCampaignsMethod;

    /**
     * Double-checked lazy initialisation. The field is volatile so a fully built descriptor is
     * published across threads. Reading it into a local means only one volatile read on the fast
     * path.
     */
    public static MethodDescriptor<FetchEligibleCampaignsRequest,
            CampaignList> getFetchEligibleCampaignsMethod() {
        MethodDescriptor<FetchEligibleCampaignsRequest, CampaignList> fetchEligibleCampaignsMethod;
        if ((fetchEligibleCampaignsMethod = InAppMessagingSdkServingGrpc.fetchEligibleCampaignsMethod) == null) {
            synchronized (InAppMessagingSdkServingGrpc.class) {
                if ((fetchEligibleCampaignsMethod = InAppMessagingSdkServingGrpc.fetchEligibleCampaignsMethod) == null) {
                    MethodDescriptor.Builder<FetchEligibleCampaignsRequest, CampaignList> builder = MethodDescriptor.newBuilder();
                    // A unary call: one request, one response. The full name joins the service and
                    // method names.
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName(
                            "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                            "FetchEligibleCampaigns"));
                    builder.e(true);
                    builder.c(MessageMarshallers.forMessage(FetchEligibleCampaignsRequest.getDefaultInstance()));
                    builder.d(MessageMarshallers.forMessage(CampaignList.getDefaultInstance()));
                    InAppMessagingSdkServingGrpc.fetchEligibleCampaignsMethod =
                            fetchEligibleCampaignsMethod = builder.build();
                }
            }
        }
        return fetchEligibleCampaignsMethod;
    }

    // Creates a new stub for the service on the given channel.
    public static InAppMessagingSdkServingStub newStub(GrpcChannel channel) {
        // The factory lets the library create stubs through the private constructor.
        return io.grpc.stub.a.e(
                new AbstractStub.StubFactory<InAppMessagingSdkServingStub>() {
                    @Override
                    public InAppMessagingSdkServingStub newStub(GrpcChannel channel, CallOptions callOptions) {
                        return new InAppMessagingSdkServingStub(channel, callOptions);
                    }
                }, channel);
    }

    public static final class InAppMessagingSdkServingStub extends io.grpc.stub.a<InAppMessagingSdkServingStub> {
        private InAppMessagingSdkServingStub(GrpcChannel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Makes a new stub on the same channel with different call options. The existing stub is
         * left as it is.
         */
        @Override
        protected InAppMessagingSdkServingStub build(GrpcChannel channel,
                                                     CallOptions callOptions) {
            return new InAppMessagingSdkServingStub(channel, callOptions);
        }

    }

}
