/*
 * Defines two protocol buffer lite messages that share a list of int32 channel ids (field 1) and
 * an int64 update time (field 2). SyncChannelsResult also carries two booleans and is parse-only,
 * while SyncChannelsParams carries a bytes user id and an embedded DeviceInfoTO and is assembled
 * with its Builder. In both, the stream-reading constructor fills the fields and records presence
 * bits in bitField0_. writeTo emits only present fields, after getSerializedSize has cached the
 * sizes it needs. Lists are frozen as unmodifiable once a message exists, and builders copy them
 * before changing them.
 */
package de.greenrobot.tvguide.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import de.greenrobot.tvguide.transfer.UserModel.DeviceInfoTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RpcUser {

  public static interface SyncChannelsResultOrBuilder extends MessageLiteOrBuilder {
  }

  /**
   * Instances come only from PARSER or the default instance, and both builder methods throw, so a
   * result can be read and re-serialized but not built or changed.
   */
  public static final class SyncChannelsResult extends GeneratedMessageLite implements SyncChannelsResultOrBuilder {

    private SyncChannelsResult() {
    }

    private static final SyncChannelsResult DEFAULT_INSTANCE;

    static {
      // The no-argument constructor leaves every field unset, so the shared default instance must
      // run initFields, or its channel list would be null.
      DEFAULT_INSTANCE = new SyncChannelsResult();
      DEFAULT_INSTANCE.initFields();
    }

    public SyncChannelsResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom only delegates to the stream-reading constructor and does not check
     * isInitialized itself.
     */
    public static Parser<SyncChannelsResult> PARSER = new AbstractParser<SyncChannelsResult>() {
      @Override
      public final SyncChannelsResult parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return new SyncChannelsResult(codedInputStream, extensionRegistryLite);
      }
    };

    @Override
    public Parser<SyncChannelsResult> getParserForType() {
      return PARSER;
    }

    /**
     * Presence of updatedTime_ is bit 0x1 of bitField0_; bits 0x2 and 0x4 mark updatedFromClient_
     * and resetGcmId_.
     */
    public long updatedTime_;

    private int bitField0_;

    /**
     * Reads tags until end of input (tag 0) or a tag that skipField refuses. Each tag is the field
     * number shifted left three bits plus the wire type, so 8 is field 1 as a varint, 10 is field
     * 1 length-delimited, 16 is field 2, 24 is field 3 and 32 is field 4.
     */
    private SyncChannelsResult(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
      try {
        boolean done = false;
        initFields();
        // Records whether channelId_ has been replaced by a fresh ArrayList during this parse,
        // since the shared empty list from initFields cannot be added to.
        int mutable_bitField0_ = 0;
        try {
          for (;;) {
            final int tag = codedInputStream.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped and not kept, so writeTo never emits them again.
              if (!codedInputStream.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Unpacked form holds one id per tag, and each occurrence appends, so ids from several
            // tags accumulate in input order.
            case 8: {
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                channelId_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              channelId_.add(codedInputStream.readInt32());
              break;
            }
            case 10: {
              // Packed form: pushLimit bounds reading to the declared length and returns the
              // previous limit, which popLimit restores. For example, a length of 3 holding 5 (one
              // byte) and 300 (two bytes) yields two adds. The list is allocated only when the
              // payload is non-empty.
              final int length = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
              if (((mutable_bitField0_ & 0x00000001) != 0x00000001) && codedInputStream.getBytesUntilLimit() > 0) {
                channelId_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (codedInputStream.getBytesUntilLimit() > 0) {
                channelId_.add(codedInputStream.readInt32());
              }
              codedInputStream.popLimit(length);
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              // Repeated scalar tags overwrite each other, so the last value wins.
              updatedTime_ = codedInputStream.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000002;
              updatedFromClient_ = codedInputStream.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000004;
              resetGcmId_ = codedInputStream.readBool();
              break;
            }
            }
            if (done) {
              break;
            }
          }
        } catch (final InvalidProtocolBufferException e) {
          // The partly read message is attached so callers can recover the fields read before the
          // failure.
          e.setUnfinishedMessage(this);
          throw e;
        } catch (final IOException e) {
          // Other I/O failures are wrapped so that callers only have to handle
          // InvalidProtocolBufferException.
          final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
          ex.setUnfinishedMessage(this);
          throw ex;
        } finally {
          // Runs on both success and failure, so even the unfinished message handed out with an
          // exception exposes an unmodifiable list.
          if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
            channelId_ = Collections.unmodifiableList(channelId_);
          }
        }
      } catch (final Throwable thrown) {
        // The constructor declares no checked exceptions; rethrowUnchecked lets
        // InvalidProtocolBufferException escape unchanged through parsePartialFrom.
        throw rethrowUnchecked(thrown);
      }
    }

    public List<Integer> channelId_;

    /**
     * The three count getters and getChannelIdsList all read the same list, which is either the
     * shared empty list or the unmodifiable list built during parsing.
     */
    public final int getChannelIdCount() {
      return channelId_.size();
    }

    public final List<Integer> getChannelIdsList() {
      return channelId_;
    }

    public final int getChannelIdsCount() {
      return channelId_.size();
    }

    public final int getChannelCount() {
      return channelId_.size();
    }

    /**
     * Returns 0 when field 2 was absent; only isInitialized tells absence apart from an explicit
     * zero.
     */
    public final long getLastUpdate() {
      return updatedTime_;
    }

    public final long getTimestamp() {
      return updatedTime_;
    }

    /**
     * Called before parsing, so any field missing from the input keeps these defaults.
     */
    private void initFields() {
      channelId_ = Collections.emptyList();
      updatedTime_ = 0L;
      updatedFromClient_ = false;
      resetGcmId_ = false;
    }

    private boolean updatedFromClient_;
    private boolean resetGcmId_;

    /**
     * Cache for isInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = (byte) -1;

    @Override
    public final boolean isInitialized() {
      final byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // The message counts as initialized only when field 2 was present in the input; all other
      // fields are optional.
      if ((bitField0_ & 0x00000001) != 0x00000001) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
      // getSerializedSize must run first because it fills channelIdMemoizedSerializedSize, the
      // byte length written as the packed list's prefix.
      getSerializedSize(); // Initialize sizes
      // Ids are written packed under tag 10 even when they were read unpacked under tag 8. An
      // empty list writes nothing at all.
      if (channelId_.size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(channelIdMemoizedSerializedSize);
      }
      for (int i = 0; i < channelId_.size(); i++) {
        output.writeInt32NoTag(channelId_.get(i));
      }
      // A field is written only when its presence bit was set during parsing, so an explicit zero
      // or false from the wire is echoed back while untouched defaults are omitted.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeInt64(2, updatedTime_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBool(3, updatedFromClient_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBool(4, resetGcmId_);
      }
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      // Example: ids 5 and 300 give a data size of 1 + 2 = 3. One tag byte and one length byte
      // raise that to 5. An updatedTime of 1000 adds one tag byte plus two varint bytes, for 8 in
      // total. A negative id costs ten bytes.
      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < channelId_.size(); i++) {
          final int sizeElement = CodedOutputStream.computeInt32SizeNoTag(channelId_.get(i));
          dataSize += sizeElement;
        }
        size += dataSize;
        if (!(channelId_.isEmpty())) {
          // The single byte is tag 10, which fits in one varint byte.
          size += 1;
          size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        channelIdMemoizedSerializedSize = dataSize;
      }
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeInt64Size(2, updatedTime_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        final boolean value = updatedFromClient_;
        // A bool is encoded as a one-byte varint, hence the tag size plus one.
        size += CodedOutputStream.computeTagSize(3) + 1;
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        final boolean value = resetGcmId_;
        size += CodedOutputStream.computeTagSize(4) + 1;
      }
      // Cached without invalidation, which relies on the fields not changing after parsing.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * -1 marks both sizes as not computed yet.
     */
    private int channelIdMemoizedSerializedSize = -1;
    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

    @Override
    public final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Reads a whole message from the stream through PARSER; parse errors surface as
     * InvalidProtocolBufferException.
     */
    public static SyncChannelsResult parseFrom(final InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }

    // This message has no Builder in the app (it is only parsed), so these two MessageLite methods
    // cannot hand one out.
    public com.google.protobuf.MessageLite.Builder newBuilderForType() {
      throw new UnsupportedOperationException();
    }

    public com.google.protobuf.MessageLite.Builder toBuilder() {
      throw new UnsupportedOperationException();
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
      // The cast to the type parameter is erased at run time, and T is inferred as
      // RuntimeException at each throw site, so any throwable leaves unchanged. The declared
      // return type only lets callers write a throw statement.
      throw (T) throwable;
    }
  }

  public static interface SyncChannelsParamsOrBuilder extends MessageLiteOrBuilder {
  }

  /**
   * Carries the same id list and int64 as the result, plus bytes as field 3 and an embedded
   * DeviceInfoTO as field 4. Fields 2, 3 and 4 use presence bits 0x1, 0x2 and 0x4.
   */
  public static final class SyncChannelsParams extends GeneratedMessageLite implements SyncChannelsParamsOrBuilder {

    /**
     * The unused byte parameter only tells this package-visible constructor apart from the other
     * one. No initFields runs here, so buildPartial assigns every field itself.
     */
    SyncChannelsParams(GeneratedMessageLite.Builder builder, final byte b) {
      this(builder);
    }

    private SyncChannelsParams(GeneratedMessageLite.Builder builder) {
      super(builder);
    }

    private SyncChannelsParams() {
    }

    private static final SyncChannelsParams DEFAULT_INSTANCE;

    static {
      // This default instance is the sentinel that Builder.mergeFrom compares against by identity.
      DEFAULT_INSTANCE = new SyncChannelsParams();
      DEFAULT_INSTANCE.initFields();
    }

    public static SyncChannelsParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public SyncChannelsParams getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<SyncChannelsParams> PARSER = new AbstractParser<SyncChannelsParams>() {
      @Override
      public final SyncChannelsParams parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return new SyncChannelsParams(codedInputStream, extensionRegistryLite);
      }
    };

    @Override
    public Parser<SyncChannelsParams> getParserForType() {
      return PARSER;
    }

    long updatedTime_;

    private int bitField0_;

    private SyncChannelsParams(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
      try {
        boolean done = false;
        initFields();
        int mutable_bitField0_ = 0;
        try {
          for (;;) {
            final int tag = codedInputStream.readTag();
            switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!codedInputStream.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                channelId_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              channelId_.add(codedInputStream.readInt32());
              break;
            }
            case 10: {
              final int length = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
              if (((mutable_bitField0_ & 0x00000001) != 0x00000001) && codedInputStream.getBytesUntilLimit() > 0) {
                channelId_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (codedInputStream.getBytesUntilLimit() > 0) {
                channelId_.add(codedInputStream.readInt32());
              }
              codedInputStream.popLimit(length);
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              updatedTime_ = codedInputStream.readInt64();
              break;
            }
            // Tag 26 is field 3 with wire type 2, read as a single ByteString.
            case 26: {
              bitField0_ |= 0x00000002;
              userId_ = codedInputStream.readBytes();
              break;
            }
            case 34: {
              // When field 4 appears more than once, the later occurrence is merged into the
              // earlier one instead of replacing it. Subfields left unset in the later occurrence
              // keep their earlier values.
              DeviceInfoTO.Builder subBuilder = null;
              if ((bitField0_ & 0x00000004) == 0x00000004) {
                subBuilder = DeviceInfoTO.newBuilder(deviceInfo_);
              }
              deviceInfo_ = codedInputStream.readMessage(DeviceInfoTO.PARSER, extensionRegistryLite);
              if (subBuilder != null) {
                subBuilder.mergeFrom(deviceInfo_);
                deviceInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            }
            if (done) {
              break;
            }
          }
        } catch (final InvalidProtocolBufferException e) {
          e.setUnfinishedMessage(this);
          throw e;
        } catch (final IOException e) {
          final InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
          ex.setUnfinishedMessage(this);
          throw ex;
        } finally {
          if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
            channelId_ = Collections.unmodifiableList(channelId_);
          }
        }
      } catch (final Throwable thrown) {
        throw rethrowUnchecked(thrown);
      }
    }

    public final boolean hasUpdatedTime() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    ByteString userId_;

    public final boolean hasUserId() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    DeviceInfoTO deviceInfo_;

    public final boolean hasDeviceInfo() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public final List<Integer> getChannelIdList() {
      return channelId_;
    }

    public final long getUpdatedTime() {
      return updatedTime_;
    }

    public final ByteString getUserId() {
      return userId_;
    }

    private List<Integer> channelId_;

    private void initFields() {
      channelId_ = Collections.emptyList();
      updatedTime_ = 0L;
      userId_ = ByteString.EMPTY;
      deviceInfo_ = DeviceInfoTO.getDefaultInstance();
    }

    private byte memoizedIsInitialized = (byte) -1;

    @Override
    public final boolean isInitialized() {
      final byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // There are no required fields, so this always returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
      getSerializedSize(); // Initialize sizes
      if (channelId_.size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(channelIdMemoizedSerializedSize);
      }
      for (int i = 0; i < channelId_.size(); i++) {
        output.writeInt32NoTag(channelId_.get(i));
      }
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeInt64(2, updatedTime_);
      }
      // userId_ is written whenever its bit is set, even when the bytes are empty.
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(3, userId_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeMessage(4, deviceInfo_);
      }
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < channelId_.size(); i++) {
          final int sizeElement = CodedOutputStream.computeInt32SizeNoTag(channelId_.get(i));
          dataSize += sizeElement;
        }
        size += dataSize;
        if (!(channelId_.isEmpty())) {
          size += 1;
          size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
        }
        channelIdMemoizedSerializedSize = dataSize;
      }
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeInt64Size(2, updatedTime_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(3, userId_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        // computeMessageSize counts the tag, the length prefix and the nested message's own size.
        size += CodedOutputStream.computeMessageSize(4, deviceInfo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private int channelIdMemoizedSerializedSize = -1;
    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

    @Override
    public final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      // The copy shares this message's channel list until the builder next adds ids.
      return newBuilder().mergeFrom(this);
    }

    /**
     * Builder bits differ from message bits. 0x1 marks channelId_ as a private mutable copy, and
     * 0x2, 0x4 and 0x8 mark updatedTime, userId and deviceInfo as set.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SyncChannelsParams, Builder> implements SyncChannelsParamsOrBuilder {

      public int bitField0_;

      private long updatedTime_;

      private Builder() {
      }

      @Override
      public final Builder clone() {
        // buildPartial freezes the list, so the clone and this builder share it until either one
        // adds ids, which makes ensureChannelIdIsMutable copy it first.
        return new Builder().mergeFrom(buildPartial());
      }

      /**
       * @return the built message
       * @throws UninitializedMessageException
       */
      public final SyncChannelsParams build() {
        final SyncChannelsParams result = buildPartial();
        // This message's isInitialized always returns true, so this check always passes.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final SyncChannelsParams buildPartial() {
        final SyncChannelsParams result = new SyncChannelsParams(this, (byte) 0);
        final int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
          // The list is frozen and the mutable bit cleared so the built message and the builder
          // can share it. A later addAllChannelId then copies the list instead of changing the
          // built message.
          channelId_ = Collections.unmodifiableList(channelId_);
          bitField0_ = bitField0_ & ~0x00000001;
        }
        result.channelId_ = channelId_;
        // Presence bits shift down one place. For example, builder bits 0x2 | 0x8 (updatedTime and
        // deviceInfo set) become message bits 0x1 | 0x4.
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
          to_bitField0_ |= 0x00000001;
        }
        result.updatedTime_ = updatedTime_;
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
          to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
          to_bitField0_ |= 0x00000004;
        }
        result.deviceInfo_ = deviceInfo_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public final Builder mergeFrom(final SyncChannelsParams other) {
        // Merging the default instance, found by identity, changes nothing.
        if (other == getDefaultInstance()) {
          return this;
        }
        // When this builder has no ids, it adopts the other list as is and clears the mutable bit,
        // so a later add copies it. Otherwise the other ids are appended, so [1, 2] merged with
        // [3] gives [1, 2, 3].
        if (!(other.channelId_.isEmpty())) {
          if (channelId_.isEmpty()) {
            channelId_ = other.channelId_;
            bitField0_ = bitField0_ & ~0x00000001;
          } else {
            ensureChannelIdIsMutable();
            channelId_.addAll(other.channelId_);
          }
        }
        // Scalars and bytes overwrite only when set in the other message, while deviceInfo is
        // merged field by field.
        if (other.hasUpdatedTime()) {
          setUpdatedTime(other.updatedTime_);
        }
        if (other.hasUserId()) {
          setUserId(other.userId_);
        }
        if (other.hasDeviceInfo()) {
          mergeDeviceInfo(other.deviceInfo_);
        }
        return this;
      }

      @Override
      public final Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
        try {
          SyncChannelsParams parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (final InvalidProtocolBufferException e) {
            // The finally block still merges the partly parsed message before the exception
            // propagates, so fields read before the error are kept.
            parsedMessage = (SyncChannelsParams) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (final Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      private List<Integer> channelId_ = Collections.emptyList();

      /**
       * Copy-on-write: the first change after adopting or freezing a shared list copies it into a
       * new ArrayList.
       */
      private void ensureChannelIdIsMutable() {
        if ((bitField0_ & 0x00000001) != 0x00000001) {
          channelId_ = new ArrayList<Integer>(channelId_);
          bitField0_ |= 0x00000001;
        }
      }

      public final Builder addAllChannelId(final Iterable<? extends Integer> values) {
        ensureChannelIdIsMutable();
        GeneratedMessageLite.Builder.addAll(values, channelId_);
        return this;
      }

      public final Builder setUpdatedTime(final long value) {
        bitField0_ |= 0x00000002;
        updatedTime_ = value;
        return this;
      }

      private ByteString userId_ = ByteString.EMPTY;

      public final Builder setUserId(final ByteString value) {
        // Null is rejected here; an empty value must be passed as ByteString.EMPTY.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        userId_ = value;
        return this;
      }

      public DeviceInfoTO deviceInfo_ = DeviceInfoTO.getDefaultInstance();

      private Builder mergeDeviceInfo(final DeviceInfoTO value) {
        // Merges only when a non-default value was already set; otherwise the incoming message
        // simply replaces the default.
        if ((bitField0_ & 0x00000008) == 0x00000008 && deviceInfo_ != DeviceInfoTO.getDefaultInstance()) {
          deviceInfo_ = DeviceInfoTO.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
        } else {
          deviceInfo_ = value;
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // There are no required fields, so a builder is always buildable.
        return true;
      }

      public final SyncChannelsParams getDefaultInstanceForType() {
        return SyncChannelsParams.getDefaultInstance();
      }

    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
      throw (T) throwable;
    }
  }

}
