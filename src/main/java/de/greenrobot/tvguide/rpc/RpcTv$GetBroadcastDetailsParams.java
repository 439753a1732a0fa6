/*
 * Holds a request with a list of int64 broadcast ids (field 1), an optional userTriggered flag
 * (field 2) and a list of int32 existing hashes (field 3), as a protobuf lite message. writeTo
 * sends the ids packed behind a length that getSerializedSize caches, and sends each hash as its
 * own tagged entry. The parsing constructor takes either list packed or unpacked and freezes the
 * lists it builds. Builder copies lists on write under ownership bits, and buildPartial freezes
 * them before handing them to the message. No field is required.
 */
package de.greenrobot.tvguide.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.model.ProgramInfo;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RpcTv$GetBroadcastDetailsParams extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  public static Parser<RpcTv$GetBroadcastDetailsParams> PARSER =
      new AbstractParser<RpcTv$GetBroadcastDetailsParams>() {
        @Override
        public RpcTv$GetBroadcastDetailsParams parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetBroadcastDetailsParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetBroadcastDetailsParams DEFAULT_INSTANCE = new RpcTv$GetBroadcastDetailsParams();

  /**
   * Byte count of the packed broadcastId values alone, which writeTo writes as the length prefix.
   * The hashes need no such cache because they are not packed.
   */
  private int broadcastIdMemoizedSerializedSize = -1;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private List<Long> broadcastId_;
  private boolean userTriggered_;
  private List<Integer> existingHashes_;
  /**
   * Only bit 0x1 is used, and it marks userTriggered as present.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.broadcastId_ = Collections.emptyList();
    DEFAULT_INSTANCE.userTriggered_ = false;
    DEFAULT_INSTANCE.existingHashes_ = Collections.emptyList();
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetBroadcastDetailsParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  /**
   * Static accessor used by Builder.mergeFrom; it returns the stored list itself.
   */
  public static List<Long> getBroadcastIdList(RpcTv$GetBroadcastDetailsParams params) {
    return params.broadcastId_;
  }

  /**
   * Stores the list without copying; buildPartial passes a list it has already frozen.
   */
  public static List<Long> setBroadcastIdList(RpcTv$GetBroadcastDetailsParams params, List<Long> broadcastId_) {
    params.broadcastId_ = broadcastId_;
    return broadcastId_;
  }

  public static boolean setUserTriggered(RpcTv$GetBroadcastDetailsParams params, boolean userTriggered_) {
    params.userTriggered_ = userTriggered_;
    return userTriggered_;
  }

  public static List<Integer> getExistingHashesList(RpcTv$GetBroadcastDetailsParams params) {
    return params.existingHashes_;
  }

  public static List<Integer> setExistingHashesList(RpcTv$GetBroadcastDetailsParams params, List<Integer> existingHashes_) {
    params.existingHashes_ = existingHashes_;
    return existingHashes_;
  }

  public static int setBitField0(RpcTv$GetBroadcastDetailsParams params, int bitField0_) {
    params.bitField0_ = bitField0_;
    return bitField0_;
  }

  @Override
  public Parser<RpcTv$GetBroadcastDetailsParams> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$GetBroadcastDetailsParams getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Example: broadcastId [1, 200] gives 1 + 2 = 3 data bytes plus a tag and a length, 5 in all. A
   * set flag adds 2. existingHashes [7, -1] adds 1+1 and 1+10, because a negative int32 takes ten
   * varint bytes. The total is 20.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < broadcastId_.size(); i++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(broadcastId_.get(i));
      }
      size += dataSize;
      if (!broadcastId_.isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      // Stored even when it is zero, so writeTo never reads the -1 initial value after this method
      // has run.
      broadcastIdMemoizedSerializedSize = dataSize;
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBoolSize(2, userTriggered_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < existingHashes_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(existingHashes_.get(i));
      }
      size += dataSize;
      // one tag byte per unpacked element
      size += 1 * existingHashes_.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * There are no required fields, so the first call caches true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public boolean getUserTriggered() {
    return userTriggered_;
  }

  public boolean hasUserTriggered() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public RpcTv$GetBroadcastDetailsParams.Builder newBuilderForType() {
    return new RpcTv$GetBroadcastDetailsParams.Builder();
  }

  @Override
  public RpcTv$GetBroadcastDetailsParams.Builder toBuilder() {
    RpcTv$GetBroadcastDetailsParams.Builder builder =
        new RpcTv$GetBroadcastDetailsParams.Builder();
    builder.mergeFrom(this);
    return builder;
  }

  @Override
  public Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Must come first, because it fills broadcastIdMemoizedSerializedSize for the length prefix
    // written below.
    getSerializedSize();
    if (broadcastId_.size() > 0) {
      // 10 is field 1 with wire type 2, the packed form.
      output.writeRawVarint32(10);
      output.writeRawVarint32(broadcastIdMemoizedSerializedSize);
    }
    for (int i = 0; i < broadcastId_.size(); i++) {
      output.writeInt64NoTag(broadcastId_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(2, userTriggered_);
    }
    for (int i = 0; i < existingHashes_.size(); i++) {
      // Unpacked: every hash is written with its own field-3 tag, which is how getSerializedSize
      // counts it.
      output.writeInt32(3, existingHashes_.get(i));
    }
  }

  public RpcTv$GetBroadcastDetailsParams() { }

  public RpcTv$GetBroadcastDetailsParams(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    broadcastId_ = Collections.emptyList();
    userTriggered_ = false;
    existingHashes_ = Collections.emptyList();
    // Local ownership bits: 0x1 for broadcastId and 0x4 for existingHashes. They decide which
    // lists are frozen in the finally block.
    int mutable_bitField0_ = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 carries one unpacked id per occurrence, appended in order.
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              broadcastId_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000001;
            }
            broadcastId_.add(input.readInt64());
            break;
          }
          // Packed ids: reads are bounded to the declared length. The list is created only when
          // bytes remain, and the values are appended after any earlier ones.
          case 10: {
            int limit = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              broadcastId_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              broadcastId_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          // 16 is field 2 as a varint; if the field repeats, the last occurrence wins.
          case 16: {
            bitField0_ |= 0x00000001;
            userTriggered_ = input.readBool();
            break;
          }
          // Tags 24 and 26 take hashes in unpacked and packed form, so the parser reads either,
          // although writeTo only writes the unpacked form.
          case 24: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              existingHashes_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000004;
            }
            existingHashes_.add(input.readInt32());
            break;
          }
          case 26: {
            int limit = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
              existingHashes_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000004;
            }
            while (input.getBytesUntilLimit() > 0) {
              existingHashes_.add(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
          e.getMessage());
      exception.setUnfinishedMessage(this);
      throw exception;
    } finally {
      // Freezes the lists on success and on failure alike, so a partial message never exposes a
      // growable list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        broadcastId_ = Collections.unmodifiableList(broadcastId_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        existingHashes_ = Collections.unmodifiableList(existingHashes_);
      }
      makeExtensionsImmutable();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$GetBroadcastDetailsParams, RpcTv$GetBroadcastDetailsParams.Builder>
      implements MessageLiteOrBuilder {
    /**
     * Builder bits: 0x1 means broadcastId is owned, 0x2 means userTriggered is set, and 0x4 means
     * existingHashes is owned. buildPartial turns 0x2 into message bit 0x1.
     */
    public int bitField0;
    public boolean userTriggered;
    public List<Long> broadcastId = Collections.emptyList();
    public List<Integer> existingHashes = Collections.emptyList();

    @Override
    public RpcTv$GetBroadcastDetailsParams build() {
      RpcTv$GetBroadcastDetailsParams result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RpcTv$GetBroadcastDetailsParams buildPartial() {
      // Both lists are frozen and disowned before they are handed over, so later builder appends
      // copy first and leave the message unchanged.
      RpcTv$GetBroadcastDetailsParams result = new RpcTv$GetBroadcastDetailsParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        broadcastId = Collections.unmodifiableList(broadcastId);
        bitField0 = (bitField0 & ~0x00000001);
      }
      RpcTv$GetBroadcastDetailsParams.setBroadcastIdList(result, broadcastId);
      if (((from_bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetBroadcastDetailsParams.setUserTriggered(result, userTriggered);
      // Reads bitField0 rather than from_bitField0. Only bit 0x1 was cleared above, so bit 0x4
      // reads the same in both.
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        existingHashes = Collections.unmodifiableList(existingHashes);
        bitField0 = (bitField0 & ~0x00000004);
      }
      RpcTv$GetBroadcastDetailsParams.setExistingHashesList(result, existingHashes);
      RpcTv$GetBroadcastDetailsParams.setBitField0(result, to_bitField0);
      return result;
    }

    /**
     * Building freezes this builder's lists as a side effect, so both builders copy before their
     * next append.
     */
    @Override
    public Builder clone() {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }

    /**
     * Copy-on-write: swaps a shared or frozen id list for a private ArrayList once and marks it as
     * owned.
     */
    public final void ensureBroadcastIdIsMutable() {
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        broadcastId = new ArrayList<Long>(broadcastId);
        bitField0 |= 0x00000001;
      }
    }

    @Override
    public Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RpcTv$GetBroadcastDetailsParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$GetBroadcastDetailsParams.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RpcTv$GetBroadcastDetailsParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$GetBroadcastDetailsParams getDefaultInstanceForType() {
      return RpcTv$GetBroadcastDetailsParams.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$GetBroadcastDetailsParams other) {
      if (other == RpcTv$GetBroadcastDetailsParams.DEFAULT_INSTANCE) return this;
      // If the builder's list is empty, it adopts the other list and marks it as not owned;
      // otherwise the other values are appended. Example: ids [10] merged with [20, 30] give [10,
      // 20, 30].
      if (!RpcTv$GetBroadcastDetailsParams.getBroadcastIdList(other).isEmpty()) {
        if (broadcastId.isEmpty()) {
          broadcastId = RpcTv$GetBroadcastDetailsParams.getBroadcastIdList(other);
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureBroadcastIdIsMutable();
          broadcastId.addAll(RpcTv$GetBroadcastDetailsParams.getBroadcastIdList(other));
        }
      }
      if (other.hasUserTriggered()) {
        boolean value = other.getUserTriggered();
        bitField0 |= 0x00000002;
        userTriggered = value;
      }
      if (!RpcTv$GetBroadcastDetailsParams.getExistingHashesList(other).isEmpty()) {
        if (existingHashes.isEmpty()) {
          existingHashes = RpcTv$GetBroadcastDetailsParams.getExistingHashesList(other);
          bitField0 = (bitField0 & ~0x00000004);
        } else {
          // The same copy-on-write step as ensureBroadcastIdIsMutable, done inline for the hashes.
          if (!((bitField0 & 0x00000004) == 0x00000004)) {
            existingHashes = new ArrayList<Integer>(existingHashes);
            bitField0 |= 0x00000004;
          }
          existingHashes.addAll(RpcTv$GetBroadcastDetailsParams.getExistingHashesList(other));
        }
      }
      return this;
    }

    /**
     * Always true, because nothing is required.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }
  }

}
