package de.greenrobot.tvguide.rpc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.f;
import com.google.protobuf.j;
import com.google.protobuf.k;
import com.google.protobuf.l;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RpcSubscription {

    public interface ActivatePromoParamsOrBuilder extends k {

    }

    public static final class ActivatePromoParams extends
            GeneratedMessageLite implements ActivatePromoParamsOrBuilder
    {
        // Use ActivatePromoParams.newBuilder() to construct.
        private ActivatePromoParams(GeneratedMessageLite.a builder) {
            super((byte) 0);
        }
        private ActivatePromoParams() {}

        private static final ActivatePromoParams defaultInstance;
        public static ActivatePromoParams getDefaultInstance() {
            return defaultInstance;
        }

        private int bitField0_;
        // required string promoCode = 1;
        private Object promoCode_;
        /**
         * <code>required string promoCode = 1;</code>
         */
        public final boolean hasPromoCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string promoCode = 1;</code>
         */
        private com.google.protobuf.c getPromoCodeBytes() {
            Object ref = promoCode_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.a((String) ref);
                promoCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // optional bytes userId = 2;
        com.google.protobuf.c userId_;
        /**
         * <code>optional bytes userId = 2;</code>
         */
        public final boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        private void initFields() {
            promoCode_ = "";
            userId_ = com.google.protobuf.c.a;
        }
        @Override
        public final boolean d() {
            // Result is memoized: -1 means not yet computed, 0 false, 1 true. The cache is safe
            // because message fields are not changed after construction.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // promoCode is required; a message without it fails the check and build() throws.
            if (!hasPromoCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(CodedOutputStream output)
                throws IOException {
            // Computing the size first fills memoizedSerializedSize before any bytes are written.
            b();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getPromoCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, userId_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int b() {
            // Size is computed once and cached; -1 means not yet computed. Fields set later would
            // not be reflected, so messages must not be altered after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getPromoCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, userId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class ActivatePromoParamsBuilder extends
                GeneratedMessageLite.a
                implements ActivatePromoParamsOrBuilder {
            private ActivatePromoParamsBuilder() {
            }

            @Override
            public final com.google.protobuf.a.a_2 a() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.a b() {
                return copy();
            }

            @Override
            public final j c() {
                return buildPartial();
            }

            @Override
            public final Object clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private ActivatePromoParamsBuilder copy() {
                // Copies by building a partial message and merging it into a fresh builder, so the
                // copy carries only fields whose presence bits are set.
                return new ActivatePromoParamsBuilder().mergeFrom(buildPartial());
            }

            private ActivatePromoParamsBuilder mergeFrom(ActivatePromoParams other) {
                // Merging the shared default instance has no effect, so it is skipped outright.
                if (other == ActivatePromoParams.getDefaultInstance()) return this;
                if (other.hasPromoCode()) {
                    // String fields are copied together with their presence bit; whatever form the
                    // source holds, String or bytes, is shared as is.
                    bitField0_ |= 0x00000001;
                    promoCode_ = other.promoCode_;
                }
                if (other.hasUserId()) {
                    // userId goes through the setter, which also sets its presence bit.
                    setUserId(other.userId_);
                }
                return this;
            }

            @Override
            public final com.google.protobuf.a.a_2 a(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private ActivatePromoParamsBuilder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                ActivatePromoParams parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // A parse that fails partway still merges the fields read so far into this
                    // builder before the exception propagates, so the builder may hold a partial
                    // message afterwards.
                    parsedMessage = (ActivatePromoParams) e.unfinishedMessage;
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;

            // required string promoCode = 1;
            public Object promoCode_ = "";

            // optional bytes userId = 2;
            private com.google.protobuf.c userId_ = com.google.protobuf.c.a;
            /**
             * <code>optional bytes userId = 2;</code>
             */
            public final ActivatePromoParamsBuilder setUserId(com.google.protobuf.c value) {
                // Null is rejected; an empty byte value is the way to send an empty userId.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                userId_ = value;
                return this;
            }

            @Override
            public final boolean d() {
                // The builder counts as complete once promoCode has been set; userId is optional.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            private ActivatePromoParams buildPartial() {
                // Presence bits are copied one by one into a new mask; field values are copied
                // even when unset, so an unset field carries its default.
                ActivatePromoParams result = new ActivatePromoParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.promoCode_ = promoCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final ActivatePromoParams build() {
                ActivatePromoParams result = buildPartial();
                // build() throws when required fields are missing; buildPartial() lets an
                // incomplete message through.
                if (!result.d()) {
                    throw new UninitializedMessageException();
                }
                return result;
            }
        }

        public static ActivatePromoParamsBuilder newBuilder() {
            return new ActivatePromoParamsBuilder();
        }

        static {
            // The default instance holds empty strings and empty bytes with no presence bits, and
            // mergeFrom ignores it by identity.
            defaultInstance = new ActivatePromoParams();
            defaultInstance.initFields();
        }

        public static l<ActivatePromoParams> PARSER =
                new com.google.protobuf.b<ActivatePromoParams>() {
                    @Override
                    public ActivatePromoParams a(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ActivatePromoParams(input, extensionRegistry);
                    }
                };

        private byte memoizedIsInitialized = -1;
        private ActivatePromoParams(com.google.protobuf.d input,
                                    com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                while (true) {
                    // Tag is field number shifted left by three, ORed with the wire type: 10 is
                    // field 1 length-delimited (1<<3|2), 18 is field 2 length-delimited (2<<3|2).
                    // A tag of 0 marks end of input.
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // Unknown fields are skipped; when the skip reports an end-group
                            // marker, parsing stops and returns what has been read so far.
                            if (!input.b(tag)) {
                                return;
                            }
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            promoCode_ = input.e();
                            break;
                        }
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            userId_ = input.e();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so callers such as the
                // builder's stream merge can keep whatever fields were read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Plain I/O failures are rewrapped so the parser contract only ever surfaces
                // InvalidProtocolBufferException, again carrying the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
        }
    }

    public interface ActivatePromoResultOrBuilder extends k {

    }

    public static final class ActivatePromoResult extends
            GeneratedMessageLite implements ActivatePromoResultOrBuilder
    {
        private ActivatePromoResult() {}

        private static final ActivatePromoResult defaultInstance;

        private int bitField0_;
        // required ResultCode resultCode = 1;
        public ResultCode resultCode_;

        // optional SubscriptionInfo subscriptionInfo = 2;
        public SubscriptionInfo subscriptionInfo_;
        /**
         * <code>optional SubscriptionInfo subscriptionInfo = 2;</code>
         */
        public final boolean hasSubscriptionInfo() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        private void initFields() {
            // resultCode defaults to UNKOWN_RESULT_CODE and subscriptionInfo to the shared empty
            // instance, so neither is null when absent.
            resultCode_ = ResultCode.UNKOWN_RESULT_CODE;
            subscriptionInfo_ = SubscriptionInfo.getDefaultInstance();
        }
        @Override
        public final boolean d() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // resultCode is required; its bit is only set when the wire value was a known code.
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                memoizedIsInitialized = 0;
                return false;
            }
            // An optional nested message that is present must itself have all its required fields.
            if (hasSubscriptionInfo()) {
                if (!subscriptionInfo_.d()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(CodedOutputStream output)
                throws IOException {
            b();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The enum's numeric code is written, not its ordinal; UNKOWN_RESULT_CODE is -1,
                // which a varint encodes in ten bytes.
                output.b(1, resultCode_.value);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, subscriptionInfo_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int b() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .d(1, resultCode_.value);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, subscriptionInfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ActivatePromoResult parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.a(input);
        }

        public enum ResultCode {
            /**
             * <code>UNKOWN_RESULT_CODE = -1;</code>
             */
            UNKOWN_RESULT_CODE(-1),
            /**
             * <code>SUCCESS = 0;</code>
             */
            SUCCESS(0),
            /**
             * <code>ERROR_ALREADY_ACTIVATED = 1;</code>
             */
            ERROR_ALREADY_ACTIVATED(1),
            /**
             * <code>ERROR_RETRY = 2;</code>
             */
            ERROR_RETRY(2),
            /**
             * <code>ERROR_NO_PROMO = 3;</code>
             */
            ERROR_NO_PROMO(3),
            /**
             * <code>ERROR_EXPIRED = 4;</code>
             */
            ERROR_EXPIRED(4),
            /**
             * <code>ERROR_COUNT_EXCEEDED = 5;</code>
             */
            ERROR_COUNT_EXCEEDED(5), ;

            /**
             * Maps a wire number to its constant, returning null for any number without one so the
             * parser can ignore it.
             */
            public static ResultCode a(int value) {
                switch (value) {
                    case -1: return UNKOWN_RESULT_CODE;
                    case 0: return SUCCESS;
                    case 1: return ERROR_ALREADY_ACTIVATED;
                    case 2: return ERROR_RETRY;
                    case 3: return ERROR_NO_PROMO;
                    case 4: return ERROR_EXPIRED;
                    case 5: return ERROR_COUNT_EXCEEDED;
                    default: return null;
                }
            }

            private static f.a<ResultCode>
                    internalValueMap =
                    new f.a<ResultCode>() {};

            final int value;

            private ResultCode(int value) {
                this.value = value;
            }
        }

        static {
            defaultInstance = new ActivatePromoResult();
            defaultInstance.initFields();
        }

        public static l<ActivatePromoResult> PARSER =
                new com.google.protobuf.b<ActivatePromoResult>() {
                    @Override
                    public ActivatePromoResult a(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ActivatePromoResult(input, extensionRegistry);
                    }
                };

        private byte memoizedIsInitialized = -1;
        private ActivatePromoResult(com.google.protobuf.d input,
                                    com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            if (!input.b(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1<<3|0).
                        case 8: {
                            int rawValue = input.f();
                            // A wire value outside -1..5 maps to null and is dropped, leaving
                            // resultCode at its default and the presence bit clear, so d() then
                            // reports the message as uninitialized.
                            ResultCode value = ResultCode.a(rawValue);
                            if (value == null) {
                                break;
                            }
                            this.bitField0_ |= 0x00000001;
                            resultCode_ = value;
                            break;
                        }
                        case 18: {
                            SubscriptionInfo.SubscriptionInfoBuilder subBuilder = null;
                            // When subscriptionInfo appears more than once on the wire, the new
                            // occurrence is merged into the earlier one instead of replacing it,
                            // so fields absent from the later copy keep their earlier values.
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = SubscriptionInfo.newBuilder(subscriptionInfo_);
                            }
                            // The nested message is parsed even if it lacks required fields; only
                            // the outer d() checks it, and only when its presence bit is set.
                            subscriptionInfo_ = input.a(SubscriptionInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(subscriptionInfo_);
                                subscriptionInfo_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
        }
    }

    public interface GetSubscriptionStateParamsOrBuilder extends k {

    }

    public static final class GetSubscriptionStateParams extends
            GeneratedMessageLite implements GetSubscriptionStateParamsOrBuilder
    {
        // Use GetSubscriptionStateParams.newBuilder() to construct.
        private GetSubscriptionStateParams(GeneratedMessageLite.a builder) {
            super((byte) 0);
        }
        private GetSubscriptionStateParams() {}

        private static final GetSubscriptionStateParams defaultInstance;
        public static GetSubscriptionStateParams getDefaultInstance() {
            return defaultInstance;
        }

        private int bitField0_;
        // optional bytes userId = 1;
        com.google.protobuf.c userId_;
        /**
         * <code>optional bytes userId = 1;</code>
         */
        public final boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final boolean d() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // No required fields, so every message of this type is complete.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(CodedOutputStream output)
                throws IOException {
            b();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, userId_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int b() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, userId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class GetSubscriptionStateParamsBuilder extends
                GeneratedMessageLite.a
                implements GetSubscriptionStateParamsOrBuilder {
            private GetSubscriptionStateParamsBuilder() {
            }

            @Override
            public final com.google.protobuf.a.a_2 a() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.a b() {
                return copy();
            }

            @Override
            public final j c() {
                return buildPartial();
            }

            @Override
            public final Object clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private GetSubscriptionStateParamsBuilder copy() {
                return new GetSubscriptionStateParamsBuilder().mergeFrom(buildPartial());
            }

            private GetSubscriptionStateParamsBuilder mergeFrom(GetSubscriptionStateParams other) {
                if (other == GetSubscriptionStateParams.getDefaultInstance()) return this;
                if (other.hasUserId()) {
                    setUserId(other.userId_);
                }
                return this;
            }

            @Override
            public final com.google.protobuf.a.a_2 a(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private GetSubscriptionStateParamsBuilder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                GetSubscriptionStateParams parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetSubscriptionStateParams) e.unfinishedMessage;
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            // optional bytes userId = 1;
            private com.google.protobuf.c userId_ = com.google.protobuf.c.a;
            /**
             * <code>optional bytes userId = 1;</code>
             */
            public final GetSubscriptionStateParamsBuilder setUserId(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                userId_ = value;
                return this;
            }

            @Override
            public final boolean d() {
                // The builder is always complete since no field is required.
                return true;
            }

            private GetSubscriptionStateParams buildPartial() {
                GetSubscriptionStateParams result = new GetSubscriptionStateParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final GetSubscriptionStateParams build() {
                GetSubscriptionStateParams result = buildPartial();
                if (!result.d()) {
                    throw new UninitializedMessageException();
                }
                return result;
            }
        }

        public static GetSubscriptionStateParamsBuilder newBuilder() {
            return new GetSubscriptionStateParamsBuilder();
        }

        static {
            defaultInstance = new GetSubscriptionStateParams();
            // The default instance has only userId set to empty bytes, with its presence bit
            // clear.
            defaultInstance.userId_ = com.google.protobuf.c.a;
        }

        public static l<GetSubscriptionStateParams> PARSER =
                new com.google.protobuf.b<GetSubscriptionStateParams>() {
                    @Override
                    public GetSubscriptionStateParams a(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetSubscriptionStateParams(input, extensionRegistry);
                    }
                };

        private byte memoizedIsInitialized = -1;
        private GetSubscriptionStateParams(com.google.protobuf.d input,
                                           com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            // userId starts empty so an input without field 1 leaves it empty rather than null.
            userId_ = com.google.protobuf.c.a;
            try {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            if (!input.b(tag)) {
                                return;
                            }
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            userId_ = input.e();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
        }
    }

    public interface PutPurchaseParamsOrBuilder extends k {

    }

    public static final class PutPurchaseParams extends
            GeneratedMessageLite implements PutPurchaseParamsOrBuilder
    {
        // Use PutPurchaseParams.newBuilder() to construct.
        private PutPurchaseParams(GeneratedMessageLite.a builder) {
            super((byte) 0);
        }
        private PutPurchaseParams() {}

        private static final PutPurchaseParams defaultInstance;
        public static PutPurchaseParams getDefaultInstance() {
            return defaultInstance;
        }

        private int bitField0_;
        // required string purchaseToken = 1;
        private Object purchaseToken_;
        /**
         * <code>required string purchaseToken = 1;</code>
         */
        public final boolean hasPurchaseToken() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string purchaseToken = 1;</code>
         */
        private com.google.protobuf.c getPurchaseTokenBytes() {
            Object ref = purchaseToken_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.a((String) ref);
                purchaseToken_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // required string type = 2;
        private Object type_;
        /**
         * <code>required string type = 2;</code>
         */
        public final boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string type = 2;</code>
         */
        private com.google.protobuf.c getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.a((String) ref);
                type_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        // optional bytes userId = 3;
        com.google.protobuf.c userId_;
        /**
         * <code>optional bytes userId = 3;</code>
         */
        public final boolean hasUserId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // optional string provider = 4;
        private Object provider_;
        /**
         * <code>optional string provider = 4;</code>
         */
        public final boolean hasProvider() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string provider = 4;</code>
         */
        private com.google.protobuf.c getProviderBytes() {
            Object ref = provider_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.a((String) ref);
                provider_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private void initFields() {
            purchaseToken_ = "";
            type_ = "";
            userId_ = com.google.protobuf.c.a;
            provider_ = "";
        }
        @Override
        public final boolean d() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both purchaseToken and type are required; provider and userId are optional.
            if (!hasPurchaseToken()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(CodedOutputStream output)
                throws IOException {
            b();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getPurchaseTokenBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getProviderBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int b() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getPurchaseTokenBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(4, getProviderBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class PutPurchaseParamsBuilder extends
                GeneratedMessageLite.a
                implements PutPurchaseParamsOrBuilder {
            private PutPurchaseParamsBuilder() {
            }

            @Override
            public final com.google.protobuf.a.a_2 a() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.a b() {
                return copy();
            }

            @Override
            public final j c() {
                return buildPartial();
            }

            @Override
            public final Object clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private PutPurchaseParamsBuilder copy() {
                return new PutPurchaseParamsBuilder().mergeFrom(buildPartial());
            }

            private PutPurchaseParamsBuilder mergeFrom(PutPurchaseParams other) {
                if (other == PutPurchaseParams.getDefaultInstance()) return this;
                if (other.hasPurchaseToken()) {
                    // Fields without setters are copied by writing the presence bit and value
                    // directly.
                    bitField0_ |= 0x00000001;
                    purchaseToken_ = other.purchaseToken_;
                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000002;
                    type_ = other.type_;
                }
                if (other.hasUserId()) {
                    setUserId(other.userId_);
                }
                if (other.hasProvider()) {
                    bitField0_ |= 0x00000008;
                    provider_ = other.provider_;
                }
                return this;
            }

            @Override
            public final com.google.protobuf.a.a_2 a(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private PutPurchaseParamsBuilder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                PutPurchaseParams parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PutPurchaseParams) e.unfinishedMessage;
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;

            // required string purchaseToken = 1;
            public Object purchaseToken_ = "";

            // required string type = 2;
            public Object type_ = "";

            // optional bytes userId = 3;
            private com.google.protobuf.c userId_ = com.google.protobuf.c.a;
            /**
             * <code>optional bytes userId = 3;</code>
             */
            public final PutPurchaseParamsBuilder setUserId(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                userId_ = value;
                return this;
            }

            // optional string provider = 4;
            private Object provider_ = "";

            @Override
            public final boolean d() {
                // The builder is complete only when purchaseToken and type both have their bits
                // set.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {

                    return false;
                }
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {

                    return false;
                }
                return true;
            }

            private PutPurchaseParams buildPartial() {
                PutPurchaseParams result = new PutPurchaseParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.purchaseToken_ = purchaseToken_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userId_ = userId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.provider_ = provider_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final PutPurchaseParams build() {
                PutPurchaseParams result = buildPartial();
                if (!result.d()) {
                    throw new UninitializedMessageException();
                }
                return result;
            }
        }

        public static PutPurchaseParamsBuilder newBuilder() {
            return new PutPurchaseParamsBuilder();
        }

        static {
            defaultInstance = new PutPurchaseParams();
            defaultInstance.initFields();
        }

        public static l<PutPurchaseParams> PARSER =
                new com.google.protobuf.b<PutPurchaseParams>() {
                    @Override
                    public PutPurchaseParams a(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PutPurchaseParams(input, extensionRegistry);
                    }
                };

        private byte memoizedIsInitialized = -1;
        private PutPurchaseParams(com.google.protobuf.d input,
                                  com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields start from their defaults so anything missing from the input reads as empty
            // rather than null.
            initFields();
            try {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            if (!input.b(tag)) {
                                return;
                            }
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            purchaseToken_ = input.e();
                            break;
                        }
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            type_ = input.e();
                            break;
                        }
                        // Tags 26 and 34 are fields 3 and 4, both length-delimited (3<<3|2 and
                        // 4<<3|2).
                        case 26: {
                            this.bitField0_ |= 0x00000004;
                            userId_ = input.e();
                            break;
                        }
                        case 34: {
                            this.bitField0_ |= 0x00000008;
                            provider_ = input.e();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
        }
    }

    public interface SubscriptionInfoOrBuilder extends k {

    }

    public static final class SubscriptionInfo extends
            GeneratedMessageLite implements SubscriptionInfoOrBuilder
    {
        // Use SubscriptionInfo.newBuilder(prototype) to construct.
        private SubscriptionInfo(GeneratedMessageLite.a builder) {
            super((byte) 0);
        }
        private SubscriptionInfo() {}

        private static final SubscriptionInfo defaultInstance;
        public static SubscriptionInfo getDefaultInstance() {
            return defaultInstance;
        }

        private int bitField0_;
        // required endDate = 1;
        public long endDate_;
        public final boolean hasEndDate() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        // required nextCheck = 2;
        public long nextCheck_;
        public final boolean hasNextCheck() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Required fields start at zero with their presence bits clear, so an absent field is not
         * mistaken for a zero one.
         */
        private void initFields() {
            endDate_ = 0L;
            nextCheck_ = 0L;
        }
        @Override
        public final boolean d() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // endDate and nextCheck are both required, and a zero value still counts as present
            // once its bit is set.
            if (!hasEndDate()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNextCheck()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void a(CodedOutputStream output)
                throws IOException {
            b();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Both longs are written as varints, so a negative value takes ten bytes.
                output.a(1, endDate_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, nextCheck_);
            }
        }

        private int memoizedSerializedSize = -1;
        @Override
        public final int b() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, endDate_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, nextCheck_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SubscriptionInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.a(input);
        }

        public static final class SubscriptionInfoBuilder extends
                GeneratedMessageLite.a
                implements SubscriptionInfoOrBuilder {
            private SubscriptionInfoBuilder() {
            }

            @Override
            public final com.google.protobuf.a.a_2 a() {
                return copy();
            }

            @Override
            public final GeneratedMessageLite.a b() {
                return copy();
            }

            @Override
            public final j c() {
                return buildPartial();
            }

            @Override
            public final Object clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private SubscriptionInfoBuilder copy() {
                return new SubscriptionInfoBuilder().mergeFrom(buildPartial());
            }

            public final SubscriptionInfoBuilder mergeFrom(SubscriptionInfo other) {
                // The default instance is skipped by identity; any other instance is merged field
                // by field, and only fields it has present overwrite this builder.
                if (other == SubscriptionInfo.getDefaultInstance()) return this;
                if (other.hasEndDate()) {
                    setEndDate(other.endDate_);
                }
                if (other.hasNextCheck()) {
                    setNextCheck(other.nextCheck_);
                }
                return this;
            }

            @Override
            public final com.google.protobuf.a.a_2 a(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            private SubscriptionInfoBuilder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                SubscriptionInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.a(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SubscriptionInfo) e.unfinishedMessage;
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            // required endDate = 1;
            private long endDate_;
            /**
             * Setting a value also marks it present, so zero given here is written on the wire.
             */
            private SubscriptionInfoBuilder setEndDate(long value) {
                bitField0_ |= 0x00000001;
                endDate_ = value;
                return this;
            }

            // required nextCheck = 2;
            private long nextCheck_;
            private SubscriptionInfoBuilder setNextCheck(long value) {
                bitField0_ |= 0x00000002;
                nextCheck_ = value;
                return this;
            }

            @Override
            public final boolean d() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {

                    return false;
                }
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {

                    return false;
                }
                return true;
            }

            /**
             * Public so the parser can rebuild a merged nested message without the required-field
             * check that build() would apply.
             */
            public final SubscriptionInfo buildPartial() {
                SubscriptionInfo result = new SubscriptionInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.endDate_ = endDate_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.nextCheck_ = nextCheck_;
                result.bitField0_ = to_bitField0_;
                return result;
            }
        }

        /**
         * Starts a builder seeded with the prototype's present fields; the parser uses it to merge
         * repeated occurrences of subscriptionInfo.
         */
        public static SubscriptionInfoBuilder newBuilder(SubscriptionInfo prototype) {
            return new SubscriptionInfoBuilder().mergeFrom(prototype);
        }

        static {
            defaultInstance = new SubscriptionInfo();
            defaultInstance.initFields();
        }

        public static l<SubscriptionInfo> PARSER =
                new com.google.protobuf.b<SubscriptionInfo>() {
                    @Override
                    public SubscriptionInfo a(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new SubscriptionInfo(input, extensionRegistry);
                    }
                };

        private byte memoizedIsInitialized = -1;
        private SubscriptionInfo(com.google.protobuf.d input,
                                 com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            if (!input.b(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tags 8 and 16 are fields 1 and 2 encoded as varints (1<<3|0 and 2<<3|0).
                        case 8: {
                            this.bitField0_ |= 0x00000001;
                            // Reads field 1 as a 64-bit varint into endDate_.
                            endDate_ = input.b();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            nextCheck_ = input.b();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.unfinishedMessage = this;
                throw wrapped;
            }
        }
    }
}
