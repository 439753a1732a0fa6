/*
 * Defines a protobuf lite message and its Builder and ResultCode enum. It carries a required
 * result code (field 1) and a required result count (field 2). The optional fields are a 32-bit
 * value at field 4, and at fields 16 to 20 a 64-bit value, a 32-bit application error code and
 * three error strings. Presence of the eight fields is tracked in bitField0_, and every read,
 * write, merge and copy tests the matching bit. Each string is held as an Object that switches
 * between String and ByteString: getters decode the bytes and keep the String when it is valid
 * UTF-8, and getSerializedSize and writeTo encode a String and keep the bytes.
 */
package de.greenrobot.rpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Rpc$Response extends GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final Rpc$Response DEFAULT_INSTANCE = new Rpc$Response();
   public static Parser<Rpc$Response> PARSER = new AbstractParser<Rpc$Response>() {
      @Override
      public Rpc$Response parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Rpc$Response(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: 1 is resultCode_, 2 numberOfResults_, 4 gzippedBytes_, 8 errorTimestampGmt_,
    * 16 errorCodeApplication_, 32 errorMessage_, 64 errorMessageUser_ and 128 errorClass_.
    */
   private int bitField0_;
   // the string fields hold either a String or the raw bytes as read from the wire
   private Object errorClass_;
   private int errorCodeApplication_;
   private Object errorMessageUser_;
   private Object errorMessage_;
   private long errorTimestampGmt_;
   private int gzippedBytes_;
   /**
    * Cached isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached size, -1 until getSerializedSize first runs. It is never cleared, so the fields must
    * stay fixed once the size has been taken.
    */
   private int memoizedSerializedSize = -1;
   private int numberOfResults_;
   private ResultCode resultCode_;

   static {
      // The no-arg constructor sets nothing, so the default instance needs initFields to get a
      // non-null enum and empty strings.
      DEFAULT_INSTANCE.initFields();
   }

   public Rpc$Response() {
   }

   public Rpc$Response(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Tags are (field << 3) | wire type. 8, 16 and 32 are varints for fields 1, 2 and 4, and 128
    * and 136 are varints for fields 16 and 17. 146, 154 and 162 are length-delimited fields 18, 19
    * and 20. Any other tag goes to parseUnknownField, which also decides when the loop ends.
    */
   public Rpc$Response(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.initFields();

      try {
         boolean done = false;
         while (!done) {
            int tag = input.readTag();
            if (tag == 0) {
               done = true;
            } else if (tag == 8) {
               // enum numbers this version does not know are skipped
               ResultCode code = ResultCode.forNumber(input.readEnum());
               // A number outside ResultCode, such as 5, gives null and is dropped. hasResultCode
               // stays false, so the message fails isInitialized.
               if (code != null) {
                  this.bitField0_ |= 1;
                  this.resultCode_ = code;
               }
            } else if (tag == 16) {
               this.bitField0_ |= 2;
               this.numberOfResults_ = input.readInt32();
            } else if (tag == 32) {
               this.bitField0_ |= 4;
               this.gzippedBytes_ = input.readInt32();
            } else if (tag == 128) {
               this.bitField0_ |= 8;
               this.errorTimestampGmt_ = input.readInt64();
            } else if (tag == 136) {
               this.bitField0_ |= 16;
               this.errorCodeApplication_ = input.readInt32();
            } else if (tag == 146) {
               this.bitField0_ |= 32;
               // The three strings are kept as undecoded bytes; decoding waits until a getter is
               // called.
               this.errorMessage_ = input.readBytes();
            } else if (tag == 154) {
               this.bitField0_ |= 64;
               this.errorMessageUser_ = input.readBytes();
            } else if (tag == 162) {
               this.bitField0_ |= 128;
               this.errorClass_ = input.readBytes();
            } else if (!this.parseUnknownField(input, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the fields read so far so that Builder.mergeFrom can merge them before
         // rethrowing.
         e.setUnfinishedMessage(this);
         throw e;
      } catch (IOException e) {
         InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
         wrapped.setUnfinishedMessage(this);
         throw wrapped;
      } finally {
         this.makeExtensionsImmutable();
      }
   }

   /**
    * Resets every value to its default but leaves bitField0_ untouched, so it clears values, not
    * presence. The result code starts at UNKOWN_RESULT_CODE (-1), not at SUCCESS.
    */
   public final void initFields() {
      this.resultCode_ = ResultCode.UNKOWN_RESULT_CODE;
      this.numberOfResults_ = 0;
      this.gzippedBytes_ = 0;
      this.errorTimestampGmt_ = 0L;
      this.errorCodeApplication_ = 0;
      this.errorMessage_ = "";
      this.errorMessageUser_ = "";
      this.errorClass_ = "";
   }

   @Override
   public Rpc$Response getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public String getErrorClass() {
      // Bytes are decoded on every call until they prove to be valid UTF-8; then the String
      // replaces them and later calls return it directly. Invalid bytes stay stored, so
      // serialization still writes the original bytes, while the returned text has malformed
      // sequences replaced.
      Object value = this.errorClass_;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.errorClass_ = text;
         }

         return text;
      }
   }

   public int getErrorCodeApplication() {
      return this.errorCodeApplication_;
   }

   public String getErrorMessage() {
      // Same lazy decoding and caching as getErrorClass.
      Object value = this.errorMessage_;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.errorMessage_ = text;
         }

         return text;
      }
   }

   public String getErrorMessageUser() {
      // Same lazy decoding and caching as getErrorClass.
      Object value = this.errorMessageUser_;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.errorMessageUser_ = text;
         }

         return text;
      }
   }

   public long getErrorTimestampGmt() {
      return this.errorTimestampGmt_;
   }

   public int getGzippedBytes() {
      return this.gzippedBytes_;
   }

   public int getNumberOfResults() {
      return this.numberOfResults_;
   }

   @Override
   public Parser<Rpc$Response> getParserForType() {
      return PARSER;
   }

   public ResultCode getResultCode() {
      return this.resultCode_;
   }

   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if (cached != -1) {
         return cached;
      } else {
         int size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // Worked size: UNKOWN_RESULT_CODE is -1, which as a varint takes 10 bytes, so this
            // field then costs 11 bytes. SUCCESS (0) costs only 2.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.resultCode_.getNumber());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.numberOfResults_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(4, this.gzippedBytes_);
         }

         if ((this.bitField0_ & 8) == 8) {
            // Field numbers from 16 up need a 2-byte tag. A timestamp of 1 therefore costs 3 bytes
            // here, against 2 for the same value at field 4.
            size += CodedOutputStream.computeInt64Size(16, this.errorTimestampGmt_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(17, this.errorCodeApplication_);
         }

         if ((this.bitField0_ & 32) == 32) {
            Object value = this.errorMessage_;
            ByteString bytes;
            // A String is encoded once and the ByteString is kept, so writeTo reuses the same
            // bytes and the counted length matches what is written.
            if (value instanceof String) {
               bytes = ByteString.copyFromUtf8((String)value);
               this.errorMessage_ = bytes;
            } else {
               bytes = (ByteString)value;
            }

            size += CodedOutputStream.computeBytesSize(18, bytes);
         }

         if ((this.bitField0_ & 64) == 64) {
            Object value = this.errorMessageUser_;
            ByteString bytes;
            if (value instanceof String) {
               bytes = ByteString.copyFromUtf8((String)value);
               this.errorMessageUser_ = bytes;
            } else {
               bytes = (ByteString)value;
            }

            size += CodedOutputStream.computeBytesSize(19, bytes);
         }

         if ((this.bitField0_ & 128) == 128) {
            Object value = this.errorClass_;
            ByteString bytes;
            if (value instanceof String) {
               bytes = ByteString.copyFromUtf8((String)value);
               this.errorClass_ = bytes;
            } else {
               bytes = (ByteString)value;
            }

            size += CodedOutputStream.computeBytesSize(20, bytes);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public boolean hasErrorClass() {
      return (this.bitField0_ & 128) == 128;
   }

   public boolean hasErrorCodeApplication() {
      return (this.bitField0_ & 16) == 16;
   }

   public boolean hasErrorMessage() {
      return (this.bitField0_ & 32) == 32;
   }

   public boolean hasErrorMessageUser() {
      return (this.bitField0_ & 64) == 64;
   }

   public boolean hasErrorTimestampGmt() {
      return (this.bitField0_ & 8) == 8;
   }

   public boolean hasGzippedBytes() {
      return (this.bitField0_ & 4) == 4;
   }

   public boolean hasNumberOfResults() {
      return (this.bitField0_ & 2) == 2;
   }

   public boolean hasResultCode() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public final boolean isInitialized() {
      byte cached = this.memoizedIsInitialized;
      if (cached != -1) {
         return cached == 1;
      } else if ((this.bitField0_ & 1) != 1) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if ((this.bitField0_ & 2) != 2) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Rpc$Response.Builder newBuilderForType() {
      return new Rpc$Response.Builder();
   }

   @Override
   public Rpc$Response.Builder toBuilder() {
      Rpc$Response.Builder builder = new Rpc$Response.Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream stream) throws IOException {
      // Run first to fill the size cache and the String-to-bytes conversions; the returned value
      // is not used.
      this.getSerializedSize();
      // Fields are written in field-number order, and each only when its bit is set.
      if ((this.bitField0_ & 1) == 1) {
         stream.writeEnum(1, this.resultCode_.getNumber());
      }

      if ((this.bitField0_ & 2) == 2) {
         stream.writeInt32(2, this.numberOfResults_);
      }

      if ((this.bitField0_ & 4) == 4) {
         stream.writeInt32(4, this.gzippedBytes_);
      }

      if ((this.bitField0_ & 8) == 8) {
         stream.writeInt64(16, this.errorTimestampGmt_);
      }

      if ((this.bitField0_ & 16) == 16) {
         stream.writeInt32(17, this.errorCodeApplication_);
      }

      if ((this.bitField0_ & 32) == 32) {
         // Reuses bytes cached by getSerializedSize, or encodes and caches them itself if the
         // String is still held.
         Object value = this.errorMessage_;
         ByteString bytes;
         if (value instanceof String) {
            bytes = ByteString.copyFromUtf8((String)value);
            this.errorMessage_ = bytes;
         } else {
            bytes = (ByteString)value;
         }

         stream.writeBytes(18, bytes);
      }

      if ((this.bitField0_ & 64) == 64) {
         Object value = this.errorMessageUser_;
         ByteString bytes;
         if (value instanceof String) {
            bytes = ByteString.copyFromUtf8((String)value);
            this.errorMessageUser_ = bytes;
         } else {
            bytes = (ByteString)value;
         }

         stream.writeBytes(19, bytes);
      }

      if ((this.bitField0_ & 128) == 128) {
         Object value = this.errorClass_;
         ByteString bytes;
         if (value instanceof String) {
            bytes = ByteString.copyFromUtf8((String)value);
            this.errorClass_ = bytes;
         } else {
            bytes = (ByteString)value;
         }

         stream.writeBytes(20, bytes);
      }

   }

   /**
    * Mutable counterpart with the same eight values and bits as public fields. resultCode_ starts
    * at UNKOWN_RESULT_CODE and the strings start empty, so buildPartial never copies nulls from a
    * fresh builder.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<Rpc$Response, Rpc$Response.Builder> implements MessageLiteOrBuilder {
      public int bitField0_;
      public Object errorClass_ = "";
      public int errorCodeApplication_;
      public Object errorMessageUser_ = "";
      public Object errorMessage_ = "";
      public long errorTimestampGmt_;
      public int gzippedBytes_;
      public int numberOfResults_;
      public ResultCode resultCode_ = ResultCode.UNKOWN_RESULT_CODE;

      @Override
      public Rpc$Response build() {
         Rpc$Response response = this.buildPartial();
         // Fails with the library's UninitializedMessageException unless both the result code and
         // the result count were set.
         if (response.isInitialized()) {
            return response;
         } else {
            throw newUninitializedMessageException(response);
         }
      }

      @Override
      public Rpc$Response.Builder clone() {
         Rpc$Response.Builder builder = new Rpc$Response.Builder();
         // Goes through buildPartial and mergeFrom, so the values and presence bits carry over
         // into a separate builder.
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      @Override
      public Rpc$Response getDefaultInstanceForType() {
         return Rpc$Response.DEFAULT_INSTANCE;
      }

      @Override
      public final boolean isInitialized() {
         return (this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2;
      }

      @Override
      public Rpc$Response.Builder mergeFrom(Rpc$Response other) {
         // The default instance is skipped by identity. Otherwise each field present in other
         // overwrites this builder's value and sets its bit.
         if (other == Rpc$Response.DEFAULT_INSTANCE) {
            return this;
         } else {
            if (other.hasResultCode()) {
               ResultCode code = other.getResultCode();
               if (code == null) {
                  throw new NullPointerException();
               }
               this.bitField0_ |= 1;
               this.resultCode_ = code;
            }

            if (other.hasNumberOfResults()) {
               this.bitField0_ |= 2;
               this.numberOfResults_ = other.getNumberOfResults();
            }

            if (other.hasGzippedBytes()) {
               this.bitField0_ |= 4;
               this.gzippedBytes_ = other.getGzippedBytes();
            }

            if (other.hasErrorTimestampGmt()) {
               this.bitField0_ |= 8;
               this.errorTimestampGmt_ = other.getErrorTimestampGmt();
            }

            if (other.hasErrorCodeApplication()) {
               this.bitField0_ |= 16;
               this.errorCodeApplication_ = other.getErrorCodeApplication();
            }

            if (other.hasErrorMessage()) {
               this.bitField0_ |= 32;
               // String fields are copied as the raw Object, in whichever String or ByteString
               // form other holds at that moment.
               this.errorMessage_ = other.errorMessage_;
            }

            if (other.hasErrorMessageUser()) {
               this.bitField0_ |= 64;
               this.errorMessageUser_ = other.errorMessageUser_;
            }

            if (other.hasErrorClass()) {
               this.bitField0_ |= 128;
               this.errorClass_ = other.errorClass_;
            }

            return this;
         }
      }

      @Override
      public Rpc$Response.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Rpc$Response parsed = null;

         try {
            // The finally block below merges the parsed message on success, or the partial one on
            // failure, before the exception is rethrown.
            parsed = Rpc$Response.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (Rpc$Response) e.getUnfinishedMessage();
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }

         }

         return this;
      }

      @Override
      public Rpc$Response buildPartial() {
         // All eight values are copied whatever their bits. Only the bits set in the builder carry
         // over, so an unset field stays absent even if its value was assigned directly.
         Rpc$Response response = new Rpc$Response(this);
         int fromBits = this.bitField0_;
         int toBits = 0;
         if ((fromBits & 1) == 1) {
            toBits |= 1;
         }

         response.resultCode_ = this.resultCode_;
         if ((fromBits & 2) == 2) {
            toBits |= 2;
         }

         response.numberOfResults_ = this.numberOfResults_;
         if ((fromBits & 4) == 4) {
            toBits |= 4;
         }

         response.gzippedBytes_ = this.gzippedBytes_;
         if ((fromBits & 8) == 8) {
            toBits |= 8;
         }

         response.errorTimestampGmt_ = this.errorTimestampGmt_;
         if ((fromBits & 16) == 16) {
            toBits |= 16;
         }

         response.errorCodeApplication_ = this.errorCodeApplication_;
         if ((fromBits & 32) == 32) {
            toBits |= 32;
         }

         response.errorMessage_ = this.errorMessage_;
         if ((fromBits & 64) == 64) {
            toBits |= 64;
         }

         response.errorMessageUser_ = this.errorMessageUser_;
         if ((fromBits & 128) == 128) {
            toBits |= 128;
         }

         response.errorClass_ = this.errorClass_;
         response.bitField0_ = toBits;
         return response;
      }
   }

   /**
    * Wire numbers run from -1 to 4 and then jump to 15.
    */
   public static enum ResultCode implements Internal.EnumLite {
      UNKOWN_RESULT_CODE(-1),
      SUCCESS(0),
      FAILURE(1),
      INVALID_ACTION(2),
      INVALID_PARAMS(3),
      INVALID_AUTHENTICATION_TOKEN(4),
      APPLICATION_ERROR(15);

      private final int value;

      private ResultCode(int value) {
         this.value = value;
      }

      /**
       * Nested checks map each listed number to its constant and return null for anything else,
       * such as 5 or 14. getNumber is the inverse for the listed numbers.
       */
      public static ResultCode forNumber(int number) {
         if (number != -1) {
            if (number != 0) {
               if (number != 1) {
                  if (number != 2) {
                     if (number != 3) {
                        if (number != 4) {
                           if (number != 15) {
                              return null;
                           } else {
                              return APPLICATION_ERROR;
                           }
                        } else {
                           return INVALID_AUTHENTICATION_TOKEN;
                        }
                     } else {
                        return INVALID_PARAMS;
                     }
                  } else {
                     return INVALID_ACTION;
                  }
               } else {
                  return FAILURE;
               }
            } else {
               return SUCCESS;
            }
         } else {
            return UNKOWN_RESULT_CODE;
         }
      }

      public final int getNumber() {
         return this.value;
      }
   }
}
