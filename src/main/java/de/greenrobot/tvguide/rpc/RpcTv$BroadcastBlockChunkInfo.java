/*
 * Holds one record of five 32-bit integers (day, channelId, numberOfBroadcasts, zippedBytes, hash)
 * as a protobuf lite message with fields 1 to 5. Bytes come in through PARSER, which runs the
 * parsing constructor. They go out through writeTo, which first fills the size cache through
 * getSerializedSize. Builder gathers values in public fields, and buildPartial copies them, with
 * their presence bits, into a new message through the static setters. bitField0_ bits 0x1 to 0x10
 * mark fields 1 to 5 as present; isInitialized demands the first four, while hash stays optional.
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

public final class RpcTv$BroadcastBlockChunkInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * PARSER builds each message through the parsing constructor. parsePartialFrom skips the
   * required-field check, so callers that need complete data must call isInitialized themselves or
   * use a parse method that checks it.
   */
  public static Parser<RpcTv$BroadcastBlockChunkInfo> PARSER =
      new AbstractParser<RpcTv$BroadcastBlockChunkInfo>() {
        @Override
        public RpcTv$BroadcastBlockChunkInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$BroadcastBlockChunkInfo(input, extensionRegistry, null);
        }
      };

  /**
   * Shared empty instance returned by getDefaultInstanceForType, with every value zero and no
   * presence bit set. Builder.mergeFrom recognises it by identity and returns at once.
   */
  public static final RpcTv$BroadcastBlockChunkInfo DEFAULT_INSTANCE = new RpcTv$BroadcastBlockChunkInfo();

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. It is
   * never reset, so all values must be in place before the first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached result of getSerializedSize, -1 until the first call; it is never cleared afterwards.
   */
  private int memoizedSerializedSize = -1;
  private int day_;
  private int channelId_;
  private int numberOfBroadcasts_;
  private int zippedBytes_;
  private int hash_;
  /**
   * Presence bits: 0x1 day, 0x2 channelId, 0x4 numberOfBroadcasts, 0x8 zippedBytes, 0x10 hash. A
   * zero value with its bit set is written; a value without its bit is not.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.day_ = 0;
    DEFAULT_INSTANCE.channelId_ = 0;
    DEFAULT_INSTANCE.numberOfBroadcasts_ = 0;
    DEFAULT_INSTANCE.zippedBytes_ = 0;
    DEFAULT_INSTANCE.hash_ = 0;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$BroadcastBlockChunkInfo(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  /**
   * The static setters let Builder.buildPartial fill private fields of a fresh result, and each
   * returns the value it stored. Calling one after getSerializedSize or isInitialized has run
   * leaves the cached answers as they were.
   */
  public static int setDay(RpcTv$BroadcastBlockChunkInfo info, int day_) {
    info.day_ = day_;
    return day_;
  }

  public static int setChannelId(RpcTv$BroadcastBlockChunkInfo info, int channelId_) {
    info.channelId_ = channelId_;
    return channelId_;
  }

  public static int setNumberOfBroadcasts(RpcTv$BroadcastBlockChunkInfo info, int numberOfBroadcasts_) {
    info.numberOfBroadcasts_ = numberOfBroadcasts_;
    return numberOfBroadcasts_;
  }

  public static int setZippedBytes(RpcTv$BroadcastBlockChunkInfo info, int zippedBytes_) {
    info.zippedBytes_ = zippedBytes_;
    return zippedBytes_;
  }

  public static int setHash(RpcTv$BroadcastBlockChunkInfo info, int hash_) {
    info.hash_ = hash_;
    return hash_;
  }

  public static int setBitField0(RpcTv$BroadcastBlockChunkInfo info, int bitField0_) {
    info.bitField0_ = bitField0_;
    return bitField0_;
  }

  public boolean hasNumberOfBroadcasts() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public boolean hasZippedBytes() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  @Override
  public Parser<RpcTv$BroadcastBlockChunkInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$BroadcastBlockChunkInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Adds, for each present field, one tag byte plus the varint length of its value. Example: with
   * day 3 and channelId 200 present and the rest absent, the size is 1+1 plus 1+2, which is 5. A
   * negative int32 costs 10 value bytes because it is sign-extended to 64 bits.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt32Size(1, day_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, channelId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt32Size(3, numberOfBroadcasts_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeInt32Size(4, zippedBytes_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeInt32Size(5, hash_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Fails if any of day, channelId, numberOfBroadcasts or zippedBytes is absent; hash is not
   * checked. The answer is stored in memoizedIsInitialized.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasDay()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasChannelId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasNumberOfBroadcasts()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasZippedBytes()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public int getChannelId() {
    return channelId_;
  }

  public int getDay() {
    return day_;
  }

  /**
   * Returns the same field as getDay.
   */
  public int getDayOfBroadcast() {
    return day_;
  }

  @Override
  public RpcTv$BroadcastBlockChunkInfo.Builder newBuilderForType() {
    return new RpcTv$BroadcastBlockChunkInfo.Builder();
  }

  public int getHash() {
    return hash_;
  }

  public int getNumberOfBroadcasts() {
    return numberOfBroadcasts_;
  }

  @Override
  public RpcTv$BroadcastBlockChunkInfo.Builder toBuilder() {
    RpcTv$BroadcastBlockChunkInfo.Builder builder =
        new RpcTv$BroadcastBlockChunkInfo.Builder();
    builder.mergeFrom(this);
    return builder;
  }

  public int getZippedBytes() {
    return zippedBytes_;
  }

  @Override
  public Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Fields go out in field-number order, each only when its presence bit is set, so the byte count
   * matches getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills memoizedSerializedSize before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, day_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, channelId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, numberOfBroadcasts_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, zippedBytes_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(5, hash_);
    }
  }

  public boolean hasChannelId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public boolean hasDay() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public boolean hasHash() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public RpcTv$BroadcastBlockChunkInfo() { }

  /**
   * Parsing constructor used by PARSER, which passes null as the third argument.
   */
  public RpcTv$BroadcastBlockChunkInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    // All values are reset to their defaults so that a field missing from the input reads as zero.
    day_ = 0;
    channelId_ = 0;
    numberOfBroadcasts_ = 0;
    zippedBytes_ = 0;
    hash_ = 0;
    boolean done = false;
    try {
      while (!done) {
        // Each tag is the field number shifted left by three, plus wire type 0 for a varint, so 8,
        // 16, 24, 32 and 40 are fields 1 to 5. When a field repeats, the later value overwrites
        // the earlier one.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has ended.
          case 0:
            done = true;
            break;
          case 8: {
            bitField0_ |= 0x00000001;
            day_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            channelId_ = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            numberOfBroadcasts_ = input.readInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            zippedBytes_ = input.readInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            hash_ = input.readInt32();
            break;
          }
          default: {
            // Unknown tags are skipped. parseUnknownField returns false on an end-group tag, which
            // also ends the loop.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so Builder.mergeFrom can still merge
      // what was read.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      // Other I/O errors are wrapped, so callers only ever see InvalidProtocolBufferException.
      InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
          e.getMessage());
      exception.setUnfinishedMessage(this);
      throw exception;
    } finally {
      makeExtensionsImmutable();
    }
  }

  /**
   * Collects values in public fields and has no setters of its own. A caller assigns a value and
   * sets the matching bit in bitField0, which uses the same bit layout as the message.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$BroadcastBlockChunkInfo, RpcTv$BroadcastBlockChunkInfo.Builder>
      implements MessageLiteOrBuilder {
    public int bitField0;
    public int day;
    public int channelId;
    public int numberOfBroadcasts;
    public int zippedBytes;
    public int hash;

    @Override
    public RpcTv$BroadcastBlockChunkInfo build() {
      // Throws when any of the four required fields is missing. buildPartial() alone returns the
      // message unchecked.
      RpcTv$BroadcastBlockChunkInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RpcTv$BroadcastBlockChunkInfo buildPartial() {
      // Values are copied whether or not their bit is set; only the bits decide what counts as
      // present in the result.
      RpcTv$BroadcastBlockChunkInfo result = new RpcTv$BroadcastBlockChunkInfo(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$BroadcastBlockChunkInfo.setDay(result, day);
      if (((from_bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000002;
      }
      RpcTv$BroadcastBlockChunkInfo.setChannelId(result, channelId);
      if (((from_bitField0 & 0x00000004) == 0x00000004)) {
        to_bitField0 |= 0x00000004;
      }
      RpcTv$BroadcastBlockChunkInfo.setNumberOfBroadcasts(result, numberOfBroadcasts);
      if (((from_bitField0 & 0x00000008) == 0x00000008)) {
        to_bitField0 |= 0x00000008;
      }
      RpcTv$BroadcastBlockChunkInfo.setZippedBytes(result, zippedBytes);
      if (((from_bitField0 & 0x00000010) == 0x00000010)) {
        to_bitField0 |= 0x00000010;
      }
      RpcTv$BroadcastBlockChunkInfo.setHash(result, hash);
      RpcTv$BroadcastBlockChunkInfo.setBitField0(result, to_bitField0);
      return result;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so only present
     * fields carry over.
     */
    @Override
    public Builder clone() {
      Builder builder = new Builder();
      builder.mergeFrom(buildPartial());
      return builder;
    }

    @Override
    public Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Whatever was parsed before an error is merged in the finally block and the exception is
      // then rethrown, so the builder keeps the partial data.
      RpcTv$BroadcastBlockChunkInfo parsedMessage = null;
      try {
        parsedMessage = RpcTv$BroadcastBlockChunkInfo.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RpcTv$BroadcastBlockChunkInfo) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$BroadcastBlockChunkInfo getDefaultInstanceForType() {
      return RpcTv$BroadcastBlockChunkInfo.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$BroadcastBlockChunkInfo other) {
      // Identity check: the default instance has nothing set.
      if (other == RpcTv$BroadcastBlockChunkInfo.DEFAULT_INSTANCE) return this;
      // Only present fields are copied. Each one overwrites the builder's value and sets its bit;
      // absent fields leave the builder unchanged.
      if (other.hasDay()) {
        int value = other.getDay();
        bitField0 |= 0x00000001;
        day = value;
      }
      if (other.hasChannelId()) {
        int value = other.getChannelId();
        bitField0 |= 0x00000002;
        channelId = value;
      }
      if (other.hasNumberOfBroadcasts()) {
        int value = other.getNumberOfBroadcasts();
        bitField0 |= 0x00000004;
        numberOfBroadcasts = value;
      }
      if (other.hasZippedBytes()) {
        int value = other.getZippedBytes();
        bitField0 |= 0x00000008;
        zippedBytes = value;
      }
      if (other.hasHash()) {
        int value = other.getHash();
        bitField0 |= 0x00000010;
        hash = value;
      }
      return this;
    }

    /**
     * Checks the same four bits as the message's isInitialized, without caching the answer.
     */
    @Override
    public final boolean isInitialized() {
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        return false;
      }
      if (!((bitField0 & 0x00000002) == 0x00000002)) {
        return false;
      }
      if (!((bitField0 & 0x00000004) == 0x00000004)) {
        return false;
      }
      return ((bitField0 & 0x00000008) == 0x00000008);
    }
  }

}
