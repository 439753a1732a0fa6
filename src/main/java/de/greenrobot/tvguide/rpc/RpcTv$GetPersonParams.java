package de.greenrobot.tvguide.rpc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import app.model.ProgramInfo;

import f.e.f.d_2;
import f.e.f.e_2;
import f.e.f.m_2;
import f.e.f.n_2;
import f.e.f.o_2;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Request with one optional int64 field, tmdbId (field 1), with presence bit 0x1. Nothing is
 * required.
 */
public final class RpcTv$GetPersonParams extends GeneratedMessageLite implements n_2 {
  private static final long serialVersionUID = 0L;
  public static o_2<RpcTv$GetPersonParams> parser =
      new f.e.f.b() {
        @Override
        public Object a(d_2 input, e_2 extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetPersonParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetPersonParams defaultInstance = new RpcTv$GetPersonParams();

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * 0 is both the default and a legal value; only bit 0x1 tells them apart.
   */
  private long tmdbId_;
  private int bitField0_;

  static {
    defaultInstance.tmdbId_ = 0L;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetPersonParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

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
  public o_2<RpcTv$GetPersonParams> getParserForType() {
    return parser;
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Written only when bit 0x1 is set, so an unset id adds no bytes even though it reads as 0.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.g(1, tmdbId_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // No field is required, so the cached answer is always true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public m_2.a newBuilderForType() {
    return new RpcTv$GetPersonParams.GetPersonParamsBuilder();
  }

  @Override
  public m_2.a toBuilder() {
    RpcTv$GetPersonParams.GetPersonParamsBuilder builder =
        new RpcTv$GetPersonParams.GetPersonParamsBuilder();
    builder.mergeFromParams(this);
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
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.r(1, tmdbId_);
    }
  }

  public RpcTv$GetPersonParams() { }

  public RpcTv$GetPersonParams(
      d_2 input,
      e_2 extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    tmdbId_ = 0L;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.n();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 is field 1 with wire type 0 (varint). A repeated tag keeps the last value.
          case 8: {
            bitField0_ |= 0x00000001;
            tmdbId_ = input.m();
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
      // The partly read message rides along with the exception for the builder's merge.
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

  public static final class GetPersonParamsBuilder extends GeneratedMessageLite.Builder
      implements n_2 {
    public int bitField0;
    public long tmdbId;

    @Override
    public f.e.f.a.a_2 b(d_2 input,
                         e_2 extensionRegistry)
        throws IOException {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    @Override
    public m_2 build() {
      RpcTv$GetPersonParams result = o();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException();
      }
      return result;
    }

    @Override
    public RpcTv$GetPersonParams o() {
      RpcTv$GetPersonParams result = new RpcTv$GetPersonParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      // One-to-one bit mapping. tmdbId is copied regardless, and the bit alone decides
      // hasTmdbId().
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetPersonParams.setTmdbId(result, tmdbId);
      RpcTv$GetPersonParams.setBitField0(result, to_bitField0);
      return result;
    }

    @Override
    public Object clone() {
      GetPersonParamsBuilder builder = new GetPersonParamsBuilder();
      builder.mergeFromParams(o());
      return builder;
    }

    public GetPersonParamsBuilder mergeFromStream(d_2 input,
                                                  e_2 extensionRegistry)
        throws IOException {
      RpcTv$GetPersonParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$GetPersonParams.parser.a(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Whatever was read before the failure is merged into this builder, then the exception
        // propagates.
        parsedMessage = (RpcTv$GetPersonParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFromParams(parsedMessage);
        }
      }
      return this;
    }

    public GetPersonParamsBuilder mergeFromParams(RpcTv$GetPersonParams other) {
      if (other == RpcTv$GetPersonParams.defaultInstance) return this;
      // Only a present id overwrites; merging a message without one keeps this builder's value.
      if (other.hasTmdbId()) {
        long value = other.getTmdbId();
        bitField0 |= 0x00000001;
        tmdbId = value;
      }
      return this;
    }

    @Override
    public m_2.a k(d_2 input,
                   e_2 extensionRegistry)
        throws IOException {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Nothing is required, so build() succeeds in any state.
      return true;
    }
  }

}
