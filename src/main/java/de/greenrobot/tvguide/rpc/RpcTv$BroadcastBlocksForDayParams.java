/*
 * Holds a request made of a required dayOfBroadcast (field 2) and two repeated int32 lists,
 * channelIds (field 1) and existingHashes (field 3), as a protobuf lite message. Both lists are
 * written packed: one tag, a length and then the values. getSerializedSize caches those lengths
 * for writeTo to use. The parsing constructor accepts each list in packed or unpacked form and
 * freezes the lists it creates. Builder keeps its lists shared until an append, copies them on
 * write under its ownership bits, and buildPartial freezes them before handing them to the
 * message.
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

public final class RpcTv$BroadcastBlocksForDayParams extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  public static Parser<RpcTv$BroadcastBlocksForDayParams> PARSER =
      new AbstractParser<RpcTv$BroadcastBlocksForDayParams>() {
        @Override
        public RpcTv$BroadcastBlocksForDayParams parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$BroadcastBlocksForDayParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$BroadcastBlocksForDayParams DEFAULT_INSTANCE = new RpcTv$BroadcastBlocksForDayParams();

  /**
   * Byte count of the packed channelIds values without their tag and length. getSerializedSize
   * sets it and writeTo reads it as the length prefix.
   */
  private int channelIdsMemoizedSerializedSize = -1;
  /**
   * Byte count of the packed existingHashes values, set and read the same way as the channelIds
   * count.
   */
  private int existingHashesMemoizedSerializedSize = -1;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private List<Integer> channelIds_;
  private int dayOfBroadcast_;
  private List<Integer> existingHashes_;
  /**
   * Only bit 0x1 is used, and it marks dayOfBroadcast as present. The lists have no presence bit;
   * an empty list simply writes nothing.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.channelIds_ = Collections.emptyList();
    DEFAULT_INSTANCE.dayOfBroadcast_ = 0;
    DEFAULT_INSTANCE.existingHashes_ = Collections.emptyList();
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$BroadcastBlocksForDayParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  /**
   * Static accessor used by Builder.mergeFrom. It returns the stored list itself, which is
   * unmodifiable in parsed and built messages.
   */
  public static List<Integer> getChannelIdsList(RpcTv$BroadcastBlocksForDayParams params) {
    return params.channelIds_;
  }

  /**
   * Stores the list as given, without copying. buildPartial() passes a list it has already
   * frozen.
   */
  public static List<Integer> setChannelIdsList(RpcTv$BroadcastBlocksForDayParams params, List<Integer> channelIds_) {
    params.channelIds_ = channelIds_;
    return channelIds_;
  }

  /**
   * Plain static setter used by buildPartial.
   */
  public static int setDayOfBroadcast(RpcTv$BroadcastBlocksForDayParams params, int dayOfBroadcast_) {
    params.dayOfBroadcast_ = dayOfBroadcast_;
    return dayOfBroadcast_;
  }

  public static List<Integer> getExistingHashesList(RpcTv$BroadcastBlocksForDayParams params) {
    return params.existingHashes_;
  }

  /**
   * Stores the list without copying, in the same way as setChannelIdsList.
   */
  public static List<Integer> setExistingHashesList(RpcTv$BroadcastBlocksForDayParams params, List<Integer> existingHashes_) {
    params.existingHashes_ = existingHashes_;
    return existingHashes_;
  }

  public static int setBitField0(RpcTv$BroadcastBlocksForDayParams params, int bitField0_) {
    params.bitField0_ = bitField0_;
    return bitField0_;
  }

  @Override
  public Parser<RpcTv$BroadcastBlocksForDayParams> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$BroadcastBlocksForDayParams getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each list costs the varint sizes of its values, plus one tag byte and the varint of the data
   * size when it is not empty. Example: channelIds [5, 300] gives 1+2 = 3 data bytes, then 1 tag
   * byte and 1 length byte, 5 in all.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < channelIds_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(channelIds_.get(i));
      }
      size += dataSize;
      if (!channelIds_.isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      // Stored even when it is zero, so writeTo never reads the -1 initial value after this method
      // has run.
      channelIdsMemoizedSerializedSize = dataSize;
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt32Size(2, dayOfBroadcast_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < existingHashes_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(existingHashes_.get(i));
      }
      size += dataSize;
      if (!existingHashes_.isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      existingHashesMemoizedSerializedSize = dataSize;
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Only dayOfBroadcast is required; either list may be empty.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasDayOfBroadcast()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public int getDayOfBroadcast() {
    return dayOfBroadcast_;
  }

  public boolean hasDayOfBroadcast() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public RpcTv$BroadcastBlocksForDayParams.Builder newBuilderForType() {
    return new RpcTv$BroadcastBlocksForDayParams.Builder();
  }

  @Override
  public RpcTv$BroadcastBlocksForDayParams.Builder toBuilder() {
    RpcTv$BroadcastBlocksForDayParams.Builder builder =
        new RpcTv$BroadcastBlocksForDayParams.Builder();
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
    // Must run first because it fills the two cached data sizes that serve as length prefixes
    // below.
    getSerializedSize();
    if (channelIds_.size() > 0) {
      // 10 is field 1 with wire type 2 (length-delimited), which is the packed form.
      output.writeRawVarint32(10);
      output.writeRawVarint32(channelIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < channelIds_.size(); i++) {
      output.writeInt32NoTag(channelIds_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(2, dayOfBroadcast_);
    }
    if (existingHashes_.size() > 0) {
      // 26 is field 3 with wire type 2, the packed form.
      output.writeRawVarint32(26);
      output.writeRawVarint32(existingHashesMemoizedSerializedSize);
    }
    for (int i = 0; i < existingHashes_.size(); i++) {
      output.writeInt32NoTag(existingHashes_.get(i));
    }
  }

  public RpcTv$BroadcastBlocksForDayParams() { }

  public RpcTv$BroadcastBlocksForDayParams(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    // Each list starts as the shared immutable empty list until a value arrives.
    channelIds_ = Collections.emptyList();
    dayOfBroadcast_ = 0;
    existingHashes_ = Collections.emptyList();
    // Local ownership bits: 0x1 means channelIds is a new ArrayList and 0x4 means existingHashes
    // is one. They decide which lists the finally block freezes.
    int mutable_bitField0_ = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 as a single unpacked varint; each occurrence appends one value.
          case 8: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              channelIds_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            channelIds_.add(input.readInt32());
            break;
          }
          // Packed run: reads are bounded to the declared length, and values are read until it is
          // used up. The list is created only when bytes remain, so an empty run keeps the shared
          // empty list. A run that follows earlier values appends to them.
          case 10: {
            int limit = input.pushLimit(input.readRawVarint32());
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              channelIds_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              channelIds_.add(input.readInt32());
            }
            // Restores the outer limit so that later fields are read from the rest of the message.
            input.popLimit(limit);
            break;
          }
          // 16 is field 2 as a varint; if the field repeats, the last occurrence wins.
          case 16: {
            bitField0_ |= 0x00000001;
            dayOfBroadcast_ = input.readInt32();
            break;
          }
          // Tags 24 and 26 handle field 3 in unpacked and packed form, in the same way as field 1.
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
      // Runs on success and on failure alike, so the message, including a partial one attached to
      // an exception, never exposes a growable list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        channelIds_ = Collections.unmodifiableList(channelIds_);
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        existingHashes_ = Collections.unmodifiableList(existingHashes_);
      }
      makeExtensionsImmutable();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$BroadcastBlocksForDayParams, RpcTv$BroadcastBlocksForDayParams.Builder>
      implements MessageLiteOrBuilder {
    /**
     * Builder bits: 0x1 means channelIds is owned and mutable, 0x2 means dayOfBroadcast is set,
     * and 0x4 means existingHashes is owned and mutable. buildPartial maps 0x2 to message bit 0x1.
     */
    public int bitField0;
    public int dayOfBroadcast;
    public List<Integer> channelIds = Collections.emptyList();
    public List<Integer> existingHashes = Collections.emptyList();

    @Override
    public RpcTv$BroadcastBlocksForDayParams build() {
      RpcTv$BroadcastBlocksForDayParams result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Hands its lists to the message after wrapping them unmodifiable and dropping ownership. A
     * later append in the builder therefore copies first and never touches the built message.
     */
    @Override
    public RpcTv$BroadcastBlocksForDayParams buildPartial() {
      RpcTv$BroadcastBlocksForDayParams result = new RpcTv$BroadcastBlocksForDayParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        channelIds = Collections.unmodifiableList(channelIds);
        bitField0 = (bitField0 & ~0x00000001);
      }
      RpcTv$BroadcastBlocksForDayParams.setChannelIdsList(result, channelIds);
      if (((from_bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$BroadcastBlocksForDayParams.setDayOfBroadcast(result, dayOfBroadcast);
      // Reads bitField0 rather than from_bitField0. The only change made above is clearing 0x1, so
      // bit 0x4 reads the same in both.
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        existingHashes = Collections.unmodifiableList(existingHashes);
        bitField0 = (bitField0 & ~0x00000004);
      }
      RpcTv$BroadcastBlocksForDayParams.setExistingHashesList(result, existingHashes);
      RpcTv$BroadcastBlocksForDayParams.setBitField0(result, to_bitField0);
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
     * Copy-on-write: replaces a shared or frozen list with a private ArrayList once and marks it
     * as owned in bit 0x1.
     */
    public final void ensureChannelIdsIsMutable() {
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        channelIds = new ArrayList<Integer>(channelIds);
        bitField0 |= 0x00000001;
      }
    }

    /**
     * The same copy-on-write step for existingHashes, tracked in bit 0x4.
     */
    public final void ensureExistingHashesIsMutable() {
      if (!((bitField0 & 0x00000004) == 0x00000004)) {
        existingHashes = new ArrayList<Integer>(existingHashes);
        bitField0 |= 0x00000004;
      }
    }

    @Override
    public Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RpcTv$BroadcastBlocksForDayParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$BroadcastBlocksForDayParams.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RpcTv$BroadcastBlocksForDayParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$BroadcastBlocksForDayParams getDefaultInstanceForType() {
      return RpcTv$BroadcastBlocksForDayParams.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$BroadcastBlocksForDayParams other) {
      if (other == RpcTv$BroadcastBlocksForDayParams.DEFAULT_INSTANCE) return this;
      // If the builder's list is empty, it adopts the other list directly and marks it as not
      // owned; otherwise the other values are appended. Example: builder [1, 2] merged with [3]
      // gives [1, 2, 3].
      if (!RpcTv$BroadcastBlocksForDayParams.getChannelIdsList(other).isEmpty()) {
        if (channelIds.isEmpty()) {
          channelIds = RpcTv$BroadcastBlocksForDayParams.getChannelIdsList(other);
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureChannelIdsIsMutable();
          channelIds.addAll(RpcTv$BroadcastBlocksForDayParams.getChannelIdsList(other));
        }
      }
      // dayOfBroadcast is overwritten and flagged only when it is present in the other message.
      if (other.hasDayOfBroadcast()) {
        int value = other.getDayOfBroadcast();
        bitField0 |= 0x00000002;
        dayOfBroadcast = value;
      }
      if (!RpcTv$BroadcastBlocksForDayParams.getExistingHashesList(other).isEmpty()) {
        if (existingHashes.isEmpty()) {
          existingHashes = RpcTv$BroadcastBlocksForDayParams.getExistingHashesList(other);
          bitField0 = (bitField0 & ~0x00000004);
        } else {
          ensureExistingHashesIsMutable();
          existingHashes.addAll(RpcTv$BroadcastBlocksForDayParams.getExistingHashesList(other));
        }
      }
      return this;
    }

    /**
     * Bit 0x2 is the builder's flag for dayOfBroadcast, matching the message's required-field
     * check.
     */
    @Override
    public final boolean isInitialized() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }
  }

}
