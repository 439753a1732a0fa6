/*
 * Holds a request with one optional int64 field, tmdbId (field 1), as a protobuf lite message. A
 * static newBuilder and Builder.setTmdbId give a fluent path: set the id, then build, and the
 * message copies both the value and its presence bit. PARSER reads bytes through the parsing
 * constructor, and writeTo writes them back. No field is required.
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

public final class RpcTv$GetPersonParams extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final long serialVersionUID = 0L;
  public static Parser<RpcTv$GetPersonParams> PARSER =
      new AbstractParser<RpcTv$GetPersonParams>() {
        @Override
        public RpcTv$GetPersonParams parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetPersonParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetPersonParams DEFAULT_INSTANCE = new RpcTv$GetPersonParams();

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Defaults to 0; hasTmdbId tells an unset id from an explicit 0.
   */
  private long tmdbId_;
  /**
   * Bit 0x1 marks tmdbId as present.
   */
  private int bitField0_;

  static {
    DEFAULT_INSTANCE.tmdbId_ = 0L;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetPersonParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  /**
   * Static setter used by buildPartial; it must run before the size is cached.
   */
  public static long setTmdbId(RpcTv$GetPersonParams params, long tmdbId_) {
    params.tmdbId_ = tmdbId_;
    return tmdbId_;
  }

  public static int setBitField0(RpcTv$GetPersonParams params, int bitField0_) {
    params.bitField0_ = bitField0_;
    return bitField0_;
  }

  public long getTmdbId() {
    return tmdbId_;
  }

  public boolean hasTmdbId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public Parser<RpcTv$GetPersonParams> getParserForType() {
    return PARSER;
  }

  @Override
  public RpcTv$GetPersonParams getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Example: tmdbId 500 costs 1 tag byte plus 2 varint bytes, 3 in all. A negative id costs 1 + 10
   * = 11, and an unset id costs 0.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeInt64Size(1, tmdbId_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * There is no required field, so the first call caches true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Does the same as newBuilderForType but needs no instance.
   */
  public static RpcTv$GetPersonParams.Builder newBuilder() {
    return new RpcTv$GetPersonParams.Builder();
  }

  @Override
  public RpcTv$GetPersonParams.Builder newBuilderForType() {
    return new RpcTv$GetPersonParams.Builder();
  }

  @Override
  public RpcTv$GetPersonParams.Builder toBuilder() {
    RpcTv$GetPersonParams.Builder builder =
        new RpcTv$GetPersonParams.Builder();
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
      output.writeInt64(1, tmdbId_);
    }
  }

  public RpcTv$GetPersonParams() { }

  public RpcTv$GetPersonParams(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    tmdbId_ = 0L;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 is field 1 as a varint; if the field repeats, the last occurrence wins.
          case 8: {
            bitField0_ |= 0x00000001;
            tmdbId_ = input.readInt64();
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
      // The partly read message goes out with the exception.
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

  public static final class Builder extends GeneratedMessageLite.Builder<RpcTv$GetPersonParams, RpcTv$GetPersonParams.Builder>
      implements MessageLiteOrBuilder {
    public int bitField0;
    public long tmdbId;

    @Override
    public RpcTv$GetPersonParams build() {
      RpcTv$GetPersonParams result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RpcTv$GetPersonParams buildPartial() {
      // The value is copied regardless of its bit; only bit 0x1 makes it present in the result.
      RpcTv$GetPersonParams result = new RpcTv$GetPersonParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetPersonParams.setTmdbId(result, tmdbId);
      RpcTv$GetPersonParams.setBitField0(result, to_bitField0);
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
      RpcTv$GetPersonParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$GetPersonParams.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Data read before an error is merged in the finally block before the exception is
        // rethrown.
        parsedMessage = (RpcTv$GetPersonParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public RpcTv$GetPersonParams getDefaultInstanceForType() {
      return RpcTv$GetPersonParams.DEFAULT_INSTANCE;
    }

    @Override
    public Builder mergeFrom(RpcTv$GetPersonParams other) {
      if (other == RpcTv$GetPersonParams.DEFAULT_INSTANCE) return this;
      // Copies the id and sets its bit only when the other message has it.
      if (other.hasTmdbId()) {
        long value = other.getTmdbId();
        bitField0 |= 0x00000001;
        tmdbId = value;
      }
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Sets the value and its presence bit together and returns this builder so calls can be
     * chained. Building without it yields a message with no id present.
     */
    public Builder setTmdbId(long value) {
      bitField0 |= 0x00000001;
      tmdbId = value;
      return this;
    }
  }

}
