/*
 * Defines a protobuf-lite message carrying three optional length-delimited fields (device name,
 * Android version and GCM id) and the builder that creates it. Parsing goes through PARSER into
 * the stream constructor, which records each field it meets as a presence bit in bitField0_.
 * Serialization writes only the fields whose bit is set. Field values are held as Object so that a
 * String given to the builder can later be swapped for its cached UTF-8 ByteString. The size and
 * isInitialized results are memoized on the message, which relies on its fields staying unchanged
 * after buildPartial returns it.
 */
package de.greenrobot.tvguide.transfer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class UserModel {

  public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {

  }

  public static final class DeviceInfoTO extends GeneratedMessageLite implements DeviceInfoOrBuilder {

    private DeviceInfoTO(GeneratedMessageLite.Builder builder, byte unused) {
      this(builder);
    }

    private DeviceInfoTO(GeneratedMessageLite.Builder builder) {
      super(builder);
    }

    private DeviceInfoTO() {
    }

    /**
     * Shared empty instance with all three fields set to "" and no presence bits.
     * Builder.mergeFrom compares against it by identity to skip merging.
     */
    private static final DeviceInfoTO defaultInstance;

    public static DeviceInfoTO getDefaultInstance() {
      return defaultInstance;
    }

    public DeviceInfoTO getDefaultInstanceForType() {
      return defaultInstance;
    }

    static {
      defaultInstance = new DeviceInfoTO();
      defaultInstance.initFields();
    }

    // Reads tagged fields until the end of the input or an unknown group end
    private DeviceInfoTO(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Fields start as "" so that any field missing from the input reads as empty rather than
      // null.
      this.initFields();
      boolean done = false;
      while (!done) {
        int tag = 0;
        try {
          tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // A tag is the field number shifted left by three plus the wire type, so field 1 with
            // length-delimited type 2 gives 1*8+2=10; 18 and 26 are fields 2 and 3 the same way.
            case 10:
              bitField0_ |= 0x00000001;
              deviceName_ = input.readBytes();
              break;
            case 18:
              bitField0_ |= 0x00000002;
              androidVersion_ = input.readBytes();
              break;
            case 26:
              bitField0_ |= 0x00000004;
              gcmId_ = input.readBytes();
              break;
            default: {
              // Unknown fields are skipped and not kept; skipField returns false on an end-group
              // tag, which also stops reading.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // Attaching the partly filled message lets Builder.mergeFrom keep the fields that were
          // read before the failure.
          ex.setUnfinishedMessage(this);
          throw ex;
        } catch (IOException ex) {
          // Plain I/O errors are rethrown as protocol errors so callers handle a single exception
          // type and still get the partial message.
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage());
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        } catch (Throwable t) {
          throw t;
        }
      }
    }

    /**
     * parsePartialFrom does no initialization check; the stream constructor does all the work.
     */
    public static Parser<DeviceInfoTO> PARSER = new AbstractParser<DeviceInfoTO>() {

      @Override
      public final DeviceInfoTO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new DeviceInfoTO(input, extensionRegistry);
      }
    };

    @Override
    public Parser<DeviceInfoTO> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 is deviceName, 0x2 is androidVersion and 0x4 is gcmId.
     */
    private int bitField0_;

    /**
     * Holds either a String or a ByteString; the getter below swaps a String for its bytes on
     * first use.
     */
    private Object deviceName_;

    public final boolean hasDeviceName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * The UTF-8 encoding is stored back into the field, so later calls and the size and write
     * passes reuse the same ByteString instead of encoding again.
     */
    private ByteString getDeviceNameBytes() {
      Object ref = deviceName_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        deviceName_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    private Object androidVersion_;

    public final boolean hasAndroidVersion() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private ByteString getAndroidVersionBytes() {
      Object ref = androidVersion_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        androidVersion_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    private Object gcmId_;

    public final boolean hasGcmId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private ByteString getGcmIdBytes() {
      Object ref = gcmId_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String) ref);
        gcmId_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      deviceName_ = "";
      androidVersion_ = "";
      gcmId_ = "";
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // No field is required, so the check always settles on true.
      memoizedIsInitialized = 1;

      return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first caches it and also converts any String fields to ByteString
      // before the writes below.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getDeviceNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAndroidVersionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getGcmIdBytes());
      }
    }

    /**
     * -1 means not yet computed; the cached value stays correct only while the fields do not
     * change.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeBytesSize counts the tag, the length varint and the bytes, so a device name "abc"
      // adds 1+1+3=5.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeBytesSize(1, getDeviceNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeBytesSize(2, getAndroidVersionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeBytesSize(3, getGcmIdBytes());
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

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder(DeviceInfoTO prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfoTO, Builder> implements DeviceInfoOrBuilder {

      private Builder() {
        super();
      }

      /**
       * Uses the same bit layout as the message's bitField0_.
       */
      public int bitField;

      private Object deviceName = "";

      /**
       * Copies only fields the other message has set; fields absent there leave this builder's
       * values and bits untouched.
       */
      public final Builder mergeFrom(DeviceInfoTO other) {
        if (other == DeviceInfoTO.getDefaultInstance()) return this;
        if (other.hasDeviceName()) {
          bitField |= 0x00000001;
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

      // Merges whatever was parsed, even when parsing fails part way
      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        DeviceInfoTO parsedMessage = null;
        try {
          parsedMessage = DeviceInfoTO.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The finally block merges the partial message before the exception propagates, so the
          // builder keeps whatever was parsed.
          parsedMessage = (DeviceInfoTO) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public final DeviceInfoTO getDefaultInstanceForType() {
        return DeviceInfoTO.getDefaultInstance();
      }

      /**
       * All three values are always copied, but presence bits carry over only for fields that were
       * set, so unset fields hold "" and are left out when written.
       */
      public final DeviceInfoTO buildPartial() {
        DeviceInfoTO result = new DeviceInfoTO(this, (byte) 0);
        int from_bitField0_ = bitField;
        int to_bitField0_ = 0;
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
      public final Builder clone() {
        return buildCopy();
      }

      /**
       * Takes a snapshot through buildPartial and merges it into a fresh builder; only fields with
       * presence bits are carried into the copy.
       */
      private Builder buildCopy() {
        return newBuilder().mergeFrom(buildPartial());
      }

      /**
       * isInitialized is always true for this message, so the exception path is never taken.
       */
      public final DeviceInfoTO build() {
        DeviceInfoTO result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Rejects null so that a set bit always goes with a real value.
       */
      public final Builder setDeviceName(String string) {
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
