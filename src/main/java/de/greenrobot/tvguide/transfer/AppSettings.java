/*
 * Defines protocol-buffer lite messages for an app settings payload, plus the enums their fields
 * use, with parsing and writing coded by hand on CodedInputStream and CodedOutputStream. Bytes
 * enter through AppSettingsTO.parseFrom. Each message's private stream constructor loops over
 * tags, stores scalars and strings directly, and hands length-delimited sub-messages to the child
 * type's static parser. Every message records which fields were read in a bitField0_ word, and
 * writeTo and getSerializedSize consult it, so fields never seen are not written back and unknown
 * tags are dropped. String fields hold a String or a ByteString and switch form lazily on access,
 * while MadvertiseAdIdTO, PremiumProductTO and UserMessageTO also carry Builder classes; the
 * parsers use the MadvertiseAdIdTO one to merge a repeated occurrence into its earlier value.
 */
package de.greenrobot.tvguide.transfer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final outer class used as a namespace: every message, builder, interface and enum here is a
 * static nested type, so callers refer to them as AppSettings.AppSettingsTO,
 * AppSettings.CustomAdTO and so on, and the class itself declares no state.
 */
public final class AppSettings {
    /**
     * Wire values for the type field of PremiumProductTO (field 2). Each constant stores its
     * number in value, and forNumber maps numbers back. A number outside 0 to 3 yields null, which
     * the PremiumProductTO parser treats as an absent field, so type_ stays at
     * UNKOWN_PREMIUM_PRODUCT_TYPE and its presence bit stays clear.
     */
    public enum PremiumProductType implements Internal.EnumLite {
        UNKOWN_PREMIUM_PRODUCT_TYPE(0),
        STANDARD(1),
        CONSUMABLE(2),
        SUBSCRIPTION(3);

        /**
         * Set once by the constructor. This is the number that goes on the wire through getNumber,
         * writeEnum and computeEnumSize, not ordinal(); here the two happen to agree, but in
         * AdProviderType they do not.
         */
        final int value;

        /**
         * Reverse of getNumber, called by the parser on each readEnum result. Returning null
         * rather than throwing lets the parser drop an unknown number: 7 returns null, so the enum
         * field keeps its default and no presence bit is set for it.
         */
        public static PremiumProductType forNumber(int paramInt) {
            switch (paramInt) {
                case 0:
                    return UNKOWN_PREMIUM_PRODUCT_TYPE;
                case 1:
                    return STANDARD;
                case 2:
                    return CONSUMABLE;
                case 3:
                    return SUBSCRIPTION;
                default:
                    return null;
            }
        }

        /**
         * Library-facing lookup that routes findValueByNumber through forNumber, so both paths
         * give the same answer for every number, null included for unknown ones.
         */
        private static Internal.EnumLiteMap<PremiumProductType> internalValueMap =
                new Internal.EnumLiteMap<PremiumProductType>() {
                    public PremiumProductType findValueByNumber(int number) {
                        return PremiumProductType.forNumber(number);
                    }
                };

        public final int getNumber() {
            return value;
        }

        PremiumProductType(int value) {
            this.value = value;
        }

    }

    /**
     * Provider kinds used by field 1 of AdProviderSettingTO and AdProviderInterstitialSettingTO.
     * The numbers are not contiguous: 6 to 9 are unassigned, so PRIME_GUIDE_PREMIUM has ordinal 6
     * but wire number 10, and anything that stores these values must use getNumber rather than
     * ordinal().
     */
    public enum AdProviderType implements Internal.EnumLite {
        UNKOWN_AD_PROVIDER_TYPE(0),
        CUSTOM_ADS(1),
        ADMOB(2),
        MADVERTISE(3),
        FACEBOOK(4),
        MOPUB(5),
        PRIME_GUIDE_PREMIUM(10),
        PRIME_GUIDE_SOCIAL(11);

        final int value;

        /**
         * Maps wire numbers through an explicit switch, which handles the gap: 5 returns MOPUB, 6
         * to 9 fall to default and return null, 10 returns PRIME_GUIDE_PREMIUM and 11
         * PRIME_GUIDE_SOCIAL. Parsers read null as an unknown value and skip the assignment.
         */
        public static AdProviderType forNumber(int paramInt) {
            switch (paramInt) {
                case 0:
                    return UNKOWN_AD_PROVIDER_TYPE;
                case 1:
                    return CUSTOM_ADS;
                case 2:
                    return ADMOB;
                case 3:
                    return MADVERTISE;
                case 4:
                    return FACEBOOK;
                case 5:
                    return MOPUB;
                case 10:
                    return PRIME_GUIDE_PREMIUM;
                case 11:
                    return PRIME_GUIDE_SOCIAL;
                default:
                    return null;
            }
        }

        /**
         * Same delegation as the other enum maps; a lookup of 8 through this map returns null
         * exactly as forNumber does.
         */
        private static Internal.EnumLiteMap<AdProviderType> internalValueMap =
                new Internal.EnumLiteMap<AdProviderType>() {
                    public AdProviderType findValueByNumber(int number) {
                        return AdProviderType.forNumber(number);
                    }
                };

        public final int getNumber() {
            return value;
        }

        AdProviderType(int value) {
            this.value = value;
        }
    }

    /**
     * Edition values carried by field 7 of UserMessageTO (showForAppEdition_). The numbers run
     * from 0 to 2; any other number maps to null in forNumber, and the message then keeps
     * UNKOWN_APP_EDITION with its presence bit clear.
     */
    public enum AppEdition implements Internal.EnumLite {
        UNKOWN_APP_EDITION(0),
        FREE(1),
        PREMIUM(2);

        final int value;

        public static AppEdition forNumber(int paramInt) {
            switch (paramInt) {
                case 0:
                    return UNKOWN_APP_EDITION;
                case 1:
                    return FREE;
                case 2:
                    return PREMIUM;
                default:
                    return null;
            }
        }

        private static Internal.EnumLiteMap<AppEdition> internalValueMap =
                new Internal.EnumLiteMap<AppEdition>() {
                    public AppEdition findValueByNumber(int number) {
                        return AppEdition.forNumber(number);
                    }
                };

        public final int getNumber() {
            return value;
        }

        AppEdition(int value) {
            this.value = value;
        }
    }

    /**
     * Per-provider ad setting read from AppSettingsTO field 10, one instance per occurrence of
     * that field. It holds a provider type, three int32 values and a repeated CustomAdTO list;
     * singular fields are written back only when their presence bit was set during parsing.
     */
    public static final class AdProviderSettingTO extends GeneratedMessageLite
            implements AdProviderSettingTOOrBuilder {
        private AdProviderSettingTO() {
        }

        /**
         * Shared empty message returned by getDefaultInstanceForType. The no-argument constructor
         * assigns no fields, so the static block must run initFields on it; without that, getType
         * and getCustomAds on the default instance would return null.
         */
        private static final AdProviderSettingTO defaultInstance = new AdProviderSettingTO();

        static {
            defaultInstance.initFields();
        }

        /**
         * Builds the message straight from the stream, starting from initFields defaults. Tag 8 is
         * field 1 as a varint, 16, 24 and 32 are fields 2 to 4, and 42 is field 5 length-delimited
         * (5 << 3 | 2). Any tag without a case is passed to skipField and discarded, so writeTo
         * can never reproduce fields this class does not know.
         */
        private AdProviderSettingTO(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local record of which repeated lists were replaced by a fresh ArrayList during this
            // parse. It has its own bit space (0x10 stands for customAds_ here), separate from the
            // presence bits in bitField0_, and the finally block reads it to wrap only lists this
            // parse created.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // An unknown provider number gives null; the value is then dropped,
                            // type_ keeps UNKOWN_AD_PROVIDER_TYPE and bit 0x1 stays clear, so
                            // writeTo will not emit field 1.
                            AdProviderType value = AdProviderType.forNumber(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000001;
                                type_ = value;
                            }
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            showProbabilityBy1000_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            showAfterAdRequestNumber_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            showMaxAdCount_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            // customAds_ starts as the immutable Collections.emptyList() from
                            // initFields, so the first field-5 entry must allocate a mutable
                            // ArrayList; later entries reuse it and are appended in stream order.
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                customAds_ = new ArrayList<CustomAdTO>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            customAds_.add(input.readMessage(CustomAdTO.parser, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-filled message to the exception lets a caller see what was
                // read before the failure, as the builders' stream mergeFrom methods do.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is converted, so the parser only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Runs on success and on failure alike, so the list exposed by getCustomAds is
                // never the raw ArrayList; when no field-5 entry was read, the immutable empty
                // default stays in place untouched.
                if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                    customAds_ = Collections.unmodifiableList(customAds_);
                }
            }
        }

        /**
         * Entry point that parent messages pass to readMessage. parsePartialFrom just runs the
         * stream constructor, which performs no required-field check.
         */
        public static Parser<AdProviderSettingTO> parser =
                new AbstractParser<AdProviderSettingTO>() {
                    @Override
                    public AdProviderSettingTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AdProviderSettingTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AdProviderSettingTO> getParserForType() {
            return parser;
        }

        public final AdProviderSettingTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        // This message has no builder (none was kept, and no caller builds one), so these two fail.
        public final MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        public final MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 0x1 type, 0x2 field 2, 0x4 field 3, 0x8 field 4. The repeated customAds_
         * has no bit and is written whenever it is non-empty. The word is public, so outside code
         * can change which fields writeTo emits.
         */
        public int bitField0_;

        /**
         * Sets the proto defaults: UNKOWN_AD_PROVIDER_TYPE, zeros and an empty immutable list. It
         * leaves bitField0_ alone, so all presence bits stay 0 until the parser sets them field by
         * field.
         */
        private void initFields() {
            type_ = AdProviderType.UNKOWN_AD_PROVIDER_TYPE;
            showProbabilityBy1000_ = 0;
            showAfterAdRequestNumber_ = 0;
            showMaxAdCount_ = 0;
            customAds_ = Collections.emptyList();
        }

        /**
         * Tri-state cache: -1 means not yet checked and 1 means initialized. With no required
         * fields, the first call stores 1 and every call returns true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public AdProviderType type_;

        public final AdProviderType getType() {
            return type_;
        }

        public int showProbabilityBy1000_;

        /**
         * Tests bit 0x2, which only tag 16 sets, so a parsed zero (hasWeight true, getWeight 0)
         * can be told apart from an absent field (hasWeight false, getWeight 0).
         */
        public final boolean hasWeight() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final int getWeight() {
            return showProbabilityBy1000_;
        }

        public int showAfterAdRequestNumber_;

        /**
         * Field 4, read from tag 32 and written back as int32 under bit 0x8; getCooldownWindow
         * returns it unchanged.
         */
        public int showMaxAdCount_;

        /**
         * Read as the provider's cooldown window: loads minus failures must stay below it, and 0
         * means no limit.
         */
        public final int getCooldownWindow() {
            return showMaxAdCount_;
        }

        public List<CustomAdTO> customAds_;

        /**
         * Returns the stored list object itself: an unmodifiable wrapper after a parse that saw
         * field 5, otherwise the shared empty list, so callers cannot add to it in either case.
         */
        public final List<CustomAdTO> getCustomAds() {
            return customAds_;
        }

        /**
         * Writes present fields in field-number order 1 to 5, each guarded by its presence bit;
         * the list is always written, one length-delimited record per CustomAdTO. Calling
         * getSerializedSize first fills the size caches of this message and of every nested
         * CustomAdTO before any byte goes out.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, showProbabilityBy1000_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, showAfterAdRequestNumber_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, showMaxAdCount_);
            }
            for (int i = 0; i < customAds_.size(); i++) {
                output.writeMessage(5, customAds_.get(i));
            }
        }

        /**
         * -1 means not yet computed. Nothing resets it, so the size reflects the fields as they
         * stood at the first call of getSerializedSize or writeTo.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums tag plus payload for each present field, matching writeTo field for field; the two
         * must stay in step because a parent's length prefix for this message comes from this
         * number. Example: type ADMOB (2) and weight 300 give computeEnumSize(1, 2) = 1 + 1 and
         * computeInt32Size(2, 300) = 1 + 2, since 300 needs two varint bytes, for a total of 5.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, showProbabilityBy1000_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, showAfterAdRequestNumber_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, showMaxAdCount_);
            }
            for (int i = 0; i < customAds_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, customAds_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Overridden only to call GeneratedMessageLite's writeReplace, which supplies the object
         * used in place of this one during Java serialization.
         */
        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

    }

    /**
     * Adds nothing to MessageLiteOrBuilder; each message and its builder implement the matching
     * interface of this kind.
     */
    public interface AdProviderSettingTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Root settings message, built from bytes by parseFrom. It carries user messages, chat
     * settings, several repeated ad settings, two MadvertiseAdIdTO values, interstitial
     * probabilities and counts, an API key string, premium products and two feedback intervals.
     * Scalar and message fields have presence bits in bitField0_; the five repeated lists have
     * none.
     */
    public static final class AppSettingsTO extends GeneratedMessageLite
            implements AppSettingsTOOrBuilder {
        private AppSettingsTO() {
        }

        /**
         * The private constructor assigns no fields, so the static block below must initialise
         * this shared default before getDefaultInstanceForType hands it out.
         */
        private static final AppSettingsTO defaultInstance = new AppSettingsTO();

        static {
            defaultInstance.initFields();
        }

        private AppSettingsTO(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starting from defaults means any field missing from the input reads as zero, the
            // empty string, an empty list or the MadvertiseAdIdTO default instance, never null.
            initFields();
            // Marks which of the five repeated lists this parse allocated: 0x1 user messages, 0x10
            // ad provider settings, 0x20 broadcast ads, 0x400 interstitial settings, 0x400000
            // premium products. These bits are separate from bitField0_, where 0x400 instead means
            // field 20 is present, so the same value means different things in the two words.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1, length-delimited (1 << 3 | 2 = 10): each occurrence is one
                        // nested UserMessageTO, appended in stream order to a list allocated on
                        // the first one.
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                userMessage_ = new ArrayList<UserMessageTO>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            userMessage_.add(input.readMessage(UserMessageTO.parser, extensionRegistry));
                            break;
                        }
                        // Field 2 is stored as raw bytes; getChatServerUrl decodes it to a String
                        // on first read and getChatServerUrlBytes hands the bytes back out when
                        // writing.
                        case 18: {
                            bitField0_ |= 0x00000001;
                            chatServerUrl_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            enableChatHourStart_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            enableChatHourEnd_ = input.readInt32();
                            break;
                        }
                        // Field 10 (10 << 3 | 2 = 82). Field numbers 5 to 9 have no case, so their
                        // tags reach the default branch and are skipped.
                        case 82: {
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                adProviderSetting_ = new ArrayList<AdProviderSettingTO>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            adProviderSetting_.add(input.readMessage(AdProviderSettingTO.parser, extensionRegistry));
                            break;
                        }
                        case 90: {
                            if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                                broadcastAd_ = new ArrayList<BroadcastAdTO>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            broadcastAd_.add(input.readMessage(BroadcastAdTO.parser, extensionRegistry));
                            break;
                        }
                        // Field 12 as a varint (12 << 3 = 96). Its presence bit 0x8 is simply the
                        // next free bit, not derived from the field number, which is why bit
                        // values and field numbers drift apart from here on.
                        case 96: {
                            bitField0_ |= 0x00000008;
                            dashboardTileAdRows_ = input.readInt32();
                            break;
                        }
                        // Field 13 may appear more than once. If a value is already present, the
                        // old and new messages are merged through a MadvertiseAdIdTO builder, so
                        // fields set in the later occurrence win and fields only in the earlier
                        // one survive: site id 5 followed by format id 7 yields one message
                        // holding both. The presence bit is set after the read in either case.
                        case 106: {
                            MadvertiseAdIdTO.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = MadvertiseAdIdTO.toBuilder(dashboardTileAdId_);
                            }
                            dashboardTileAdId_ = input.readMessage(MadvertiseAdIdTO.parser, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(dashboardTileAdId_);
                                dashboardTileAdId_ = subBuilder.build();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00000020;
                            dashboardTileAdRowsTablet_ = input.readInt32();
                            break;
                        }
                        // Field 15 follows the same merge-on-repeat rule as field 13, tracked by
                        // bit 0x40.
                        case 122: {
                            MadvertiseAdIdTO.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                subBuilder = MadvertiseAdIdTO.toBuilder(dashboardTileAdIdTablet_);
                            }
                            dashboardTileAdIdTablet_ = input.readMessage(MadvertiseAdIdTO.parser, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(dashboardTileAdIdTablet_);
                                dashboardTileAdIdTablet_ = subBuilder.build();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // Field 16 is the first whose tag needs two varint bytes (16 << 3 | 2 =
                        // 130, above 127). readTag returns the decoded number, so the switch
                        // compares plain ints whatever the encoded width.
                        case 130: {
                            if ((mutable_bitField0_ & 0x00000400) != 0x00000400) {
                                adProviderInterstitialSetting_ =
                                        new ArrayList<AdProviderInterstitialSettingTO>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            adProviderInterstitialSetting_.add(
                                    input.readMessage(AdProviderInterstitialSettingTO.parser, extensionRegistry));
                            break;
                        }
                        // Fields 17 to 20 are varints at tags 136, 144, 152 and 160, setting
                        // presence bits 0x80, 0x100, 0x200 and 0x400 in turn.
                        case 136: {
                            bitField0_ |= 0x00000080;
                            interstitialsProbabilityBy1000BackToStart_ = input.readInt32();
                            break;
                        }
                        case 144: {
                            bitField0_ |= 0x00000100;
                            interstitialsDaysActivateAfterInstall_ = input.readInt32();
                            break;
                        }
                        case 152: {
                            bitField0_ |= 0x00000200;
                            interstitialsDaysActivateAfterUpdate_ = input.readInt32();
                            break;
                        }
                        case 160: {
                            bitField0_ |= 0x00000400;
                            interstitialsMaxCount_ = input.readInt32();
                            break;
                        }
                        // Field 21, length-delimited (21 << 3 | 2 = 170), kept as bytes until
                        // getGooglePublicApiKey decodes it.
                        case 170: {
                            bitField0_ |= 0x00000800;
                            googlePublicApiKey_ = input.readBytes();
                            break;
                        }
                        // Fields 22 to 27 (tags 176 to 216) are six int32 values with presence
                        // bits 0x1000 to 0x20000. Field numbers 28 and 29 have no case and are
                        // skipped.
                        case 176: {
                            bitField0_ |= 0x00001000;
                            interstitialsProbabilityBy1000Start_ = input.readInt32();
                            break;
                        }
                        case 184: {
                            bitField0_ |= 0x00002000;
                            interstitialsProbabilityBy1000Overview_ = input.readInt32();
                            break;
                        }
                        case 192: {
                            bitField0_ |= 0x00004000;
                            interstitialsProbabilityBy1000BroadcastDetails_ = input.readInt32();
                            break;
                        }
                        case 200: {
                            bitField0_ |= 0x00008000;
                            interstitialsProbabilityBy1000Gallery_ = input.readInt32();
                            break;
                        }
                        case 208: {
                            bitField0_ |= 0x00010000;
                            interstitialsProbabilityBy1000YouTube_ = input.readInt32();
                            break;
                        }
                        case 216: {
                            bitField0_ |= 0x00020000;
                            interstitialsProbabilityBy1000Chat_ = input.readInt32();
                            break;
                        }
                        // Field 30 (30 << 3 | 2 = 242); its allocation bit 0x400000 lives in
                        // mutable_bitField0_ only, as premium products have no presence bit.
                        case 242: {
                            if ((mutable_bitField0_ & 0x00400000) != 0x00400000) {
                                premiumProducts_ = new ArrayList<PremiumProductTO>();
                                mutable_bitField0_ |= 0x00400000;
                            }
                            premiumProducts_.add(input.readMessage(PremiumProductTO.parser, extensionRegistry));
                            break;
                        }
                        // Fields 31 and 32 are read with readInt64 into long fields and written
                        // back with writeInt64, so values beyond the int range survive a round
                        // trip.
                        case 248: {
                            bitField0_ |= 0x00040000;
                            feedbackDefaultIntervalMs_ = input.readInt64();
                            break;
                        }
                        case 256: {
                            bitField0_ |= 0x00080000;
                            feedbackRemindIntervalMs_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Each list is wrapped only if this parse allocated it, leaving untouched lists on
                // the shared Collections.emptyList(). Because this is a finally block, a failed
                // parse also leaves read-only lists on the partial message attached to the
                // exception.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    userMessage_ = Collections.unmodifiableList(userMessage_);
                }
                if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                    adProviderSetting_ = Collections.unmodifiableList(adProviderSetting_);
                }
                if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                    broadcastAd_ = Collections.unmodifiableList(broadcastAd_);
                }
                if ((mutable_bitField0_ & 0x00000400) == 0x00000400) {
                    adProviderInterstitialSetting_ = Collections.unmodifiableList(adProviderInterstitialSetting_);
                }
                if ((mutable_bitField0_ & 0x00400000) == 0x00400000) {
                    premiumProducts_ = Collections.unmodifiableList(premiumProducts_);
                }
            }
        }

        public static Parser<AppSettingsTO> parser =
                new AbstractParser<AppSettingsTO>() {
                    @Override
                    public AppSettingsTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AppSettingsTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AppSettingsTO> getParserForType() {
            return parser;
        }

        public final AppSettingsTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        // This message has no builder (none was kept, and no caller builds one), so these two fail.
        public final MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        public final MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        private static final long serialVersionUID = 0L;
        /**
         * Presence bits in parse order of the singular fields, from 0x1 for the chat server URL
         * (field 2) to 0x80000 for field 32. Repeated fields have no bit; writeTo emits them
         * whenever their list is non-empty.
         */
        public int bitField0_;

        public List<UserMessageTO> userMessage_;

        /**
         * Returns the list object itself: an unmodifiable wrapper when field 1 was read, otherwise
         * the shared empty list from initFields.
         */
        public final List<UserMessageTO> getUserMessagesList() {
            return userMessage_;
        }

        /**
         * Size of the same list; 0 when field 1 never appeared in the input.
         */
        public final int getUserMessagesCount() {
            return userMessage_.size();
        }

        /**
         * Holds a String or a ByteString: the parser stores ByteString, the getter swaps in the
         * decoded String, and getChatServerUrlBytes swaps back to bytes for size and write calls.
         */
        private Object chatServerUrl_;

        /**
         * Decodes lazily from the stored bytes. The String is cached back only when
         * bs.isValidUtf8() holds; otherwise every call decodes again.
         */
        public final String getChatServerUrl() {
            Object ref = chatServerUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    chatServerUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Alias returning exactly what getChatServerUrl returns, including its side effect of
         * caching the decoded String.
         */
        public final String getChatServer() {
            return getChatServerUrl();
        }

        /**
         * Used by writeTo and getSerializedSize. A String value is encoded once and the ByteString
         * stored back, so the size computation and the later write reuse the same bytes; the empty
         * default encodes to an empty ByteString, which costs 2 bytes (tag plus zero length) when
         * bit 0x1 is set.
         */
        private ByteString getChatServerUrlBytes() {
            Object ref = chatServerUrl_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                chatServerUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Fields 3 and 4 (bits 0x2 and 0x4) have no accessor methods and are reached through these
         * public fields; they are still sized and written like the others.
         */
        public int enableChatHourStart_;

        public int enableChatHourEnd_;

        public List<AdProviderSettingTO> adProviderSetting_;

        public final List<AdProviderSettingTO> getAdProviderSettings() {
            return adProviderSetting_;
        }

        public List<BroadcastAdTO> broadcastAd_;

        public final List<BroadcastAdTO> getBroadcastAds() {
            return broadcastAd_;
        }

        public int dashboardTileAdRows_;

        /**
         * Checks bit 0x8, the presence bit of field 12 (dashboardTileAdRows_), set by tag 96;
         * getTeaserAdMaxRow returns that field.
         */
        public final boolean hasTeaserAdMaxRow() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final int getTeaserAdMaxRow() {
            return dashboardTileAdRows_;
        }

        /**
         * Never null after initFields: when field 13 is absent this holds the shared
         * MadvertiseAdIdTO default instance, whose has-methods all return false.
         */
        public MadvertiseAdIdTO dashboardTileAdId_;

        /**
         * Returns the field even when bit 0x10 is clear; this class offers no has-method for it,
         * so a caller tells an absent id from a set one through the returned message's own
         * has-methods.
         */
        public final MadvertiseAdIdTO getMadvertiseAdId() {
            return dashboardTileAdId_;
        }

        /**
         * Fields 14 and 15 are private with no getters, yet they are still parsed, sized and
         * written, so a message written back out keeps them.
         */
        private int dashboardTileAdRowsTablet_;

        private MadvertiseAdIdTO dashboardTileAdIdTablet_;

        public List<AdProviderInterstitialSettingTO> adProviderInterstitialSetting_;

        public final List<AdProviderInterstitialSettingTO> getAdProviderInterstitialSettings() {
            return adProviderInterstitialSetting_;
        }

        public int interstitialsProbabilityBy1000BackToStart_;

        /**
         * Bit 0x80 belongs to field 17 (interstitialsProbabilityBy1000BackToStart_), which
         * getInterstitialAfterDashboardOpened returns as stored.
         */
        public final boolean hasInterstitialAfterDashboardOpened() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public final int getInterstitialAfterDashboardOpened() {
            return interstitialsProbabilityBy1000BackToStart_;
        }

        public int interstitialsDaysActivateAfterInstall_;

        public final boolean hasInterstitialDaysActiveAfterInstall() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public final int getInterstitialDaysActiveAfterInstall() {
            return interstitialsDaysActivateAfterInstall_;
        }

        public int interstitialsDaysActivateAfterUpdate_;

        public final boolean hasInterstitialDaysActiveAfterUpdate() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public final int getInterstitialDaysActiveAfterUpdate() {
            return interstitialsDaysActivateAfterUpdate_;
        }

        public int interstitialsMaxCount_;

        /**
         * Bit 0x400 marks field 20, interstitialsMaxCount_, the value
         * getInterstitialAppLaunchCount returns.
         */
        public final boolean hasInterstitialAppLaunchCount() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public final int getInterstitialAppLaunchCount() {
            return interstitialsMaxCount_;
        }

        /**
         * Same String-or-ByteString storage as chatServerUrl_; starts as the empty String and
         * becomes bytes when read from tag 170.
         */
        private Object googlePublicApiKey_;

        /**
         * Returns a cached String when one is stored; otherwise decodes the bytes as UTF-8 and
         * caches the result only for valid UTF-8, so malformed input is decoded again on each
         * call, with Java's replacement character standing in for bad sequences.
         */
        public final String getGooglePublicApiKey() {
            Object ref = googlePublicApiKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    googlePublicApiKey_ = s;
                }
                return s;
            }
        }

        /**
         * Alias of getGooglePublicApiKey; both read field 21 and share its caching.
         */
        public final String getYouTubeApiKey() {
            return getGooglePublicApiKey();
        }

        private ByteString getGooglePublicApiKeyBytes() {
            Object ref = googlePublicApiKey_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                googlePublicApiKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int interstitialsProbabilityBy1000Start_;

        /**
         * Bit 0x1000 marks field 22, interstitialsProbabilityBy1000Start_, which
         * getDashboardPercent returns unchanged; no scaling happens in either method.
         */
        public final boolean hasDashboardPercent() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public final int getDashboardPercent() {
            return interstitialsProbabilityBy1000Start_;
        }

        public int interstitialsProbabilityBy1000Overview_;

        /**
         * Bit 0x2000 marks field 23, interstitialsProbabilityBy1000Overview_, the value
         * getRasterSpeechBubblePercent returns.
         */
        public final boolean hasRasterSpeechBubblePercent() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public final int getRasterSpeechBubblePercent() {
            return interstitialsProbabilityBy1000Overview_;
        }

        public int interstitialsProbabilityBy1000BroadcastDetails_;

        public final boolean hasInterstitialsProbabilityBy1000BroadcastDetails() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public final int getInterstitialsProbabilityBy1000BroadcastDetails() {
            return interstitialsProbabilityBy1000BroadcastDetails_;
        }

        public int interstitialsProbabilityBy1000Gallery_;

        /**
         * Bit 0x8000 marks field 25, interstitialsProbabilityBy1000Gallery_, returned by
         * getGalleryDetailsPercent.
         */
        public final boolean hasGalleryDetailsPercent() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public final int getGalleryDetailsPercent() {
            return interstitialsProbabilityBy1000Gallery_;
        }

        public int interstitialsProbabilityBy1000YouTube_;

        public final boolean hasInterstitialsProbabilityBy1000YouTube() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public final int getInterstitialsProbabilityBy1000YouTube() {
            return interstitialsProbabilityBy1000YouTube_;
        }

        public int interstitialsProbabilityBy1000Chat_;

        public final boolean hasInterstitialsProbabilityBy1000Chat() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public final int getInterstitialsProbabilityBy1000Chat() {
            return interstitialsProbabilityBy1000Chat_;
        }

        /**
         * Repeated field 30 in stream order; the shared empty list when absent, an unmodifiable
         * wrapper after parsing otherwise.
         */
        public List<PremiumProductTO> premiumProducts_;

        public final List<PremiumProductTO> getPremiumProductsList() {
            return premiumProducts_;
        }

        public long feedbackDefaultIntervalMs_;

        /**
         * Bit 0x40000 marks field 31, feedbackDefaultIntervalMs_; getFeedbackTimeoutMs returns
         * that long as stored.
         */
        public final boolean hasFeedbackTimeoutMs() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public final long getFeedbackTimeoutMs() {
            return feedbackDefaultIntervalMs_;
        }

        public long feedbackRemindIntervalMs_;

        /**
         * Bit 0x80000 marks field 32, feedbackRemindIntervalMs_, returned unchanged by
         * getFeedbackRemindDelay.
         */
        public final boolean hasFeedbackRemindDelay() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        public final long getFeedbackRemindDelay() {
            return feedbackRemindIntervalMs_;
        }

        /**
         * Strings start as String, so the getters need no decoding on a fresh message, and both
         * MadvertiseAdIdTO fields point at the shared default instance rather than null. Presence
         * bits are left at 0.
         */
        private void initFields() {
            userMessage_ = Collections.emptyList();
            chatServerUrl_ = "";
            enableChatHourStart_ = 0;
            enableChatHourEnd_ = 0;
            adProviderSetting_ = Collections.emptyList();
            broadcastAd_ = Collections.emptyList();
            dashboardTileAdRows_ = 0;
            dashboardTileAdId_ = MadvertiseAdIdTO.getDefaultInstance();
            dashboardTileAdRowsTablet_ = 0;
            dashboardTileAdIdTablet_ = MadvertiseAdIdTO.getDefaultInstance();
            adProviderInterstitialSetting_ = Collections.emptyList();
            interstitialsProbabilityBy1000BackToStart_ = 0;
            interstitialsDaysActivateAfterInstall_ = 0;
            interstitialsDaysActivateAfterUpdate_ = 0;
            interstitialsMaxCount_ = 0;
            googlePublicApiKey_ = "";
            interstitialsProbabilityBy1000Start_ = 0;
            interstitialsProbabilityBy1000Overview_ = 0;
            interstitialsProbabilityBy1000BroadcastDetails_ = 0;
            interstitialsProbabilityBy1000Gallery_ = 0;
            interstitialsProbabilityBy1000YouTube_ = 0;
            interstitialsProbabilityBy1000Chat_ = 0;
            premiumProducts_ = Collections.emptyList();
            feedbackDefaultIntervalMs_ = 0L;
            feedbackRemindIntervalMs_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes in ascending field-number order (1, 2 to 4, 10 to 27, then 30 to 32): each
         * repeated list as one record per element, each singular field only when its bit is set.
         * getSerializedSize walks the same fields in the same order and must sum exactly what is
         * written here.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            for (int i = 0; i < userMessage_.size(); i++) {
                output.writeMessage(1, userMessage_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(2, getChatServerUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(3, enableChatHourStart_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, enableChatHourEnd_);
            }
            for (int i = 0; i < adProviderSetting_.size(); i++) {
                output.writeMessage(10, adProviderSetting_.get(i));
            }
            for (int i = 0; i < broadcastAd_.size(); i++) {
                output.writeMessage(11, broadcastAd_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(12, dashboardTileAdRows_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(13, dashboardTileAdId_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(14, dashboardTileAdRowsTablet_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(15, dashboardTileAdIdTablet_);
            }
            for (int i = 0; i < adProviderInterstitialSetting_.size(); i++) {
                output.writeMessage(16, adProviderInterstitialSetting_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(17, interstitialsProbabilityBy1000BackToStart_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(18, interstitialsDaysActivateAfterInstall_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(19, interstitialsDaysActivateAfterUpdate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(20, interstitialsMaxCount_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(21, getGooglePublicApiKeyBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(22, interstitialsProbabilityBy1000Start_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(23, interstitialsProbabilityBy1000Overview_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(24, interstitialsProbabilityBy1000BroadcastDetails_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(25, interstitialsProbabilityBy1000Gallery_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(26, interstitialsProbabilityBy1000YouTube_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(27, interstitialsProbabilityBy1000Chat_);
            }
            for (int i = 0; i < premiumProducts_.size(); i++) {
                output.writeMessage(30, premiumProducts_.get(i));
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt64(31, feedbackDefaultIntervalMs_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeInt64(32, feedbackRemindIntervalMs_);
            }
        }

        /**
         * Runs the parser over the array. Failures surface as InvalidProtocolBufferException
         * carrying the partly read message; an empty array reads tag 0 at once and yields a
         * message with every field at its default and bitField0_ 0.
         */
        public static AppSettingsTO parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Field numbers 16 and up have two-byte tags, so they cost one byte more than low numbers.
         * Example: field 20 holding 3 adds computeInt32Size(20, 3) = 2 + 1 = 3 bytes, and field 31
         * holding 1000 adds computeInt64Size(31, 1000) = 2 + 2 = 4 bytes.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < userMessage_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, userMessage_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(2, getChatServerUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(3, enableChatHourStart_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(4, enableChatHourEnd_);
            }
            for (int i = 0; i < adProviderSetting_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(10, adProviderSetting_.get(i));
            }
            for (int i = 0; i < broadcastAd_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(11, broadcastAd_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(12, dashboardTileAdRows_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeMessageSize(13, dashboardTileAdId_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeInt32Size(14, dashboardTileAdRowsTablet_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeMessageSize(15, dashboardTileAdIdTablet_);
            }
            for (int i = 0; i < adProviderInterstitialSetting_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(16, adProviderInterstitialSetting_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeInt32Size(17, interstitialsProbabilityBy1000BackToStart_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeInt32Size(18, interstitialsDaysActivateAfterInstall_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream.computeInt32Size(19, interstitialsDaysActivateAfterUpdate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream.computeInt32Size(20, interstitialsMaxCount_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream.computeBytesSize(21, getGooglePublicApiKeyBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream.computeInt32Size(22, interstitialsProbabilityBy1000Start_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream.computeInt32Size(23, interstitialsProbabilityBy1000Overview_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream.computeInt32Size(24, interstitialsProbabilityBy1000BroadcastDetails_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream.computeInt32Size(25, interstitialsProbabilityBy1000Gallery_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream.computeInt32Size(26, interstitialsProbabilityBy1000YouTube_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream.computeInt32Size(27, interstitialsProbabilityBy1000Chat_);
            }
            for (int i = 0; i < premiumProducts_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(30, premiumProducts_.get(i));
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream.computeInt64Size(31, feedbackDefaultIntervalMs_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += CodedOutputStream.computeInt64Size(32, feedbackRemindIntervalMs_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    public interface AppSettingsTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Provider entry read from AppSettingsTO field 16: a provider type and one int32. With no
     * repeated fields, its parser needs no list tracking and no finally block.
     */
    public static final class AdProviderInterstitialSettingTO extends GeneratedMessageLite
            implements AdProviderInterstitialSettingTOOrBuilder {
        private AdProviderInterstitialSettingTO() {
        }

        private static final AdProviderInterstitialSettingTO defaultInstance = new AdProviderInterstitialSettingTO();

        static {
            defaultInstance.initFields();
        }

        private AdProviderInterstitialSettingTO(CodedInputStream input,
                                                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // Unknown provider numbers such as 6 give null and leave type_ at
                            // UNKOWN_AD_PROVIDER_TYPE with bit 0x1 clear.
                            AdProviderType value = AdProviderType.forNumber(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000001;
                                type_ = value;
                            }
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            showProbabilityBy1000_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }

        public static Parser<AdProviderInterstitialSettingTO> parser =
                new AbstractParser<AdProviderInterstitialSettingTO>() {
                    @Override
                    public AdProviderInterstitialSettingTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AdProviderInterstitialSettingTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AdProviderInterstitialSettingTO> getParserForType() {
            return parser;
        }

        public final AdProviderInterstitialSettingTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        // This message has no builder (none was kept, and no caller builds one), so these two fail.
        public final MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        public final MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        private static final long serialVersionUID = 0L;
        public int bitField0_;

        /**
         * Never null: initFields sets the unknown constant and the parser assigns only non-null
         * lookups, so type_.getNumber() in writeTo always has a constant to read.
         */
        public AdProviderType type_;

        public final AdProviderType getType() {
            return type_;
        }

        public int showProbabilityBy1000_;

        /**
         * Bit 0x2, set by tag 16; this message has no has-method for the type field.
         */
        public final boolean hasWeight() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final int getWeight() {
            return showProbabilityBy1000_;
        }

        private void initFields() {
            type_ = AdProviderType.UNKOWN_AD_PROVIDER_TYPE;
            showProbabilityBy1000_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, showProbabilityBy1000_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: type FACEBOOK (4) and weight 50 give (1 + 1) + (1 + 1) = 4 bytes; a message
         * with no bits set has size 0 and writeTo emits nothing.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, showProbabilityBy1000_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    public interface AdProviderInterstitialSettingTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Ad entry from AppSettingsTO field 11, tied to one broadcast by title or id. It carries an
     * optional MadvertiseAdIdTO and a repeated CustomAdTO list, parsed with the same
     * merge-on-repeat and wrap-in-finally rules as the root message.
     */
    public static final class BroadcastAdTO extends GeneratedMessageLite
            implements BroadcastAdTOOrBuilder {
        private BroadcastAdTO() {
        }

        private static final BroadcastAdTO defaultInstance = new BroadcastAdTO();

        static {
            defaultInstance.initFields();
        }

        private BroadcastAdTO(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Field 1 title kept as bytes until getTitle decodes it.
                            broadcastTitle_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // Field 2 is a 64-bit id read with readInt64.
                            broadcastId_ = input.readInt64();
                            break;
                        }
                        case 26: {
                            // Repeated occurrences of field 3 merge into the earlier value through
                            // a builder instead of replacing it, the same rule as AppSettingsTO
                            // field 13.
                            MadvertiseAdIdTO.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = MadvertiseAdIdTO.toBuilder(madvertiseAdId_);
                            }
                            madvertiseAdId_ = input.readMessage(MadvertiseAdIdTO.parser, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(madvertiseAdId_);
                                madvertiseAdId_ = subBuilder.build();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            // Allocation bit 0x8 is local to this parse and unrelated to presence
                            // bit 0x8, which this message does not use.
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                customAd_ = new ArrayList<CustomAdTO>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            customAd_.add(input.readMessage(CustomAdTO.parser, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    customAd_ = Collections.unmodifiableList(customAd_);
                }
            }
        }

        public static Parser<BroadcastAdTO> parser =
                new AbstractParser<BroadcastAdTO>() {
                    @Override
                    public BroadcastAdTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new BroadcastAdTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<BroadcastAdTO> getParserForType() {
            return parser;
        }

        public final BroadcastAdTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        // This message has no builder (none was kept, and no caller builds one), so these two fail.
        public final MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        public final MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        private static final long serialVersionUID = 0L;
        public int bitField0_;

        public Object broadcastTitle_;

        /**
         * True when field 1 was read (bit 0x1); an empty title sent explicitly still counts.
         */
        public final boolean usesTitle() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes field 1 and caches the String when the bytes are valid UTF-8; returns the empty
         * string when the field is absent.
         */
        public final String getTitle() {
            Object ref = broadcastTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    broadcastTitle_ = s;
                }
                return s;
            }
        }

        private ByteString getBroadcastTitleBytes() {
            Object ref = broadcastTitle_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                broadcastTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long broadcastId_;

        /**
         * True when field 2 was read (bit 0x2), even if the id read was 0.
         */
        public final boolean usesId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final long getId() {
            return broadcastId_;
        }

        public MadvertiseAdIdTO madvertiseAdId_;

        /**
         * Bit 0x4, set only after a field-3 message has been read; hasMadvertiseId and isSas give
         * the same answer.
         */
        public final boolean hasMadvertiseAdId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final boolean hasMadvertiseId() {
            return hasMadvertiseAdId();
        }

        /**
         * A config that carries Madvertise ids is served by the SAS adapter.
         */
        public final boolean isSas() {
            return hasMadvertiseAdId();
        }

        /**
         * Returns the shared default MadvertiseAdIdTO, not null, when bit 0x4 is clear.
         */
        public final MadvertiseAdIdTO getMadvertiseAdId() {
            return madvertiseAdId_;
        }

        /**
         * Repeated field 4, returned directly by getAds; read-only after a parse that saw field 4.
         */
        public List<CustomAdTO> customAd_;

        public final List<CustomAdTO> getAds() {
            return customAd_;
        }

        private void initFields() {
            broadcastTitle_ = "";
            broadcastId_ = 0L;
            madvertiseAdId_ = MadvertiseAdIdTO.getDefaultInstance();
            customAd_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getBroadcastTitleBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, broadcastId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, madvertiseAdId_);
            }
            for (int i = 0; i < customAd_.size(); i++) {
                output.writeMessage(4, customAd_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: title "News" (4 bytes) and id 42 give computeBytesSize(1) = 1 + 1 + 4 = 6 and
         * computeInt64Size(2, 42) = 1 + 1 = 2, for a total of 8 bytes.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getBroadcastTitleBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, broadcastId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(3, madvertiseAdId_);
            }
            for (int i = 0; i < customAd_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, customAd_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

    }

    public interface BroadcastAdTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Ad content record: an id, HTML text, display options (marquee, text size and color, width,
     * height), a list of image URLs, a premium-star flag and a target URL. It appears as a list
     * inside AdProviderSettingTO and BroadcastAdTO.
     */
    public static final class CustomAdTO extends GeneratedMessageLite
            implements CustomAdTOOrBuilder {
        private CustomAdTO() {
        }

        private static final CustomAdTO defaultInstance = new CustomAdTO();

        static {
            defaultInstance.initFields();
        }

        /**
         * Parses one CustomAdTO from the stream. Each tag is (field number << 3) | wire type, so
         * 10 is field 1 length-delimited and 24 is field 3 varint. Tag 0 ends the message. The
         * default branch hands any other tag to input.skipField and stops when that returns false.
         */
        private CustomAdTO(CodedInputStream input,
                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Only backgroundBitmapUrl_ is repeated, tracked here by allocation bit 0x80; in
            // bitField0_ the same value 0x80 belongs to showPremiumStar_.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            html_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            // Booleans arrive as varints, and readBool treats any non-zero value
                            // as true.
                            marquee_ = input.readBool();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            textSize_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            textColor_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            width_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            height_ = input.readInt32();
                            break;
                        }
                        case 66: {
                            // backgroundBitmapUrl_ starts as the shared LazyStringArrayList.EMPTY,
                            // so the first field-8 entry allocates a list of its own; entries are
                            // stored as raw ByteStrings and decoded only when read.
                            if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                                backgroundBitmapUrl_ =
                                        new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            backgroundBitmapUrl_.add(input.readBytes());
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000080;
                            showPremiumStar_ = input.readBool();
                            break;
                        }
                        // Field 10, length-delimited (10 << 3 | 2 = 82), presence bit 0x100.
                        case 82: {
                            bitField0_ |= 0x00000100;
                            targetUrl_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
                    // UnmodifiableLazyStringList is the lazy-string counterpart of the
                    // Collections.unmodifiableList wrapping used for the other repeated fields.
                    backgroundBitmapUrl_ = new UnmodifiableLazyStringList(backgroundBitmapUrl_);
                }
            }
        }

        public static Parser<CustomAdTO> parser =
                new AbstractParser<CustomAdTO>() {
                    @Override
                    public CustomAdTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new CustomAdTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<CustomAdTO> getParserForType() {
            return parser;
        }

        public final CustomAdTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        // This message has no builder (none was kept, and no caller builds one), so these two fail.
        public final MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException();
        }

        public final MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException();
        }

        private static final long serialVersionUID = 0L;
        public int bitField0_;

        /**
         * String-or-ByteString field 1; getIdBytes switches it to bytes for writing and getId
         * switches it back to a String.
         */
        public Object id_;

        public final String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        private ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private Object html_;

        public final String getHtml() {
            Object ref = html_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    html_ = s;
                }
                return s;
            }
        }

        /**
         * Alias of getHtml; both decode field 2.
         */
        public final String getText() {
            return getHtml();
        }

        private ByteString getHtmlBytes() {
            Object ref = html_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                html_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean marquee_;

        public final boolean getMarquee() {
            return marquee_;
        }

        public int textSize_;

        public final int getTextSize() {
            return textSize_;
        }

        public int textColor_;

        public final int getTextColor() {
            return textColor_;
        }

        public int width_;

        public final int getWidth() {
            return width_;
        }

        public int height_;

        public final int getHeight() {
            return height_;
        }

        /**
         * Repeated string field 8. getImageUrlCount returns its size and getImageUrl decodes the
         * entry at an index from 0 to count - 1.
         */
        public LazyStringList backgroundBitmapUrl_;

        public final int getImageUrlCount() {
            return backgroundBitmapUrl_.size();
        }

        public final String getImageUrl(int index) {
            return backgroundBitmapUrl_.get(index);
        }

        public boolean showPremiumStar_;

        public final boolean getPremium() {
            return showPremiumStar_;
        }

        public Object targetUrl_;

        /**
         * Bit 0x100 marks field 10; bit 0x80 went to showPremiumStar_ (field 9) because the
         * repeated field 8 takes no presence bit.
         */
        public final boolean hasTargetUrl() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Returns the empty string when field 10 is absent; hasTargetUrl tells that apart from an
         * explicit empty URL.
         */
        public final String getTargetUrl() {
            Object ref = targetUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    targetUrl_ = s;
                }
                return s;
            }
        }

        private ByteString getTargetUrlBytes() {
            Object ref = targetUrl_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                targetUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * backgroundBitmapUrl_ points at the shared empty lazy list until a parse allocates its
         * own; all other fields take their proto defaults.
         */
        private void initFields() {
            id_ = "";
            html_ = "";
            marquee_ = false;
            textSize_ = 0;
            textColor_ = 0;
            width_ = 0;
            height_ = 0;
            backgroundBitmapUrl_ = LazyStringArrayList.EMPTY;
            showPremiumStar_ = false;
            targetUrl_ = "";
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field 8 entries go out through getByteString, so stored bytes are written without
         * decoding. Writing in order 1 to 10 places the URL list between height and the premium
         * flag.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getHtmlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, marquee_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, textSize_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, textColor_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, width_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, height_);
            }
            for (int i = 0; i < backgroundBitmapUrl_.size(); i++) {
                output.writeBytes(8, backgroundBitmapUrl_.getByteString(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(9, showPremiumStar_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(10, getTargetUrlBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example for the repeated field: two URLs of 10 and 20 bytes give dataSize (1 + 10) + (1
         * + 20) = 32 from length prefixes and payloads, plus 2 for the one-byte tags, 34 in all.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getHtmlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // tag plus one byte for the boolean value
                size += CodedOutputStream.computeTagSize(3) + 1;
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, textSize_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, textColor_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeInt32Size(6, width_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeInt32Size(7, height_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < backgroundBitmapUrl_.size(); i++) {
                    dataSize += CodedOutputStream.computeBytesSizeNoTag(backgroundBitmapUrl_.getByteString(i));
                }
                size += dataSize;
                // Each field-8 tag (8 << 3 | 2 = 66) fits in one byte, so one byte per element
                // covers the tags; a field number of 16 or more would need two.
                size += 1 * backgroundBitmapUrl_.size();
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // Field 9's tag is 72, one byte, and the bool payload is one byte, so this adds 2.
                size += CodedOutputStream.computeTagSize(9) + 1;
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeBytesSize(10, getTargetUrlBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

    }

    public interface CustomAdTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Three-field id record (site id, page id, format id) used by AppSettingsTO fields 13 and 15
     * and BroadcastAdTO field 3. It has a working Builder, which those parent parsers use to merge
     * a repeated occurrence into the value already held.
     */
    public static final class MadvertiseAdIdTO extends GeneratedMessageLite
            implements MadvertiseAdIdTOOrBuilder {
        /**
         * Used by Builder.build; the superclass receives the builder, and build then fills the
         * fields and presence bits itself.
         */
        private MadvertiseAdIdTO(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private MadvertiseAdIdTO() {
        }

        private static final MadvertiseAdIdTO defaultInstance = new MadvertiseAdIdTO();

        static {
            defaultInstance.initFields();
        }

        /**
         * The shared instance parents assign in initFields; Builder.mergeFrom recognises it by
         * identity and returns without copying.
         */
        public static MadvertiseAdIdTO getDefaultInstance() {
            return defaultInstance;
        }

        private MadvertiseAdIdTO(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 site id as a varint; tag 18 is field 2 (page id) as bytes and
                        // tag 24 is field 3 (format id) as a varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            siteId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            pageId_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            formatId_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }

        public static Parser<MadvertiseAdIdTO> parser =
                new AbstractParser<MadvertiseAdIdTO>() {
                    @Override
                    public MadvertiseAdIdTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new MadvertiseAdIdTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<MadvertiseAdIdTO> getParserForType() {
            return parser;
        }

        public final MadvertiseAdIdTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Builder newBuilderForType() {
            return new Builder();
        }

        /**
         * Delegates to the static toBuilder, which starts a new Builder and merges only fields
         * whose presence bit is set.
         */
        public final Builder toBuilder() {
            return toBuilder(this);
        }

        private static final long serialVersionUID = 0L;
        /**
         * Private here, unlike most messages in this file; Builder.build sets it through the
         * access nested classes have to their enclosing class's private members.
         */
        private int bitField0_;

        public int siteId_;

        public final boolean hasSiteId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final int getSiteId() {
            return siteId_;
        }

        private Object pageId_;

        public final boolean hasPageId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final String getPageId() {
            Object ref = pageId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pageId_ = s;
                }
                return s;
            }
        }

        private ByteString getPageIdBytes() {
            Object ref = pageId_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                pageId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int formatId_;

        public final boolean hasFormatId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final int getFormatId() {
            return formatId_;
        }

        private void initFields() {
            siteId_ = 0;
            pageId_ = "";
            formatId_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, siteId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getPageIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, formatId_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: site 1234 (two varint bytes) and format 5 give (1 + 2) + (1 + 1) = 5 bytes;
         * with no bits set the size is 0.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, siteId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getPageIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, formatId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by the parent parsers before merging a second occurrence: the new builder starts
         * with the earlier message's present fields.
         */
        public static Builder toBuilder(MadvertiseAdIdTO prototype) {
            return new Builder().mergeFrom(prototype);
        }

        /**
         * Mutable counterpart whose fields mirror the message; bitField0_ marks which have been
         * set, with the same bit values as the message (0x1 site, 0x2 page, 0x4 format).
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MadvertiseAdIdTO, Builder>
                implements MadvertiseAdIdTOOrBuilder {
            private int bitField0_;

            private int siteId;

            /**
             * String or ByteString, copied as is from a message in mergeFrom; build passes the
             * same object to the result.
             */
            private Object pageId = "";

            private int formatId;

            /**
             * Identical to build, since there are no required fields whose check could be skipped.
             */
            @Override
            public final MadvertiseAdIdTO buildPartial() {
                return build();
            }

            /**
             * Builds a message from the current state and merges it into a fresh Builder, giving
             * an independent copy; values without a presence bit are not carried over.
             */
            @Override
            public final Builder clone() {
                return create();
            }

            private Builder() {
            }

            private Builder create() {
                return new Builder().mergeFrom(build());
            }

            /**
             * After the superclass clear, resets every value and presence bit to the state of a
             * new Builder.
             */
            @Override
            public final Builder clear() {
                super.clear();
                siteId = 0;
                pageId = "";
                formatId = 0;
                bitField0_ = 0;
                return this;
            }

            public final MadvertiseAdIdTO getDefaultInstanceForType() {
                return MadvertiseAdIdTO.getDefaultInstance();
            }

            /**
             * Every value is copied across, but the result's bitField0_ collects only the bits set
             * here: a builder holding just format id 7 yields siteId_ 0, pageId_ "", formatId_ 7
             * and bitField0_ 0x4, so hasSiteId returns false.
             */
            public final MadvertiseAdIdTO build() {
                MadvertiseAdIdTO result = new MadvertiseAdIdTO(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.siteId_ = siteId;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.pageId_ = pageId;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.formatId_ = formatId;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies each present field from other and sets its bit, so a later message overrides
             * only what it carries: site 5 in the builder merged with a message holding only
             * format 7 ends with both. The identity check against the default instance is a
             * shortcut; any other empty message also copies nothing.
             */
            public final Builder mergeFrom(MadvertiseAdIdTO other) {
                if (other == MadvertiseAdIdTO.getDefaultInstance()) return this;
                if (other.hasSiteId()) {
                    setSiteId(other.siteId_);
                }
                if (other.hasPageId()) {
                    bitField0_ |= 0x00000002;
                    pageId = other.pageId_;
                }
                if (other.hasFormatId()) {
                    setFormatId(other.formatId_);
                }
                return this;
            }

            /**
             * Parses a whole message from the stream and merges it. On a parse error the partial
             * message is merged in the finally block before the exception leaves, so the builder
             * can hold some fields from the broken input.
             */
            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MadvertiseAdIdTO parsedMessage = null;
                try {
                    parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (MadvertiseAdIdTO) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Private setters used by mergeFrom; each sets the presence bit together with the
             * value so build marks the field present.
             */
            private Builder setSiteId(int value) {
                bitField0_ |= 0x00000001;
                siteId = value;
                return this;
            }

            private Builder setFormatId(int value) {
                bitField0_ |= 0x00000004;
                formatId = value;
                return this;
            }
        }

    }

    public interface MadvertiseAdIdTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * In-app product description: SKU, product type, name, text, default price and a
     * default-selection flag, listed in AppSettingsTO field 30. Its public Builder lets code
     * assemble products with named setters, and build runs the library's initialization check
     * before returning.
     */
    public static final class PremiumProductTO extends GeneratedMessageLite
            implements PremiumProductTOOrBuilder {
        private PremiumProductTO(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private PremiumProductTO() {
        }

        private static final PremiumProductTO defaultInstance = new PremiumProductTO();

        static {
            defaultInstance.initFields();
        }

        public static PremiumProductTO getDefaultInstance() {
            return defaultInstance;
        }

        private PremiumProductTO(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            sku_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            // Unknown product type numbers give null and leave type_ at
                            // UNKOWN_PREMIUM_PRODUCT_TYPE with bit 0x2 clear.
                            PremiumProductType value = PremiumProductType.forNumber(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000002;
                                type_ = value;
                            }
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            name_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            text_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            defaultPrice_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            defaultSelection_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }

        public static Parser<PremiumProductTO> parser =
                new AbstractParser<PremiumProductTO>() {
                    @Override
                    public PremiumProductTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PremiumProductTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PremiumProductTO> getParserForType() {
            return parser;
        }

        public final PremiumProductTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only present fields into a new Builder, so toBuilder().build() keeps both values
         * and presence bits.
         */
        public final Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        private static final long serialVersionUID = 0L;
        private int bitField0_;

        private Object sku_;

        public final boolean hasSku() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getSku() {
            Object ref = sku_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sku_ = s;
                }
                return s;
            }
        }

        /**
         * Alias of getSku; both decode field 1.
         */
        public final String getId() {
            return getSku();
        }

        private ByteString getSkuBytes() {
            Object ref = sku_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                sku_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public PremiumProductType type_;

        public final boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final PremiumProductType getType() {
            return type_;
        }

        public Object name_;

        public final boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * Reads field 5 (defaultPrice_), decoding and caching like the other string getters;
         * hasDefaultPrice tells a missing price from an empty one.
         */
        public final String getDefaultPrice() {
            Object ref = defaultPrice_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    defaultPrice_ = s;
                }
                return s;
            }
        }

        private ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 4 has no String getter in this class; it is reached through this public field and
         * written back through getTextBytes.
         */
        public Object text_;

        public final boolean hasText() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        private ByteString getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Object defaultPrice_;

        public final boolean hasDefaultPrice() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        private ByteString getDefaultPriceBytes() {
            Object ref = defaultPrice_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                defaultPrice_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 6; bit 0x20 records whether it was sent, and the public field is its only reader.
         */
        public boolean defaultSelection_;

        public final boolean hasDefaultSelection() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        private void initFields() {
            sku_ = "";
            type_ = PremiumProductType.UNKOWN_PREMIUM_PRODUCT_TYPE;
            name_ = "";
            text_ = "";
            defaultPrice_ = "";
            defaultSelection_ = false;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSkuBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, type_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getTextBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getDefaultPriceBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBool(6, defaultSelection_);
            }
        }

        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getSkuBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeEnumSize(2, type_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getTextBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(5, getDefaultPriceBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Tag 48 plus one byte of bool payload: 2 bytes.
                size += CodedOutputStream.computeTagSize(6) + 1;
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns a fresh Builder with every field at its default and no presence bits.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Holds pending values; each public setter sets its presence bit along with the value, so
         * every set field is written after build. setProductId, setDescription and setPrice
         * forward to setSku, setText and setDefaultPrice.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PremiumProductTO, Builder>
                implements PremiumProductTOOrBuilder {
            private int bitField0_;

            private Object sku = "";

            private PremiumProductType type =
                    PremiumProductType.UNKOWN_PREMIUM_PRODUCT_TYPE;

            private Object name = "";

            private Object text = "";

            private Object defaultPrice = "";

            private boolean defaultSelection;

            /**
             * Builds a partial message and merges it into a new Builder; since mergeFrom copies
             * only present fields, values never set through a setter stay at their defaults in the
             * copy.
             */
            @Override
            public final Builder clone() {
                return create();
            }

            public Builder() {
            }

            private Builder create() {
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public final Builder clear() {
                super.clear();
                sku = "";
                type = PremiumProductType.UNKOWN_PREMIUM_PRODUCT_TYPE;
                name = "";
                text = "";
                defaultPrice = "";
                defaultSelection = false;
                bitField0_ = 0;
                return this;
            }

            public final PremiumProductTO getDefaultInstanceForType() {
                return PremiumProductTO.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException if the result reports itself uninitialized.
             * With no required fields, isInitialized() always returns true, so this never throws here.
             */
            public final PremiumProductTO build() {
                PremiumProductTO result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same copy rule as MadvertiseAdIdTO.Builder.build: values always copy, presence bits
             * only where set.
             */
            @Override
            public final PremiumProductTO buildPartial() {
                PremiumProductTO result = new PremiumProductTO(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.sku_ = sku;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.name_ = name;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.text_ = text;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.defaultPrice_ = defaultPrice;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.defaultSelection_ = defaultSelection;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies each present field and its bit from other; string fields are copied as
             * stored, String or ByteString. Example: merging a message with sku and name into a
             * builder that already holds a price leaves all three set.
             */
            public final Builder mergeFrom(PremiumProductTO other) {
                if (other == PremiumProductTO.getDefaultInstance()) return this;
                if (other.hasSku()) {
                    bitField0_ |= 0x00000001;
                    sku = other.sku_;
                }
                if (other.hasType()) {
                    setType(other.type_);
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000004;
                    name = other.name_;
                }
                if (other.hasText()) {
                    bitField0_ |= 0x00000008;
                    text = other.text_;
                }
                if (other.hasDefaultPrice()) {
                    bitField0_ |= 0x00000010;
                    defaultPrice = other.defaultPrice_;
                }
                if (other.hasDefaultSelection()) {
                    setDefaultSelection(other.defaultSelection_);
                }
                return this;
            }

            /**
             * Same parse-then-merge flow as MadvertiseAdIdTO.Builder: the finally block merges
             * whatever message is available before any exception leaves the method.
             */
            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PremiumProductTO parsedMessage = null;
                try {
                    parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (PremiumProductTO) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Stores the String as given; the built message encodes it through getSkuBytes when
             * written.
             */
            public final Builder setSku(String value) {
                bitField0_ |= 0x00000001;
                sku = value;
                return this;
            }

            /**
             * A null enum is rejected because serialization reads type.getNumber().
             */
            public final Builder setType(PremiumProductType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type = value;
                return this;
            }

            public final Builder setName(String value) {
                bitField0_ |= 0x00000004;
                name = value;
                return this;
            }

            public final Builder setText(String value) {
                bitField0_ |= 0x00000008;
                text = value;
                return this;
            }

            public final Builder setDefaultPrice(String value) {
                bitField0_ |= 0x00000010;
                defaultPrice = value;
                return this;
            }

            public final Builder setDefaultSelection(boolean value) {
                bitField0_ |= 0x00000020;
                defaultSelection = value;
                return this;
            }

            /**
             * Alias setters: each forwards to the field setter of the same meaning and returns
             * this, so calls can be chained.
             */
            public final Builder setProductId(String value) {
                return setSku(value);
            }

            public final Builder setDescription(String value) {
                return setText(value);
            }

            public final Builder setPrice(String value) {
                return setDefaultPrice(value);
            }
        }
    }

    public interface PremiumProductTOOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Message shown to the user, listed in AppSettingsTO field 1: text, an OK action with optional
     * URL and button text, a cancel-button flag, filters by app version and edition, and a
     * show-once flag. Its enum fields drop unknown numbers during parsing like the other messages.
     */
    public static final class UserMessageTO extends GeneratedMessageLite
            implements UserMessageTOOrBuilder {
        private UserMessageTO(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UserMessageTO() {
        }

        private static final UserMessageTO defaultInstance = new UserMessageTO();

        static {
            defaultInstance.initFields();
        }

        private UserMessageTO(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            text_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            // Numbers outside 0 to 6 give null from UserMessageAction.forNumber;
                            // okAction_ then stays UNKOWN_USER_MESSAGE_ACTION and bit 0x2 stays
                            // clear.
                            UserMessageAction value = UserMessageAction.forNumber(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000002;
                                okAction_ = value;
                            }
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            okActionUrl_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            okButtonText_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            showCancelButton_ = input.readBool();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            showForAppVersionLowerThan_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            // Field 7 goes through AppEdition.forNumber, so values other than 0 to
                            // 2 are dropped and showForAppEdition_ keeps UNKOWN_APP_EDITION.
                            AppEdition value = AppEdition.forNumber(input.readEnum());
                            if (value != null) {
                                bitField0_ |= 0x00000040;
                                showForAppEdition_ = value;
                            }
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            showOnceOnly_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
        }

        public static Parser<UserMessageTO> parser =
                new AbstractParser<UserMessageTO>() {
                    @Override
                    public UserMessageTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new UserMessageTO(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<UserMessageTO> getParserForType() {
            return parser;
        }

        public final UserMessageTO getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * A builder is needed for Java serialization: the serialized form is rebuilt through the
         * static newBuilder() when a Bundle holding this message is restored.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public final Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        private static final long serialVersionUID = 0L;
        /**
         * Bits 0x1 to 0x80 follow fields 1 to 8 one to one, so 1 << (n - 1) marks field n.
         * UserMessageTO.Builder.buildPartial fills it from the builder's word unchanged.
         */
        public int bitField0_;

        private Object text_;

        public final boolean hasText() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getText() {
            Object ref = text_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text_ = s;
                }
                return s;
            }
        }

        private ByteString getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Never null, by the same rule as the other enum fields: initFields sets the unknown
         * constant and the parser assigns only non-null lookups.
         */
        public UserMessageAction okAction_;

        public final boolean hasOkAction() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final UserMessageAction getOkAction() {
            return okAction_;
        }

        public Object okActionUrl_;

        public final boolean hasOkActionUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Returns the empty string when field 3 was not sent; hasOkActionUrl separates that from
         * an explicit empty value.
         */
        public final String getOkActionUrl() {
            Object ref = okActionUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    okActionUrl_ = s;
                }
                return s;
            }
        }

        private ByteString getOkActionUrlBytes() {
            Object ref = okActionUrl_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                okActionUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Object okButtonText_;

        public final boolean hasOkButtonText() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final String getOkButtonText() {
            Object ref = okButtonText_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    okButtonText_ = s;
                }
                return s;
            }
        }

        private ByteString getOkButtonTextBytes() {
            Object ref = okButtonText_;
            if (ref instanceof String) {
                String s = (String) ref;
                ByteString b =
                        ByteString.copyFromUtf8(s);
                okButtonText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean showCancelButton_;

        public final boolean hasShowCancelButton() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public final boolean getShowCancelButton() {
            return showCancelButton_;
        }

        public int showForAppVersionLowerThan_;

        public final boolean hasShowForAppVersionLowerThan() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public final int getShowForAppVersionLowerThan() {
            return showForAppVersionLowerThan_;
        }

        public AppEdition showForAppEdition_;

        public final boolean hasShowForAppEdition() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public final AppEdition getShowForAppEdition() {
            return showForAppEdition_;
        }

        public boolean showOnceOnly_;

        public final boolean hasShowOnceOnly() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public final boolean getShowOnceOnly() {
            return showOnceOnly_;
        }

        private void initFields() {
            text_ = "";
            okAction_ = UserMessageAction.UNKOWN_USER_MESSAGE_ACTION;
            okActionUrl_ = "";
            okButtonText_ = "";
            showCancelButton_ = false;
            showForAppVersionLowerThan_ = 0;
            showForAppEdition_ = AppEdition.UNKOWN_APP_EDITION;
            showOnceOnly_ = false;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTextBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeEnum(2, okAction_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getOkActionUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getOkButtonTextBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(5, showCancelButton_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, showForAppVersionLowerThan_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeEnum(7, showForAppEdition_.getNumber());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(8, showOnceOnly_);
            }
        }

        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getTextBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeEnumSize(2, okAction_.getNumber());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getOkActionUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getOkButtonTextBytes());
            }
            // Fields 5 and 8 are booleans: a one-byte tag (40 and 64) plus one payload byte, 2
            // bytes each.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeTagSize(5) + 1;
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeInt32Size(6, showForAppVersionLowerThan_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeEnumSize(7, showForAppEdition_.getNumber());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeTagSize(8) + 1;
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Pending values for a UserMessageTO. It has no per-field setters, so it is filled through
         * mergeFrom, from a message or from a stream.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserMessageTO, Builder>
                implements UserMessageTOOrBuilder {
            private int bitField0_;

            private Object text = "";

            private UserMessageAction okAction = UserMessageAction.UNKOWN_USER_MESSAGE_ACTION;

            private Object okActionUrl = "";

            private Object okButtonText = "";

            private boolean showCancelButton;

            private int showForAppVersionLowerThan;

            private AppEdition showForAppEdition = AppEdition.UNKOWN_APP_EDITION;

            private boolean showOnceOnly;

            private Builder() {
            }

            /**
             * Builds a partial message from the current state and merges it into a new Builder, so
             * only fields with a presence bit carry over to the copy.
             */
            @Override
            public final Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            @Override
            public final Builder clear() {
                super.clear();
                text = "";
                okAction = UserMessageAction.UNKOWN_USER_MESSAGE_ACTION;
                okActionUrl = "";
                okButtonText = "";
                showCancelButton = false;
                showForAppVersionLowerThan = 0;
                showForAppEdition = AppEdition.UNKOWN_APP_EDITION;
                showOnceOnly = false;
                bitField0_ = 0;
                return this;
            }

            public final UserMessageTO getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Runs buildPartial and then the initialization check, which always passes here
             * because isInitialized returns true with no required fields.
             */
            public final UserMessageTO build() {
                UserMessageTO result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Passes every value and the whole presence word to the new message. The builder keeps
             * its own fields, so later merges into the builder leave messages already built
             * unchanged.
             */
            @Override
            public final UserMessageTO buildPartial() {
                UserMessageTO result = new UserMessageTO(this);
                // Values always copy; presence bits only where set.
                result.text_ = text;
                result.okAction_ = okAction;
                result.okActionUrl_ = okActionUrl;
                result.okButtonText_ = okButtonText;
                result.showCancelButton_ = showCancelButton;
                result.showForAppVersionLowerThan_ = showForAppVersionLowerThan;
                result.showForAppEdition_ = showForAppEdition;
                result.showOnceOnly_ = showOnceOnly;
                result.bitField0_ = bitField0_;
                return result;
            }

            /**
             * Compares against the shared defaultInstance by identity as a shortcut; otherwise
             * copies each present field and sets its bit, leaving absent ones untouched.
             */
            public final Builder mergeFrom(UserMessageTO other) {
                if (other == defaultInstance) return this;
                if (other.hasText()) {
                    bitField0_ |= 0x00000001;
                    text = other.text_;
                }
                if (other.hasOkAction()) {
                    bitField0_ |= 0x00000002;
                    okAction = other.okAction_;
                }
                if (other.hasOkActionUrl()) {
                    bitField0_ |= 0x00000004;
                    okActionUrl = other.okActionUrl_;
                }
                if (other.hasOkButtonText()) {
                    bitField0_ |= 0x00000008;
                    okButtonText = other.okButtonText_;
                }
                if (other.hasShowCancelButton()) {
                    bitField0_ |= 0x00000010;
                    showCancelButton = other.showCancelButton_;
                }
                if (other.hasShowForAppVersionLowerThan()) {
                    bitField0_ |= 0x00000020;
                    showForAppVersionLowerThan = other.showForAppVersionLowerThan_;
                }
                if (other.hasShowForAppEdition()) {
                    bitField0_ |= 0x00000040;
                    showForAppEdition = other.showForAppEdition_;
                }
                if (other.hasShowOnceOnly()) {
                    bitField0_ |= 0x00000080;
                    showOnceOnly = other.showOnceOnly_;
                }
                return this;
            }

            /**
             * On InvalidProtocolBufferException the partly read message is taken from the
             * exception, merged in the finally block, and the exception is rethrown, so the
             * builder ends up holding the fields read before the failure.
             */
            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserMessageTO parsedMessage = null;
                try {
                    parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserMessageTO) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    public interface UserMessageTOOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Actions for the OK button of a UserMessageTO, numbered 0 to 6 with no gaps. forNumber
     * returns null for any other number, which the UserMessageTO parser uses to ignore it.
     */
    public enum UserMessageAction implements Internal.EnumLite {
        UNKOWN_USER_MESSAGE_ACTION(0),
        QUIT(1),
        OPEN_STORE(2),
        OPEN_STORE_AND_QUIT(3),
        VIEW_URL(4),
        VIEW_URL_AND_QUIT(5),
        SHOW_PREMIUM(6);

        final int value;

        /**
         * Delegates to forNumber; declaring it above forNumber is fine, because the lookup only
         * runs when findValueByNumber is called.
         */
        private static Internal.EnumLiteMap<UserMessageAction> internalValueMap =
                new Internal.EnumLiteMap<UserMessageAction>() {
                    public UserMessageAction findValueByNumber(int number) {
                        return UserMessageAction.forNumber(number);
                    }
                };

        public static UserMessageAction forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKOWN_USER_MESSAGE_ACTION;
                case 1:
                    return QUIT;
                case 2:
                    return OPEN_STORE;
                case 3:
                    return OPEN_STORE_AND_QUIT;
                case 4:
                    return VIEW_URL;
                case 5:
                    return VIEW_URL_AND_QUIT;
                case 6:
                    return SHOW_PREMIUM;
                default:
                    return null;
            }
        }

        public final int getNumber() {
            return value;
        }

        UserMessageAction(int value) {
            this.value = value;
        }

    }
}
