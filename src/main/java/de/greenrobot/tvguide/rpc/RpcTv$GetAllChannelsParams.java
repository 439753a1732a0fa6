/*
 * Holds a request with a single optional bytes field, channelsHash (field 1), as a protobuf lite
 * message. PARSER reads it through the parsing constructor and writeTo writes it back. Builder
 * collects the value, and buildPartial copies it into the message. Presence is tracked apart from
 * the value, so an unset hash and a set empty hash can be told apart. No field is required.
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

import app.model.ProgramInfo;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class RpcTv$GetAllChannelsParams extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  public static Parser<RpcTv$GetAllChannelsParams> PARSER =
      new AbstractParser<RpcTv$GetAllChannelsParams>() {
        @Override
        public RpcTv$GetAllChannelsParams parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetAllChannelsParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetAllChannelsParams DEFAULT_INSTANCE = new RpcTv$GetAllChannelsParams();

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * ByteString is immutable, so the same value can be shared between builder and message.
   */
  private ByteString channelsHash_;
  /**
   * Bit 0x1 marks channelsHash as present, even when its value is empty.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.channelsHash_ = ByteString.EMPTY;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetAllChannelsParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  /**
   * Static setter used by Builder.buildPartial; it must run before the size is cached.
   */
  public static ByteString setChannelsHash(RpcTv$GetAllChannelsParams params, ByteString channelsHash_) {
    params.channelsHash_ = channelsHash_;
    return channelsHash_;
  }

  public static int setBitField0(RpcTv$GetAllChannelsParams params, int bitField0_) {
    params.bitField0_ = bitField0_;
    return bitField0_;
  }

  public ByteString getChannelsHash() {
    return channelsHash_;
  }

  public boolean hasChannelsHash() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public Parser<RpcTv$GetAllChannelsParams> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$GetAllChannelsParams getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * A present hash costs one tag byte, a varint length and the bytes themselves. Example: a
   * 16-byte value gives 1 + 1 + 16 = 18; an absent hash gives 0.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBytesSize(1, channelsHash_);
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

  @Override
  public RpcTv$GetAllChannelsParams.Builder newBuilderForType() {
    return new RpcTv$GetAllChannelsParams.Builder();
  }

  @Override
  public RpcTv$GetAllChannelsParams.Builder toBuilder() {
    RpcTv$GetAllChannelsParams.Builder builder =
        new RpcTv$GetAllChannelsParams.Builder();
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
    // Fills the size cache before anything is written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, channelsHash_);
    }
  }

  public RpcTv$GetAllChannelsParams() { }

  public RpcTv$GetAllChannelsParams(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    // A hash absent from the input reads as the empty ByteString, with its bit clear.
    channelsHash_ = ByteString.EMPTY;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is field 1 with wire type 2; if the field repeats, the last occurrence wins.
          case 10: {
            bitField0_ |= 0x00000001;
            channelsHash_ = input.readBytes();
            break;
          }
          default: {
            // Unknown fields are skipped; false here means an end-group tag and stops reading.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message goes out with the exception so that a builder can merge it.
      e.setUnfinishedMessage(this);
      throw e;
    } catch (IOException e) {
      InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
          e.getMessage());
      exception.setUnfinishedMessage(this);
      throw exception;
    } finally {
      makeExtensionsImmutable();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$GetAllChannelsParams, RpcTv$GetAllChannelsParams.Builder>
      implements MessageLiteOrBuilder {
    public int bitField0;
    public ByteString channelsHash = ByteString.EMPTY;

    @Override
    public RpcTv$GetAllChannelsParams build() {
      RpcTv$GetAllChannelsParams result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RpcTv$GetAllChannelsParams buildPartial() {
      // The value is copied regardless of its bit; only bit 0x1 makes it present in the result.
      RpcTv$GetAllChannelsParams result = new RpcTv$GetAllChannelsParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetAllChannelsParams.setChannelsHash(result, channelsHash);
      RpcTv$GetAllChannelsParams.setBitField0(result, to_bitField0);
      return result;
    }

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
      // Data read before a parse error is merged in the finally block before the exception is
      // rethrown.
      RpcTv$GetAllChannelsParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$GetAllChannelsParams.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RpcTv$GetAllChannelsParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$GetAllChannelsParams getDefaultInstanceForType() {
      return RpcTv$GetAllChannelsParams.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$GetAllChannelsParams other) {
      // The shared default instance has nothing set, so it is skipped by identity.
      if (other == RpcTv$GetAllChannelsParams.DEFAULT_INSTANCE) return this;
      if (other.hasChannelsHash()) {
        ByteString value = other.getChannelsHash();
        // A null value fails here with NullPointerException before the builder changes.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        channelsHash = value;
      }
      return this;
    }

    /**
     * Always true, matching the message, which has no required field.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }
  }

}
