package de.greenrobot.tvguide.rpc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import app.model.ProgramInfo;

import f.e.f.c_2;
import f.e.f.d_2;
import f.e.f.e_2;
import f.e.f.m_2;
import f.e.f.n_2;
import f.e.f.o_2;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Request with one optional bytes-type field, channelsHash (field 1), with presence bit 0x1. No
 * field is required.
 */
public final class RpcTv$GetAllChannelsParams extends GeneratedMessageLite implements n_2 {
  private static final long serialVersionUID = 0L;
  public static o_2<RpcTv$GetAllChannelsParams> parser =
      new f.e.f.b() {
        @Override
        public Object a(d_2 input, e_2 extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RpcTv$GetAllChannelsParams(input, extensionRegistry, null);
        }
      };

  public static final RpcTv$GetAllChannelsParams defaultInstance = new RpcTv$GetAllChannelsParams();

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private c_2 channelsHash_;
  private int bitField0_;

  static {
    // The parse constructor and the builder use the same default, so an absent hash reads the same
    // everywhere.
    defaultInstance.channelsHash_ = c_2.m;
  }

  // the second parameter is unused and only tells this constructor apart
  public RpcTv$GetAllChannelsParams(GeneratedMessageLite.Builder builder, ProgramInfo unused) {
    super(builder);
  }

  public static c_2 setChannelsHash(RpcTv$GetAllChannelsParams params, c_2 channelsHash_) {
    params.channelsHash_ = channelsHash_;
    return channelsHash_;
  }

  public static int setBitField0(RpcTv$GetAllChannelsParams params, int bitField0_) {
    params.bitField0_ = bitField0_;
    return bitField0_;
  }

  public c_2 getChannelsHash() {
    return channelsHash_;
  }

  public boolean hasChannelsHash() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  @Override
  public o_2<RpcTv$GetAllChannelsParams> getParserForType() {
    return parser;
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Counted and written only when bit 0x1 is set; the default value alone is never serialized.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.c(1, channelsHash_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Nothing is required, so the first call caches true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public m_2.a newBuilderForType() {
    return new RpcTv$GetAllChannelsParams.GetAllChannelsParamsBuilder();
  }

  @Override
  public m_2.a toBuilder() {
    RpcTv$GetAllChannelsParams.GetAllChannelsParamsBuilder builder =
        new RpcTv$GetAllChannelsParams.GetAllChannelsParamsBuilder();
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
      output.n(1, channelsHash_);
    }
  }

  public RpcTv$GetAllChannelsParams() { }

  public RpcTv$GetAllChannelsParams(
      d_2 input,
      e_2 extensionRegistry,
      ProgramInfo unused)
      throws InvalidProtocolBufferException {
    channelsHash_ = c_2.m;
    boolean done = false;
    try {
      while (!done) {
        int tag = input.n();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 is field 1 with wire type 2 (length-delimited). A later occurrence replaces the
          // earlier value.
          case 10: {
            bitField0_ |= 0x00000001;
            channelsHash_ = input.f();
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
      makeExtensionsImmutable();
    }
  }

  public static final class GetAllChannelsParamsBuilder extends GeneratedMessageLite.Builder
      implements n_2 {
    public int bitField0;
    public c_2 channelsHash = c_2.m;

    @Override
    public f.e.f.a.a_2 b(d_2 input,
                         e_2 extensionRegistry)
        throws IOException {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    @Override
    public m_2 build() {
      RpcTv$GetAllChannelsParams result = o();
      if (!result.isInitialized()) {
        throw new UninitializedMessageException();
      }
      return result;
    }

    @Override
    public RpcTv$GetAllChannelsParams o() {
      RpcTv$GetAllChannelsParams result = new RpcTv$GetAllChannelsParams(this, null);
      int from_bitField0 = bitField0;
      int to_bitField0 = 0;
      // One-to-one bit mapping: builder bit 0x1 is message bit 0x1.
      if (((from_bitField0 & 0x00000001) == 0x00000001)) {
        to_bitField0 |= 0x00000001;
      }
      RpcTv$GetAllChannelsParams.setChannelsHash(result, channelsHash);
      RpcTv$GetAllChannelsParams.setBitField0(result, to_bitField0);
      return result;
    }

    @Override
    public Object clone() {
      GetAllChannelsParamsBuilder builder = new GetAllChannelsParamsBuilder();
      builder.mergeFromParams(o());
      return builder;
    }

    public GetAllChannelsParamsBuilder mergeFromStream(d_2 input,
                                                       e_2 extensionRegistry)
        throws IOException {
      RpcTv$GetAllChannelsParams parsedMessage = null;
      try {
        parsedMessage = RpcTv$GetAllChannelsParams.parser.a(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Whatever was read before the failure is merged, then the exception goes on.
        parsedMessage = (RpcTv$GetAllChannelsParams) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFromParams(parsedMessage);
        }
      }
      return this;
    }

    public GetAllChannelsParamsBuilder mergeFromParams(RpcTv$GetAllChannelsParams other) {
      if (other == RpcTv$GetAllChannelsParams.defaultInstance) return this;
      if (other.hasChannelsHash()) {
        c_2 value = other.getChannelsHash();
        // Throws NullPointerException for a present but null hash. In that case the builder's bit
        // is not set.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        channelsHash = value;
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
      // No required fields, so a builder is always buildable.
      return true;
    }
  }

}
