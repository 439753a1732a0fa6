/*
 * Holds a response carrying a list of Model.ChannelTO messages, an optional hash and an optional
 * flag, as a protobuf lite message. Bytes arrive through parseFrom or PARSER, both of which run
 * the parsing constructor. Each channel is parsed with Model.ChannelTO.PARSER, and the list is
 * frozen at the end. getSerializedSize and writeTo walk the channels first, then the two optional
 * fields. Builder copies channels on write under its ownership bit and freezes them in
 * buildPartial, so a built message never shares a growable list.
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

import de.greenrobot.tvguide.transfer.Model;

import app.model.ProgramInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Response with repeated Model.ChannelTO entries (field 1), an optional bytes-type channelsHash
 * (field 2) and an optional boolean channelsUnchanged (field 3). Message bits are 0x1 for
 * channelsHash and 0x2 for channelsUnchanged.
 */
public final class RpcTv$GetAllChannelsResult extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  public static Parser<RpcTv$GetAllChannelsResult> PARSER =
      new AbstractParser<RpcTv$GetAllChannelsResult>() {
        @Override
        public RpcTv$GetAllChannelsResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetAllChannelsResult(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetAllChannelsResult DEFAULT_INSTANCE = new RpcTv$GetAllChannelsResult();

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Unmodifiable in parsed and built messages; the channel objects themselves are shared, not
   * copied.
   */
  private List<Model.ChannelTO> channels_;
  private ByteString channelsHash_;
  private boolean channelsUnchanged_;
  /**
   * The channels list has no bit of its own, because an empty list stands for no channels.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.channels_ = Collections.emptyList();
    DEFAULT_INSTANCE.channelsHash_ = ByteString.EMPTY;
    DEFAULT_INSTANCE.channelsUnchanged_ = false;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetAllChannelsResult(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  public static boolean setChannelsUnchanged(RpcTv$GetAllChannelsResult result, boolean channelsUnchanged_) {
    result.channelsUnchanged_ = channelsUnchanged_;
    return channelsUnchanged_;
  }

  public static int setBitField0(RpcTv$GetAllChannelsResult result, int bitField0_) {
    result.bitField0_ = bitField0_;
    return bitField0_;
  }

  /**
   * Static counterpart of getChannelsList, used by Builder.mergeFrom.
   */
  public static List<Model.ChannelTO> getChannels(RpcTv$GetAllChannelsResult result) {
    return result.channels_;
  }

  public static List<Model.ChannelTO> setChannels(RpcTv$GetAllChannelsResult result, List<Model.ChannelTO> channels_) {
    result.channels_ = channels_;
    return channels_;
  }

  public static ByteString setChannelsHash(RpcTv$GetAllChannelsResult result, ByteString channelsHash_) {
    result.channelsHash_ = channelsHash_;
    return channelsHash_;
  }

  @Override
  public Parser<RpcTv$GetAllChannelsResult> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$GetAllChannelsResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each channel costs a tag byte, a varint of its own size and that size; the hash costs a tag, a
   * length and its bytes; the flag costs two bytes. Example: two channels of 20 bytes each plus
   * the flag give 2 × (1+1+20) + 2 = 46.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < channels_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, channels_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(2, channelsHash_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBoolSize(3, channelsUnchanged_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public ByteString getChannelsHash() {
    return channelsHash_;
  }

  /**
   * The message has no required field of its own. It fails only when some channel fails its own
   * isInitialized, and the answer is cached.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    for (int i = 0; i < channels_.size(); i++) {
      if (!channels_.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public List<Model.ChannelTO> getChannelsList() {
    return channels_;
  }

  public boolean getChannelsUnchanged() {
    return channelsUnchanged_;
  }

  @Override
  public RpcTv$GetAllChannelsResult.Builder newBuilderForType() {
    return new RpcTv$GetAllChannelsResult.Builder();
  }

  /**
   * Returns the same value as getChannelsHash with no presence check, so an absent hash reads as
   * empty.
   */
  public ByteString getHash() {
    return channelsHash_;
  }

  /**
   * Returns the same value as getChannelsUnchanged, which is false when the flag is absent.
   */
  public boolean isUpToDate() {
    return channelsUnchanged_;
  }

  /**
   * Unlike parsePartialFrom, this entry point checks isInitialized on the result and throws when a
   * channel is incomplete.
   */
  public static RpcTv$GetAllChannelsResult parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }

  public boolean hasChannelsHash() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public boolean hasChannelsUnchanged() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  @Override
  public RpcTv$GetAllChannelsResult.Builder toBuilder() {
    RpcTv$GetAllChannelsResult.Builder builder =
        new RpcTv$GetAllChannelsResult.Builder();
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
    // Computes and caches the sizes first, which also asks each channel for the size that
    // writeMessage writes as its length prefix.
    getSerializedSize();
    for (int i = 0; i < channels_.size(); i++) {
      // Channels are written in list order, each as its own field-1 entry.
      output.writeMessage(1, channels_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(2, channelsHash_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(3, channelsUnchanged_);
    }
  }

  public RpcTv$GetAllChannelsResult() { }

  public RpcTv$GetAllChannelsResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    // Defaults for fields that are absent from the input.
    channels_ = Collections.emptyList();
    channelsHash_ = ByteString.EMPTY;
    channelsUnchanged_ = false;
    // Bit 0x1 here means channels_ was replaced by a new ArrayList and must be frozen in the
    // finally block.
    int mutable_bitField0_ = 0;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is one channel entry; each occurrence is parsed with Model.ChannelTO.PARSER and
          // appended in order. 18 is field 2 (length-delimited) and 24 is field 3 as a varint.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              channels_ = new ArrayList<Model.ChannelTO>();
              mutable_bitField0_ |= 0x00000001;
            }
            channels_.add(input.readMessage(Model.ChannelTO.PARSER, extensionRegistry));
            break;
          }
          case 18: {
            bitField0_ |= 0x00000001;
            channelsHash_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000002;
            channelsUnchanged_ = input.readBool();
            break;
          }
          default: {
            // Unknown fields are skipped; false means an end-group tag and stops reading.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message, with its channels so far, goes out with the exception.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
          e.getMessage());
      exception.setUnfinishedMessage(this);
      throw exception;
    } finally {
      // Freezes the list even when an exception carries this partial message out.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        channels_ = Collections.unmodifiableList(channels_);
      }
      makeExtensionsImmutable();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$GetAllChannelsResult, RpcTv$GetAllChannelsResult.Builder>
      implements MessageLiteOrBuilder {
    /**
     * Builder bits: 0x1 means channels is a private mutable copy, 0x2 means channelsHash is set,
     * 0x4 means channelsUnchanged is set. buildPartial() shifts the last two down to message bits
     * 0x1 and 0x2.
     */
    public int bitField0;
    public boolean channelsUnchanged;
    public List<Model.ChannelTO> channels = Collections.emptyList();
    public ByteString channelsHash = ByteString.EMPTY;

    @Override
    public RpcTv$GetAllChannelsResult build() {
      RpcTv$GetAllChannelsResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RpcTv$GetAllChannelsResult buildPartial() {
      // The channels list is frozen and disowned before it is handed over, so later builder
      // changes copy it first and the message stays as built.
      RpcTv$GetAllChannelsResult result = new RpcTv$GetAllChannelsResult(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        channels = Collections.unmodifiableList(channels);
        bitField0 = (bitField0 & ~0x00000001);
      }
      RpcTv$GetAllChannelsResult.setChannels(result, channels);
      if (((from_bitField0 & 0x00000002) == 0x00000002)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetAllChannelsResult.setChannelsHash(result, channelsHash);
      if (((from_bitField0 & 0x00000004) == 0x00000004)) {
        to_bitField0 |= 0x00000002;
      }
      RpcTv$GetAllChannelsResult.setChannelsUnchanged(result, channelsUnchanged);
      RpcTv$GetAllChannelsResult.setBitField0(result, to_bitField0);
      return result;
    }

    /**
     * Building freezes this builder's channel list as a side effect of buildPartial.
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
      RpcTv$GetAllChannelsResult parsedMessage = null;
      try {
        // Channels and fields read before an error are merged in the finally block, then the
        // exception is rethrown.
        parsedMessage = RpcTv$GetAllChannelsResult.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RpcTv$GetAllChannelsResult) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$GetAllChannelsResult getDefaultInstanceForType() {
      return RpcTv$GetAllChannelsResult.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$GetAllChannelsResult other) {
      if (other == RpcTv$GetAllChannelsResult.DEFAULT_INSTANCE) return this;
      // An empty builder list adopts the other list and marks it as not owned; otherwise the list
      // is copied if it is not owned and then appended to. Example: a builder with channels A, B
      // merged with C yields A, B, C.
      if (!RpcTv$GetAllChannelsResult.getChannels(other).isEmpty()) {
        if (channels.isEmpty()) {
          channels = RpcTv$GetAllChannelsResult.getChannels(other);
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          if (!((bitField0 & 0x00000001) == 0x00000001)) {
            channels = new ArrayList<Model.ChannelTO>(channels);
            bitField0 |= 0x00000001;
          }
          channels.addAll(RpcTv$GetAllChannelsResult.getChannels(other));
        }
      }
      if (other.hasChannelsHash()) {
        ByteString value = other.getChannelsHash();
        // A null value fails with NullPointerException before the builder changes.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        channelsHash = value;
      }
      // The flag is copied, and its bit 0x4 set, only when the other message has it.
      if (other.hasChannelsUnchanged()) {
        boolean value = other.getChannelsUnchanged();
        bitField0 |= 0x00000004;
        channelsUnchanged = value;
      }
      return this;
    }

    /**
     * Checks every channel without caching, mirroring the message.
     */
    @Override
    public final boolean isInitialized() {
      for (int i = 0; i < channels.size(); i++) {
        if (!channels.get(i).isInitialized()) {
          return false;
        }
      }
      return true;
    }
  }

}
