/*
 * Defines the protocol-buffer (lite runtime) messages for a subscription RPC: request parameters
 * for redeeming a promo code, asking for the subscription state and reporting a purchase, plus a
 * promo result that can carry a nested SubscriptionInfo. Request messages are filled through a
 * Builder, whose buildPartial() copies field values and presence bits into a new message that is
 * then written with getSerializedSize() and writeTo(). Response messages are read through each
 * type's PARSER, whose private stream constructor loops over wire tags until end of input. Every
 * message records which fields are present in bitField0_ and caches its isInitialized() answer and
 * its encoded size after the first call.
 */
package de.greenrobot.tvguide.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds only nested types and has no members of its own, so every message is reached as
 * RpcSubscription.X.
 */
public final class RpcSubscription {

    /**
     * Declares nothing beyond MessageLiteOrBuilder; both ActivatePromoParams and its Builder
     * implement it, giving them a common supertype.
     */
    public interface ActivatePromoParamsOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Request carrying a required promo code (field 1) and an optional user id (field 2);
     * instances come from Builder.build() or from PARSER.
     */
    public static final class ActivatePromoParams extends
            GeneratedMessageLite implements ActivatePromoParamsOrBuilder
    {
        // Use ActivatePromoParams.newBuilder() to construct.
        private ActivatePromoParams(GeneratedMessageLite.Builder builder) {
            // Leaves all fields unset; buildPartial() assigns promoCode_, userId_ and bitField0_
            // directly right after this call.
            super(builder);
        }
        /**
         * Used only for the default instance; its fields stay null until the static block calls
         * initFields().
         */
        private ActivatePromoParams() {}

        /**
         * Assigned once in the static block below; mergeFrom() compares against it by identity to
         * skip merging an empty message.
         */
        private static final ActivatePromoParams defaultInstance;
        public static ActivatePromoParams getDefaultInstance() {
            return defaultInstance;
        }
        public ActivatePromoParams getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 means promoCode was set, 0x2 means userId was set, so a message with
         * both reads 3 here.
         */
        private int bitField0_;
        // required string promoCode = 1;
        private Object promoCode_;
        /**
         * <code>required string promoCode = 1;</code>
         */
        public final boolean hasPromoCode() {
            // Presence is tracked apart from the value, so an explicitly set empty promo code
            // still returns true here.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string promoCode = 1;</code>
         */
        private ByteString getPromoCodeBytes() {
            // promoCode_ holds a String when it came from a Builder and a ByteString when it came
            // from the parser; this returns the UTF-8 bytes in either case.
            Object ref = promoCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                // Caching the encoded bytes means getSerializedSize() and writeTo() encode the
                // string only once; a promo code like "é" becomes two bytes.
                promoCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional bytes userId = 2;
        ByteString userId_;
        /**
         * <code>optional bytes userId = 2;</code>
         */
        public final boolean hasUserId() {
            // Reads bit 0x2; userId_ is ByteString.EMPTY rather than null when this returns false.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Gives every field a non-null default so the default instance and a parse that never sees
         * a field still return usable values.
         */
        private void initFields() {
            promoCode_ = "";
            userId_ = ByteString.EMPTY;
        }
        @Override
        public final boolean isInitialized() {
            // Cached tri-state: -1 not yet checked, 0 missing a required field, 1 complete; the
            // answer is computed once and reused.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // The promo code is the only required field, so a message with only userId set fails
            // this check.
            if (!hasPromoCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache and converts the string field to bytes before anything is
            // written, so the later calls reuse those results.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A string field uses the same length-delimited encoding as bytes, so the cached
                // UTF-8 bytes are written as they are.
                output.writeBytes(1, getPromoCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, userId_);
            }
        }

        /**
         * -1 means the size has not been computed yet; once computed it is kept for the object's
         * lifetime, and nothing here resets it.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each entry is one tag byte plus a length varint plus the data; a three-byte
                // promo code adds 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeBytesSize(1, getPromoCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, userId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public final Object writeReplace()
                throws ObjectStreamException {
            // Java serialization goes through the replacement object from the base class rather
            // than writing these fields directly.
            return super.writeReplace();
        }

        /**
         * Mutable collector for an ActivatePromoParams; build() refuses to produce a message until
         * the promoCode bit is set.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<ActivatePromoParams, Builder>
                implements ActivatePromoParamsOrBuilder {
            /**
             * Public, so callers may create this builder directly as well as through newBuilder().
             */
            public Builder() {
            }

            @Override
            public final Builder clone()
            {
                // Delegates to copy(), which carries over only the fields whose presence bits are
                // set.
                return copy();
            }

            // Returns a new builder holding the same field values
            private Builder copy() {
                // buildPartial() never returns the default instance, so the identity check in
                // mergeFrom() cannot short-circuit this copy.
                return new Builder().mergeFrom(buildPartial());
            }

            public ActivatePromoParams getDefaultInstanceForType() {
                return ActivatePromoParams.getDefaultInstance();
            }

            public final Builder mergeFrom(ActivatePromoParams other) {
                // Merging the shared empty instance changes nothing, so it returns early without
                // touching the presence bits.
                if (other == ActivatePromoParams.getDefaultInstance()) return this;
                if (other.hasPromoCode()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw reference, which may be a String or a ByteString; both forms
                    // are accepted by the message's getPromoCodeBytes().
                    promoCode_ = other.promoCode_;
                }
                if (other.hasUserId()) {
                    setUserId(other.userId_);
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ActivatePromoParams parsedMessage = null;
                try {
                    // Builds a fresh message from the stream, then merges it into this builder in
                    // the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a decode error the fields read before the failure are still merged into
                    // this builder before the exception propagates.
                    parsedMessage = (ActivatePromoParams) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        // Fields set in the parsed message overwrite the builder's values, and
                        // fields it lacks are left as they were.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Uses the same bit layout as the message: 0x1 promoCode, 0x2 userId.
             */
            public int bitField0_;

            // required string promoCode = 1;
            public Object promoCode_ = "";

            // optional bytes userId = 2;
            private ByteString userId_ = ByteString.EMPTY;
            /**
             * <code>optional bytes userId = 2;</code>
             */
            public final Builder setUserId(ByteString value) {
                // Null is rejected so userId_ always holds a ByteString, which writeTo() and
                // getSerializedSize() rely on.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                userId_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Unlike the message, the builder checks its bits directly without caching,
                // because its fields can keep changing.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final ActivatePromoParams buildPartial() {
                // The new message gets the builder's values; the builder is not cleared, so it can
                // be changed and built again.
                ActivatePromoParams result = new ActivatePromoParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Copies each presence bit one at a time, so only the two known bits can reach the
                // result.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.promoCode_ = promoCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The value is copied even when its bit is clear; the default ByteString.EMPTY
                // then sits behind a false hasUserId().
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final ActivatePromoParams build() {
                // build() is buildPartial() plus the required-field check; use buildPartial() to
                // get an incomplete message without an exception.
                ActivatePromoParams result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown when promoCode was never set, for example a builder given only a
                    // userId.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Starts from an empty builder and merges this message's present fields into it, so
         * changing the builder leaves this message as it was.
         */
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        static {
            // Runs once at class load, before PARSER is assigned, so getDefaultInstance() never
            // returns null.
            defaultInstance = new ActivatePromoParams();
            defaultInstance.initFields();
        }

        /**
         * Stream decoding goes through the private constructor below; AbstractParser supplies the
         * parseFrom variants on top of parsePartialFrom.
         */
        public static Parser<ActivatePromoParams> PARSER =
                new AbstractParser<ActivatePromoParams>() {
                    @Override
                    public ActivatePromoParams parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Returns the message even when promoCode is missing; required fields are
                        // checked only when a caller asks through isInitialized().
                        return new ActivatePromoParams(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ActivatePromoParams> getParserForType() {
            return PARSER;
        }

        private byte memoizedIsInitialized = -1;
        private ActivatePromoParams(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are filled in first so any field missing from the stream reads as an empty
            // value instead of null.
            initFields();
            try {
                while (true) {
                    // readTag() returns 0 at the end of the input, which ends the loop through
                    // case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // skipField() drops fields with unknown numbers and returns false on
                            // an end-group tag, which also ends the parse.
                            if (!input.skipField(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                        // form used by the promo code.
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            // Stores the raw bytes without decoding them, so getPromoCodeBytes()
                            // later returns them unchanged; a repeated field 1 keeps only its last
                            // value.
                            promoCode_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2).
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            userId_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-filled message lets Builder.mergeFrom() keep the fields read
                // before the error.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is converted to the protobuf exception type so
                // parsePartialFrom() declares only that one.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }
    }

    /**
     * Declares nothing beyond MessageLiteOrBuilder; ActivatePromoResult implements it.
     */
    public interface ActivatePromoResultOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Response to a promo activation: a required ResultCode (field 1) and an optional
     * SubscriptionInfo (field 2), created only by PARSER here.
     */
    public static final class ActivatePromoResult extends
            GeneratedMessageLite implements ActivatePromoResultOrBuilder
    {
        private ActivatePromoResult() {}

        private static final ActivatePromoResult defaultInstance;
        public ActivatePromoResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 result code, 0x2 subscription info.
         */
        private int bitField0_;
        // required ResultCode resultCode = 1;
        public ResultCode resultCode_;
        /**
         * Returns UNKOWN_RESULT_CODE when field 1 was absent or carried an unknown number, since
         * initFields() sets that default.
         */
        public final ResultCode getResultCode() {
            return resultCode_;
        }

        // optional SubscriptionInfo subscriptionInfo = 2;
        public SubscriptionInfo subscriptionInfo_;
        /**
         * <code>optional SubscriptionInfo subscriptionInfo = 2;</code>
         */
        public final boolean hasSubscriptionInfo() {
            // Reads bit 0x2; the bit is set only when field 2 actually appeared on the wire.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Same answer as hasSubscriptionInfo(), offered under the name paired with
         * getSubscriptionState().
         */
        public final boolean hasSubscriptionState() {
            return hasSubscriptionInfo();
        }
        public final SubscriptionInfo getSubscriptionState() {
            // Never null once initFields() has run: without field 2 this is SubscriptionInfo's
            // default instance, whose two values are 0.
            return subscriptionInfo_;
        }

        private void initFields() {
            // Starts from the -1 enum constant and the shared empty SubscriptionInfo, so both
            // getters have something to return before or without parsing.
            resultCode_ = ResultCode.UNKOWN_RESULT_CODE;
            subscriptionInfo_ = SubscriptionInfo.getDefaultInstance();
        }
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // There is no hasResultCode() accessor, so the required-field bit is tested inline.
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A present nested message must also have both of its required fields, so one missing
            // nextCheck fails the whole result.
            if (hasSubscriptionInfo()) {
                if (!subscriptionInfo_.isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first also fills SubscriptionInfo's size cache, which
            // writeMessage() needs for the nested length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Enums go on the wire as their number, not their ordinal; SUCCESS writes 0, not
                // 1.
                output.writeEnum(1, resultCode_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Written as a length-delimited submessage: tag 18, the nested size, then its own
                // fields.
                output.writeMessage(2, subscriptionInfo_);
            }
        }

        /**
         * -1 means not yet computed; after the first call the cached total is reused without
         * looking at the fields again.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, resultCode_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, subscriptionInfo_);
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
            // Reads the stream to its end, and AbstractParser.parseFrom() rejects the result with
            // InvalidProtocolBufferException when isInitialized() is false.
            return PARSER.parseFrom(input);
        }

        // This message has no Builder in the app (it is only parsed), so these two MessageLite
        // methods cannot hand one out.
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        /**
         * Result codes carried in field 1; each constant keeps its wire number in value, which
         * need not match its ordinal.
         */
        public enum ResultCode implements Internal.EnumLite {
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
             * Maps wire numbers back to constants; only -1 through 5 are known.
             */
            public static ResultCode valueOf(int value) {
                switch (value) {
                    case -1: return UNKOWN_RESULT_CODE;
                    case 0: return SUCCESS;
                    case 1: return ERROR_ALREADY_ACTIVATED;
                    case 2: return ERROR_RETRY;
                    case 3: return ERROR_NO_PROMO;
                    case 4: return ERROR_EXPIRED;
                    case 5: return ERROR_COUNT_EXCEEDED;
                    // Unknown numbers give null, which the parsing constructor treats as "field
                    // not seen".
                    default: return null;
                }
            }

            /**
             * Lookup object for the lite runtime that delegates to valueOf(int), so it also
             * returns null for unknown numbers.
             */
            private static Internal.EnumLiteMap<ResultCode>
                    internalValueMap =
                    new Internal.EnumLiteMap<ResultCode>() {
                        public ResultCode findValueByNumber(int number) {
                            return ResultCode.valueOf(number);
                        }
                    };

            /**
             * Returns the wire number, for example -1 for UNKOWN_RESULT_CODE and 5 for
             * ERROR_COUNT_EXCEEDED.
             */
            public final int getNumber() {
                return value;
            }

            final int value;

            private ResultCode(int value) {
                this.value = value;
            }
        }

        static {
            // Runs once at class load; ActivatePromoResult's default instance depends on
            // SubscriptionInfo's already existing.
            defaultInstance = new ActivatePromoResult();
            defaultInstance.initFields();
        }

        /**
         * Parsing goes through the private stream constructor below; parseFrom(InputStream) above
         * uses this parser.
         */
        public static Parser<ActivatePromoResult> PARSER =
                new AbstractParser<ActivatePromoResult>() {
                    @Override
                    public ActivatePromoResult parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Returns the message even if required fields are missing; checking them
                        // is left to parseFrom() or to isInitialized().
                        return new ActivatePromoResult(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ActivatePromoResult> getParserForType() {
            return PARSER;
        }

        private byte memoizedIsInitialized = -1;
        private ActivatePromoResult(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so an empty stream gives UNKOWN_RESULT_CODE and an empty
            // SubscriptionInfo with no presence bits set.
            initFields();
            try {
                while (true) {
                    // readTag() returns 0 at end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // Unknown field numbers are skipped; an end-group tag makes
                            // skipField() return false and ends the parse.
                            if (!input.skipField(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint), the encoding used for enums.
                        case 8: {
                            // readEnum() reads the varint as a 32-bit int, so the ten-byte form of
                            // -1 comes back as -1.
                            int rawValue = input.readEnum();
                            // A wire value outside -1..5 maps to null and is dropped, leaving
                            // resultCode at its default and the presence bit clear, so isInitialized() then
                            // reports the message as uninitialized.
                            ResultCode value = ResultCode.valueOf(rawValue);
                            if (value == null) {
                                break;
                            }
                            this.bitField0_ |= 0x00000001;
                            resultCode_ = value;
                            break;
                        }
                        case 18: {
                            SubscriptionInfo.Builder subBuilder = null;
                            // A second field-2 occurrence is merged into the first instead of
                            // replacing it: {endDate 5} followed by {nextCheck 7} ends as both
                            // values set.
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = SubscriptionInfo.newBuilder(subscriptionInfo_);
                            }
                            // The nested message is parsed even if it lacks required fields; only
                            // the outer isInitialized() checks it, and only when its presence bit is set.
                            subscriptionInfo_ = input.readMessage(SubscriptionInfo.PARSER, extensionRegistry);
                            // Merging keeps fields from the earlier occurrence that the later one
                            // lacks, and fields present in the later one win.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(subscriptionInfo_);
                                // buildPartial() is used so that merging two incomplete parts does
                                // not throw before isInitialized() gets to judge the result.
                                subscriptionInfo_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the nested read succeeds; if it throws,
                            // the exception path below still attaches this message.
                            this.bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial result goes with the exception for callers that want the fields read
                // so far.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Other I/O failures are wrapped so that only the protobuf exception type escapes.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }
    }

    /**
     * Declares nothing beyond MessageLiteOrBuilder; GetSubscriptionStateParams and its Builder
     * both implement it.
     */
    public interface GetSubscriptionStateParamsOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Request for the current subscription state; its only field, userId (field 1), is optional,
     * so any instance counts as complete.
     */
    public static final class GetSubscriptionStateParams extends
            GeneratedMessageLite implements GetSubscriptionStateParamsOrBuilder
    {
        // Use GetSubscriptionStateParams.newBuilder() to construct.
        private GetSubscriptionStateParams(GeneratedMessageLite.Builder builder) {
            // buildPartial() assigns userId_ and bitField0_ right after this constructor returns.
            super(builder);
        }
        /**
         * Used only for the default instance, whose userId_ the static block sets to
         * ByteString.EMPTY.
         */
        private GetSubscriptionStateParams() {}

        private static final GetSubscriptionStateParams defaultInstance;
        public static GetSubscriptionStateParams getDefaultInstance() {
            return defaultInstance;
        }
        public GetSubscriptionStateParams getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Only bit 0x1, for userId, is used.
         */
        private int bitField0_;
        // optional bytes userId = 1;
        ByteString userId_;
        /**
         * <code>optional bytes userId = 1;</code>
         */
        public final boolean hasUserId() {
            // Reads bit 0x1; without it, userId_ is ByteString.EMPTY.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // Still memoized through the tri-state byte, even though with no required fields the
            // answer is always true.
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing, in the same order the other messages use.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Nothing is written when userId is absent, so an empty request encodes to zero
                // bytes.
                output.writeBytes(1, userId_);
            }
        }

        /**
         * -1 means not yet computed; the total is cached after the first call.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A 16-byte user id adds 1 tag byte + 1 length byte + 16 = 18.
                size += CodedOutputStream
                        .computeBytesSize(1, userId_);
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

        /**
         * Mutable collector for the request; since nothing is required, build() always succeeds.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<GetSubscriptionStateParams, Builder>
                implements GetSubscriptionStateParamsOrBuilder {
            /**
             * Private: callers get a builder through newBuilder() or toBuilder().
             */
            private Builder() {
            }

            @Override
            public final Builder clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private Builder copy() {
                // buildPartial() makes a new instance, never the default one, so mergeFrom()
                // always copies what is set.
                return new Builder().mergeFrom(buildPartial());
            }

            public GetSubscriptionStateParams getDefaultInstanceForType() {
                return GetSubscriptionStateParams.getDefaultInstance();
            }

            public final Builder mergeFrom(GetSubscriptionStateParams other) {
                // Merging the shared empty instance is a no-op.
                if (other == GetSubscriptionStateParams.getDefaultInstance()) return this;
                if (other.hasUserId()) {
                    // Goes through the setter so the presence bit is set along with the value.
                    setUserId(other.userId_);
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetSubscriptionStateParams parsedMessage = null;
                try {
                    // Parses a complete message, then merges it in the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a decode error the fields read so far are still merged in before the
                    // exception is rethrown.
                    parsedMessage = (GetSubscriptionStateParams) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same layout as the message: bit 0x1 for userId.
             */
            private int bitField0_;

            // optional bytes userId = 1;
            private ByteString userId_ = ByteString.EMPTY;
            /**
             * <code>optional bytes userId = 1;</code>
             */
            public final Builder setUserId(ByteString value) {
                // Null is rejected so userId_ is always a ByteString that writeTo() can encode.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                userId_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder is always complete.
                return true;
            }

            public final GetSubscriptionStateParams buildPartial() {
                // The builder stays usable after this; later changes to it do not reach the
                // returned message.
                GetSubscriptionStateParams result = new GetSubscriptionStateParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied even when the bit is clear, in which case it is the ByteString.EMPTY
                // default.
                result.userId_ = userId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final GetSubscriptionStateParams build() {
                // The check below cannot fail here because isInitialized() returns true in every
                // case.
                GetSubscriptionStateParams result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public Builder toBuilder() {
            // Copies only the present userId, so editing the returned builder leaves this message
            // as it was.
            return newBuilder().mergeFrom(this);
        }

        static {
            // There is no initFields() in this class, so the single default is assigned directly.
            defaultInstance = new GetSubscriptionStateParams();
            defaultInstance.userId_ = ByteString.EMPTY;
        }

        /**
         * Stream decoding goes through the private constructor below.
         */
        public static Parser<GetSubscriptionStateParams> PARSER =
                new AbstractParser<GetSubscriptionStateParams>() {
                    @Override
                    public GetSubscriptionStateParams parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetSubscriptionStateParams(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<GetSubscriptionStateParams> getParserForType() {
            return PARSER;
        }

        private byte memoizedIsInitialized = -1;
        private GetSubscriptionStateParams(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Default before reading, so a stream without field 1 still leaves a non-null value.
            userId_ = ByteString.EMPTY;
            try {
                while (true) {
                    // readTag() returns 0 at the end of input, ending the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // Unknown fields are skipped; an end-group tag stops the parse.
                            if (!input.skipField(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); if it repeats, the
                        // last one read wins.
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            userId_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so a merging builder can keep what was read.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Non-protobuf I/O errors are wrapped into the declared exception type.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }
    }

    /**
     * Declares nothing beyond MessageLiteOrBuilder; PutPurchaseParams and its Builder implement
     * it.
     */
    public interface PutPurchaseParamsOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Request reporting a purchase: required purchaseToken (1) and type (2), optional userId (3)
     * and provider (4).
     */
    public static final class PutPurchaseParams extends
            GeneratedMessageLite implements PutPurchaseParamsOrBuilder
    {
        // Use PutPurchaseParams.newBuilder() to construct.
        private PutPurchaseParams(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private PutPurchaseParams() {}

        private static final PutPurchaseParams defaultInstance;
        public static PutPurchaseParams getDefaultInstance() {
            return defaultInstance;
        }
        public PutPurchaseParams getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 purchaseToken, 0x2 type, 0x4 userId, 0x8 provider; a message with
         * only the two required fields reads 3.
         */
        private int bitField0_;
        // required string purchaseToken = 1;
        private Object purchaseToken_;
        /**
         * <code>required string purchaseToken = 1;</code>
         */
        public final boolean hasPurchaseToken() {
            // True once purchaseToken was set by a builder or read from the stream, even if the
            // value is empty.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string purchaseToken = 1;</code>
         */
        private ByteString getPurchaseTokenBytes() {
            // Returns UTF-8 bytes whether purchaseToken_ holds a builder String or a parsed
            // ByteString.
            Object ref = purchaseToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                // Keeps the encoded form so the size pass and the write pass encode the token only
                // once.
                purchaseToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // required string type = 2;
        private Object type_;
        /**
         * <code>required string type = 2;</code>
         */
        public final boolean hasType() {
            // Reads bit 0x2; type is the second required field.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string type = 2;</code>
         */
        private ByteString getTypeBytes() {
            // Same String-to-bytes conversion and caching as getPurchaseTokenBytes().
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional bytes userId = 3;
        ByteString userId_;
        /**
         * <code>optional bytes userId = 3;</code>
         */
        public final boolean hasUserId() {
            // Reads bit 0x4.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // optional string provider = 4;
        private Object provider_;
        /**
         * <code>optional string provider = 4;</code>
         */
        public final boolean hasProvider() {
            // Reads bit 0x8.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string provider = 4;</code>
         */
        private ByteString getProviderBytes() {
            // Same lazy String-to-bytes conversion as the other string fields.
            Object ref = provider_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                provider_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Non-null defaults for the default instance and for parsing; all three string fields
         * start as the empty String.
         */
        private void initFields() {
            purchaseToken_ = "";
            type_ = "";
            userId_ = ByteString.EMPTY;
            provider_ = "";
        }
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both purchaseToken and type must be present; either one missing caches 0 and returns
            // false.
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
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache and converts all three string fields to bytes before writing.
            getSerializedSize();
            // Fields are written in number order 1 to 4, each only when its presence bit is set.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getPurchaseTokenBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getProviderBytes());
            }
        }

        /**
         * -1 means not yet computed; the total is kept after the first call.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A 10-byte token with type "subs" gives 1 + 1 + 10 = 12 plus 1 + 1 + 4 = 6, so 18
                // bytes for the two required fields.
                size += CodedOutputStream
                        .computeBytesSize(1, getPurchaseTokenBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getProviderBytes());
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

        /**
         * Mutable collector; build() needs both setPurchaseToken() and setType() to have been
         * called.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<PutPurchaseParams, Builder>
                implements PutPurchaseParamsOrBuilder {
            /**
             * Private: reached through newBuilder() or toBuilder().
             */
            private Builder() {
            }

            @Override
            public final Builder clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private Builder copy() {
                // Copies only the fields whose bits are set; the others keep the new builder's
                // defaults.
                return new Builder().mergeFrom(buildPartial());
            }

            public PutPurchaseParams getDefaultInstanceForType() {
                return PutPurchaseParams.getDefaultInstance();
            }

            public final Builder mergeFrom(PutPurchaseParams other) {
                // The shared empty instance contributes nothing, so it returns early.
                if (other == PutPurchaseParams.getDefaultInstance()) return this;
                if (other.hasPurchaseToken()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw reference, which may be a String or a ByteString.
                    purchaseToken_ = other.purchaseToken_;
                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000002;
                    type_ = other.type_;
                }
                if (other.hasUserId()) {
                    // Goes through setUserId() so bit 0x4 is set along with the value.
                    setUserId(other.userId_);
                }
                if (other.hasProvider()) {
                    bitField0_ |= 0x00000008;
                    // mergeFrom() is the only place shown where the builder's provider_ and its
                    // bit 0x8 get set.
                    provider_ = other.provider_;
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PutPurchaseParams parsedMessage = null;
                try {
                    // Parses a whole message, then merges it in the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a decode error the fields read so far still reach this builder before the
                    // exception propagates.
                    parsedMessage = (PutPurchaseParams) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message: 0x1, 0x2, 0x4, 0x8 for fields 1 to 4.
             */
            public int bitField0_;

            // required string purchaseToken = 1;
            public Object purchaseToken_ = "";
            /**
             * <code>required string purchaseToken = 1;</code>
             */
            public final Builder setPurchaseToken(String value) {
                // Null is rejected so the message never has to encode a null token.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                purchaseToken_ = value;
                return this;
            }

            // required string type = 2;
            public Object type_ = "";
            /**
             * <code>required string type = 2;</code>
             */
            public final Builder setType(String value) {
                // Null is rejected the same way as for purchaseToken.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type_ = value;
                return this;
            }

            // optional bytes userId = 3;
            private ByteString userId_ = ByteString.EMPTY;
            /**
             * <code>optional bytes userId = 3;</code>
             */
            public final Builder setUserId(ByteString value) {
                // Null is rejected so userId_ stays a ByteString.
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
            public final boolean isInitialized() {
                // Checks the two required bits on every call, with no caching, since the builder
                // may still change.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {

                    return false;
                }
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {

                    return false;
                }
                return true;
            }

            public final PutPurchaseParams buildPartial() {
                // The returned message gets this builder's values; the builder stays usable
                // afterwards.
                PutPurchaseParams result = new PutPurchaseParams(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied even when bit 0x1 is clear, giving the empty default behind a false
                // hasPurchaseToken().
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
                // Copied as a String or ByteString reference; the message converts it to bytes
                // only when it is encoded.
                result.provider_ = provider_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final PutPurchaseParams build() {
                // Unlike buildPartial(), this refuses to hand out a message that lacks
                // purchaseToken or type.
                PutPurchaseParams result = buildPartial();
                if (!result.isInitialized()) {
                    // Thrown, for example, for a builder that received only setPurchaseToken().
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public Builder toBuilder() {
            // Starts from an empty builder and merges this message's present fields, leaving this
            // message unchanged.
            return newBuilder().mergeFrom(this);
        }

        static {
            // Runs once at class load so getDefaultInstance() is never null.
            defaultInstance = new PutPurchaseParams();
            defaultInstance.initFields();
        }

        /**
         * Stream decoding goes through the private constructor below.
         */
        public static Parser<PutPurchaseParams> PARSER =
                new AbstractParser<PutPurchaseParams>() {
                    @Override
                    public PutPurchaseParams parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PutPurchaseParams(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PutPurchaseParams> getParserForType() {
            return PARSER;
        }

        private byte memoizedIsInitialized = -1;
        private PutPurchaseParams(CodedInputStream input,
                                  ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent string fields read as empty rather than null.
            initFields();
            try {
                while (true) {
                    // readTag() returns 0 at end of input, ending the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // Unknown field numbers are skipped; an end-group tag ends the parse.
                            if (!input.skipField(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2).
                        case 10: {
                            this.bitField0_ |= 0x00000001;
                            purchaseToken_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2).
                        case 18: {
                            this.bitField0_ |= 0x00000002;
                            type_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2).
                        case 26: {
                            this.bitField0_ |= 0x00000004;
                            userId_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited (4 << 3 | 2); for each field, the
                        // last occurrence in the stream wins.
                        case 34: {
                            this.bitField0_ |= 0x00000008;
                            provider_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message for a merging builder.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Other I/O failures are wrapped into the declared protobuf exception.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }
    }

    /**
     * Declares nothing beyond MessageLiteOrBuilder; SubscriptionInfo and its Builder implement it.
     */
    public interface SubscriptionInfoOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Two required int64 values, endDate (field 1) and nextCheck (field 2), nested inside
     * ActivatePromoResult or parsed on their own.
     */
    public static final class SubscriptionInfo extends
            GeneratedMessageLite implements SubscriptionInfoOrBuilder
    {
        // Use SubscriptionInfo.newBuilder(prototype) to construct.
        private SubscriptionInfo(GeneratedMessageLite.Builder builder) {
            // buildPartial() assigns both values and the presence bits right after this
            // constructor returns.
            super(builder);
        }
        /**
         * Used only for the default instance; the static block then zeroes both values through
         * initFields().
         */
        private SubscriptionInfo() {}

        private static final SubscriptionInfo defaultInstance;
        public static SubscriptionInfo getDefaultInstance() {
            return defaultInstance;
        }
        public SubscriptionInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x1 endDate, 0x2 nextCheck; a complete message reads 3.
         */
        private int bitField0_;
        // required endDate = 1;
        public long endDate_;
        /**
         * Tells a sent 0 apart from an absent field, since both leave endDate_ at 0.
         */
        public final boolean hasEndDate() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Returns endDate_ as it is, 0 when field 1 was absent.
         */
        public final long getPremiumEndTime() {
            return endDate_;
        }

        // required nextCheck = 2;
        public long nextCheck_;
        /**
         * Reads bit 0x2.
         */
        public final boolean hasNextCheck() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns nextCheck_ as it is, 0 when field 2 was absent.
         */
        public final long getNextCheckTime() {
            return nextCheck_;
        }

        private void initFields() {
            // Zero defaults, used by the default instance and before parsing.
            endDate_ = 0L;
            nextCheck_ = 0L;
        }
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both values are required; missing either caches 0 and returns false.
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
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache first; a containing ActivatePromoResult has usually filled it
            // already when it measured itself.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // int64 uses a plain varint, so negative values take ten bytes while small
                // positive ones take one or two.
                output.writeInt64(1, endDate_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, nextCheck_);
            }
        }

        /**
         * -1 means not yet computed; the total is cached after the first call.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // endDate 1 and nextCheck 2 each cost a tag byte plus one varint byte, 4 bytes in
                // all.
                size += CodedOutputStream
                        .computeInt64Size(1, endDate_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, nextCheck_);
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
            // Reads the whole stream as one message and, through AbstractParser, rejects it when
            // either required value is missing.
            return PARSER.parseFrom(input);
        }

        /**
         * Builder whose setters are private, so values arrive only through mergeFrom() from
         * another message or a stream.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SubscriptionInfo, Builder>
                implements SubscriptionInfoOrBuilder {
            /**
             * Private: obtained through newBuilder(prototype) or newBuilderForType().
             */
            private Builder() {
            }

            @Override
            public final Builder clone()
            {
                return copy();
            }

            // Returns a new builder holding the same field values
            private Builder copy() {
                // buildPartial() makes a new instance, so the identity check in mergeFrom() never
                // skips it.
                return new Builder().mergeFrom(buildPartial());
            }

            public SubscriptionInfo getDefaultInstanceForType() {
                return SubscriptionInfo.getDefaultInstance();
            }

            public final Builder mergeFrom(SubscriptionInfo other) {
                // Merging the shared default adds nothing, so it returns early.
                if (other == SubscriptionInfo.getDefaultInstance()) return this;
                if (other.hasEndDate()) {
                    // Each present value overwrites the builder's value and sets its bit through
                    // the private setter.
                    setEndDate(other.endDate_);
                }
                if (other.hasNextCheck()) {
                    setNextCheck(other.nextCheck_);
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SubscriptionInfo parsedMessage = null;
                try {
                    // Parses a complete message, then merges it in the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a decode error the values read so far are still merged in before
                    // rethrowing.
                    parsedMessage = (SubscriptionInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message: 0x1 endDate, 0x2 nextCheck.
             */
            private int bitField0_;

            // required endDate = 1;
            private long endDate_;
            /**
             * Private, called only from mergeFrom(SubscriptionInfo); it sets the value and bit 0x1
             * together.
             */
            private Builder setEndDate(long value) {
                bitField0_ |= 0x00000001;
                endDate_ = value;
                return this;
            }

            // required nextCheck = 2;
            private long nextCheck_;
            /**
             * Private like setEndDate(); it sets the value and bit 0x2 together.
             */
            private Builder setNextCheck(long value) {
                bitField0_ |= 0x00000002;
                nextCheck_ = value;
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checks both required bits on each call, without caching.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {

                    return false;
                }
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {

                    return false;
                }
                return true;
            }

            public final SubscriptionInfo buildPartial() {
                // Copies values and bits into a new message; the builder can still be merged into
                // afterwards.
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
                // Values are copied even when their bits are clear, which then means 0 behind a
                // false presence check.
                result.nextCheck_ = nextCheck_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public final SubscriptionInfo build() {
                // Refuses a message that lacks either value; the parsing constructor's nested
                // merge uses buildPartial() to avoid this check.
                SubscriptionInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
        }

        public static Builder newBuilder(SubscriptionInfo prototype) {
            // Passing the default instance gives an empty builder, because mergeFrom() returns
            // early for it.
            return new Builder().mergeFrom(prototype);
        }
        public Builder newBuilderForType() {
            // An empty builder with both presence bits clear.
            return new Builder();
        }
        public Builder toBuilder() {
            // The builder gets this message's present values; changing it leaves this message as
            // it was.
            return newBuilder(this);
        }

        static {
            // Runs at class load; ActivatePromoResult's initFields() needs this instance to exist.
            defaultInstance = new SubscriptionInfo();
            defaultInstance.initFields();
        }

        /**
         * Stream decoding goes through the private constructor below; ActivatePromoResult also
         * uses this parser for its field 2.
         */
        public static Parser<SubscriptionInfo> PARSER =
                new AbstractParser<SubscriptionInfo>() {
                    @Override
                    public SubscriptionInfo parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new SubscriptionInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<SubscriptionInfo> getParserForType() {
            return PARSER;
        }

        private byte memoizedIsInitialized = -1;
        private SubscriptionInfo(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Zero defaults first, so an empty stream gives both values as 0 with both bits clear.
            initFields();
            try {
                while (true) {
                    // readTag() returns 0 at end of input, ending the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return;
                        default: {
                            // Unknown fields are skipped; an end-group tag ends the parse.
                            if (!input.skipField(tag)) {
                                return;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); if it repeats, the last value
                        // wins.
                        case 8: {
                            this.bitField0_ |= 0x00000001;
                            endDate_ = input.readInt64();
                            break;
                        }
                        // Tag 16 is field 2 as a varint (2 << 3 | 0).
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            nextCheck_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so a merging builder keeps the values read so far.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Other I/O failures are wrapped into the declared protobuf exception.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }
    }
}
