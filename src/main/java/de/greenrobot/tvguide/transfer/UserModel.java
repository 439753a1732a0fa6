package de.greenrobot.tvguide.transfer;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.j;
import com.google.protobuf.k;
import com.google.protobuf.l;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class UserModel {

  public interface DeviceInfoOrBuilder extends k {

  }

  public static final class DeviceInfoTO extends GeneratedMessageLite implements DeviceInfoOrBuilder {

    private DeviceInfoTO(GeneratedMessageLite.a builder, byte unused) {
      this(builder);
    }

    private DeviceInfoTO(GeneratedMessageLite.a builder) {
      super((byte) 0);
    }

    private DeviceInfoTO() {
    }

    private static final DeviceInfoTO defaultInstance;

    public static DeviceInfoTO getDefaultInstance() {
      return defaultInstance;
    }

    static {
      defaultInstance = new DeviceInfoTO();
      defaultInstance.initFields();
    }

    // Reads tagged fields until the end of the input or an unknown group end
    private DeviceInfoTO(d input, e extensionRegistry) throws InvalidProtocolBufferException {
      this.initFields();
      boolean done = false;
      while (!done) {
        int tag = 0;
        try {
          tag = input.a();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              // Wire tag 10 is field 1 with length-delimited type ((1 << 3) | 2); 18 and 26 follow
              // the same rule for fields 2 and 3.
              bitField0_ |= 0x00000001;
              deviceName_ = input.e();
              break;
            case 18:
              bitField0_ |= 0x00000002;
              androidVersion_ = input.e();
              break;
            case 26:
              bitField0_ |= 0x00000004;
              gcmId_ = input.e();
              break;
            default: {
              // An unrecognised tag is skipped; parsing stops only when the skip call returns
              // false.
              if (!input.b(tag)) {
                done = true;
              }
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // The partly filled message travels with the exception so a builder can still merge the
          // fields read before the failure.
          ex.unfinishedMessage = this;
          throw ex;
        } catch (IOException ex) {
          // Plain I/O errors are rethrown as a protocol exception carrying the partial message, so
          // callers see one exception type.
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage());
          wrapped.unfinishedMessage = this;
          throw wrapped;
        } catch (Throwable t) {
          throw t;
        }
      }
    }

    public static l<DeviceInfoTO> parser = new b() {

      @Override
      public final Object a(d input, e extensionRegistry) throws InvalidProtocolBufferException {
        return new DeviceInfoTO(input, extensionRegistry);
      }
    };

    private int bitField0_;

    private Object deviceName_;

    public final boolean hasDeviceName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * The String is replaced by its encoded bytes on first use, so later size and write calls
     * reuse the same bytes instead of re-encoding.
     */
    private c getDeviceNameBytes() {
      Object ref = deviceName_;
      if (ref instanceof String) {
        c bytes = c.a((String) ref);
        deviceName_ = bytes;
        return bytes;
      } else {
        return (c) ref;
      }
    }

    private Object androidVersion_;

    public final boolean hasAndroidVersion() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private c getAndroidVersionBytes() {
      Object ref = androidVersion_;
      if (ref instanceof String) {
        c bytes = c.a((String) ref);
        androidVersion_ = bytes;
        return bytes;
      } else {
        return (c) ref;
      }
    }

    private Object gcmId_;

    public final boolean hasGcmId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private c getGcmIdBytes() {
      Object ref = gcmId_;
      if (ref instanceof String) {
        c bytes = c.a((String) ref);
        gcmId_ = bytes;
        return bytes;
      } else {
        return (c) ref;
      }
    }

    /**
     * Every string field starts as "", so an unset field reads as empty rather than null; the
     * has-methods tell empty apart from unset.
     */
    private void initFields() {
      deviceName_ = "";
      androidVersion_ = "";
      gcmId_ = "";
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean d() {
      // -1 means not yet computed; there are no required fields, so the answer is always true once
      // cached.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      memoizedIsInitialized = 1;

      return true;
    }

    @Override
    public final void a(CodedOutputStream output) throws IOException {
      // Computing the size first fills the size cache and converts the string fields to bytes
      // before any write.
      b();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, getDeviceNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, getAndroidVersionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.a(3, getGcmIdBytes());
      }
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int b() {
      // The size is cached after the first call and never recomputed, so the fields must not
      // change once it has been read.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.b(1, getDeviceNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.b(2, getAndroidVersionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.b(3, getGcmIdBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    public final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static Builder newBuilder(DeviceInfoTO prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.a implements DeviceInfoOrBuilder {

      private Builder() {
        super();
      }

      public int bitField;

      private Object deviceName = "";

      public final Builder mergeFrom(DeviceInfoTO other) {
        // Merging the shared default instance is a no-op, since it has no set fields.
        if (other == DeviceInfoTO.getDefaultInstance()) return this;
        if (other.hasDeviceName()) {
          bitField |= 0x00000001;
          // The value is copied as stored, either a String or its byte form, without conversion.
          deviceName = other.deviceName_;
        }
        if (other.hasAndroidVersion()) {
          bitField |= 0x00000002;
          androidVersion = other.androidVersion_;
        }
        if (other.hasGcmId()) {
          bitField |= 0x00000004;
          gcmId = other.gcmId_;
        }
        return this;
      }

      @Override
      public final com.google.protobuf.a.a_2 a(d input, e extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFrom(input, extensionRegistry);
      }

      // Merges whatever was parsed, even when parsing fails part way
      private Builder mergeFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
        // The finally block merges any partial message before the exception leaves, so fields
        // parsed before a failure still reach this builder.
        DeviceInfoTO parsedMessage = null;
        try {
          parsedMessage = DeviceInfoTO.parser.a(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DeviceInfoTO) e.unfinishedMessage;
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final boolean d() {
        return true;
      }

      public final DeviceInfoTO buildPartial() {
        DeviceInfoTO result = new DeviceInfoTO(this, (byte) 0);
        int from_bitField0_ = bitField;
        int to_bitField0_ = 0;
        // The value is copied even when its bit is unset; only the bit decides whether it is
        // written or reported as present.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.deviceName_ = deviceName;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.androidVersion_ = androidVersion;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gcmId_ = gcmId;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public final com.google.protobuf.a.a_2 a() {
        return buildCopy();
      }

      @Override
      public final GeneratedMessageLite.a b() {
        return buildCopy();
      }

      @Override
      public final j c() {
        return buildPartial();
      }

      @Override
      public final Builder clone() {
        return buildCopy();
      }

      private Builder buildCopy() {
        // The copy goes through buildPartial, so only fields whose bits are set carry over into
        // the new builder.
        return newBuilder().mergeFrom(buildPartial());
      }

      public final DeviceInfoTO build() {
        DeviceInfoTO result = buildPartial();
        // The check always passes here, so this build never throws in practice.
        if (!result.d()) {
          throw new UninitializedMessageException();
        }
        return result;
      }

      public final Builder setDeviceName(String string) {
        // Null is refused so that serialisation never meets a null value.
        if (string == null) {
          throw new NullPointerException();
        }
        bitField |= 0x00000001;
        deviceName = string;
        return this;
      }

      public Object androidVersion = "";

      private Object gcmId = "";

    }

  }

}
