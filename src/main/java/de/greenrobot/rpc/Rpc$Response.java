package de.greenrobot.rpc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import f.e.f.c_2;
import f.e.f.d_2;
import f.e.f.e_2;
import f.e.f.g_2;
import f.e.f.m_2;
import f.e.f.n_2;
import f.e.f.o_2;

import java.io.IOException;

/**
 * Protocol buffer response: result code (field 1) and result count (field 2) are required; the
 * rest describe the payload size and error details.
 */
public final class Rpc$Response extends GeneratedMessageLite implements n_2 {
   public static final Rpc$Response DEFAULT_INSTANCE = new Rpc$Response();
   public static o_2<Rpc$Response> PARSER = new f.e.f.b() {
      @Override
      public Object a(d_2 input, e_2 extensionRegistry) throws InvalidProtocolBufferException {
         return new Rpc$Response(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   private int bitField0_;
   // the string fields hold either a String or the raw bytes as read from the wire
   private Object errorClass_;
   private int errorCodeApplication_;
   private Object errorMessageUser_;
   private Object errorMessage_;
   private long errorTimestampGmt_;
   private int gzippedBytes_;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   private int numberOfResults_;
   private ResultCode resultCode_;

   static {
      // The default instance gets the same field defaults the parsing constructor uses.
      DEFAULT_INSTANCE.initFields();
   }

   public Rpc$Response() {
   }

   public Rpc$Response(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   public Rpc$Response(d_2 input, e_2 extensionRegistry) throws InvalidProtocolBufferException {
      // Fields absent from the input keep these defaults.
      this.initFields();

      try {
         boolean done = false;
         while (!done) {
            int tag = input.n();
            if (tag == 0) {
               done = true;
            } else if (tag == 8) {
               // enum numbers this version does not know are skipped
               ResultCode code = ResultCode.forNumber(input.l());
               if (code != null) {
                  this.bitField0_ |= 1;
                  this.resultCode_ = code;
               }
            } else if (tag == 16) {
               this.bitField0_ |= 2;
               this.numberOfResults_ = input.l();
            } else if (tag == 32) {
               this.bitField0_ |= 4;
               this.gzippedBytes_ = input.l();
            } else if (tag == 128) {
               this.bitField0_ |= 8;
               // The timestamp is read as a 64 bit varint, unlike the other numeric fields.
               this.errorTimestampGmt_ = input.m();
            } else if (tag == 136) {
               this.bitField0_ |= 16;
               this.errorCodeApplication_ = input.l();
            } else if (tag == 146) {
               this.bitField0_ |= 32;
               this.errorMessage_ = input.f();
            } else if (tag == 154) {
               this.bitField0_ |= 64;
               this.errorMessageUser_ = input.f();
            } else if (tag == 162) {
               this.bitField0_ |= 128;
               this.errorClass_ = input.f();
            } else if (!this.parseUnknownField(input, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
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
    * One place for defaults shared by the default instance and the parsing constructor; the string
    * fields start as empty Strings.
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

   public String getErrorClass() {
      Object value = this.errorClass_;
      if (value instanceof String) {
         return (String)value;
      } else {
         // Bytes read from the wire are decoded on first access.
         c_2 bytes = (c_2)value;
         String text = bytes.o();
         // The decoded String replaces the bytes only when the check on the bytes passes;
         // otherwise the bytes stay and are decoded again on each call.
         if (bytes.g()) {
            this.errorClass_ = text;
         }

         return text;
      }
   }

   public int getErrorCodeApplication() {
      return this.errorCodeApplication_;
   }

   public String getErrorMessage() {
      Object value = this.errorMessage_;
      if (value instanceof String) {
         return (String)value;
      } else {
         c_2 bytes = (c_2)value;
         String text = bytes.o();
         if (bytes.g()) {
            this.errorMessage_ = text;
         }

         return text;
      }
   }

   public String getErrorMessageUser() {
      Object value = this.errorMessageUser_;
      if (value instanceof String) {
         return (String)value;
      } else {
         c_2 bytes = (c_2)value;
         String text = bytes.o();
         if (bytes.g()) {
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
   public o_2<Rpc$Response> getParserForType() {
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
            size = 0 + CodedOutputStream.d(1, this.resultCode_.e());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.e(2, this.numberOfResults_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.e(4, this.gzippedBytes_);
         }

         if ((this.bitField0_ & 8) == 8) {
            // The error fields use numbers 16 and up, whose tags need two varint bytes instead of
            // one.
            size += CodedOutputStream.g(16, this.errorTimestampGmt_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.e(17, this.errorCodeApplication_);
         }

         if ((this.bitField0_ & 32) == 32) {
            // Each string field is turned into bytes once and stored, so the size and write steps
            // share the same bytes.
            Object value = this.errorMessage_;
            c_2 bytes;
            if (value instanceof String) {
               bytes = c_2.b((String)value);
               this.errorMessage_ = bytes;
            } else {
               bytes = (c_2)value;
            }

            size += CodedOutputStream.c(18, bytes);
         }

         if ((this.bitField0_ & 64) == 64) {
            Object value = this.errorMessageUser_;
            c_2 bytes;
            if (value instanceof String) {
               bytes = c_2.b((String)value);
               this.errorMessageUser_ = bytes;
            } else {
               bytes = (c_2)value;
            }

            size += CodedOutputStream.c(19, bytes);
         }

         if ((this.bitField0_ & 128) == 128) {
            Object value = this.errorClass_;
            c_2 bytes;
            if (value instanceof String) {
               bytes = c_2.b((String)value);
               this.errorClass_ = bytes;
            } else {
               bytes = (c_2)value;
            }

            size += CodedOutputStream.c(20, bytes);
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
      // Only the result code and the result count are required; every error field is optional.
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
   public m_2.a newBuilderForType() {
      return new Rpc$Response.Builder();
   }

   @Override
   public m_2.a toBuilder() {
      Rpc$Response.Builder builder = new Rpc$Response.Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public Object writeReplace() {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream stream) throws IOException {
      // Fills the size cache first, then writes fields in ascending field number order, matching
      // the size count.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         stream.o(1, this.resultCode_.e());
      }

      if ((this.bitField0_ & 2) == 2) {
         stream.p(2, this.numberOfResults_);
      }

      if ((this.bitField0_ & 4) == 4) {
         stream.p(4, this.gzippedBytes_);
      }

      if ((this.bitField0_ & 8) == 8) {
         stream.r(16, this.errorTimestampGmt_);
      }

      if ((this.bitField0_ & 16) == 16) {
         stream.p(17, this.errorCodeApplication_);
      }

      if ((this.bitField0_ & 32) == 32) {
         Object value = this.errorMessage_;
         c_2 bytes;
         if (value instanceof String) {
            bytes = c_2.b((String)value);
            this.errorMessage_ = bytes;
         } else {
            bytes = (c_2)value;
         }

         stream.n(18, bytes);
      }

      if ((this.bitField0_ & 64) == 64) {
         Object value = this.errorMessageUser_;
         c_2 bytes;
         if (value instanceof String) {
            bytes = c_2.b((String)value);
            this.errorMessageUser_ = bytes;
         } else {
            bytes = (c_2)value;
         }

         stream.n(19, bytes);
      }

      if ((this.bitField0_ & 128) == 128) {
         Object value = this.errorClass_;
         c_2 bytes;
         if (value instanceof String) {
            bytes = c_2.b((String)value);
            this.errorClass_ = bytes;
         } else {
            bytes = (c_2)value;
         }

         stream.n(20, bytes);
      }

   }

   public static final class Builder extends GeneratedMessageLite.Builder implements n_2 {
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
      public f.e.f.a.a_2 b(d_2 input, e_2 extensionRegistry) throws IOException {
         return this.mergeFrom(input, extensionRegistry);
      }

      @Override
      public m_2 build() {
         Rpc$Response response = this.o();
         if (response.isInitialized()) {
            return response;
         } else {
            throw new UninitializedMessageException();
         }
      }

      @Override
      public Object clone() {
         Rpc$Response.Builder builder = new Rpc$Response.Builder();
         builder.mergeFrom(this.o());
         return builder;
      }

      @Override
      public final boolean isInitialized() {
         return (this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2;
      }

      public Rpc$Response.Builder mergeFrom(Rpc$Response other) {
         if (other == Rpc$Response.DEFAULT_INSTANCE) {
            return this;
         } else {
            if (other.hasResultCode()) {
               ResultCode code = other.getResultCode();
               // Guards against a missing code even though the presence bit is set.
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
               // String fields are copied as the raw object, either String or bytes, without
               // decoding.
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

      public Rpc$Response.Builder mergeFrom(d_2 input, e_2 extensionRegistry) throws IOException {
         Rpc$Response parsed = null;

         try {
            // On failure the finally block merges whatever was parsed before the exception is
            // rethrown.
            parsed = Rpc$Response.PARSER.a(input, extensionRegistry);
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
      public m_2.a k(d_2 input, e_2 extensionRegistry) throws IOException {
         this.mergeFrom(input, extensionRegistry);
         return this;
      }

      @Override
      public Rpc$Response o() {
         Rpc$Response response = new Rpc$Response(this);
         // Presence bits transfer one by one, while every value is copied, so unset fields carry
         // builder defaults that are never written.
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
    * Wire numbers are not contiguous: -1 means unknown and 15 is the application error.
    */
   public static enum ResultCode implements g_2 {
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
       * Numbers without a constant give null; callers treat that as a value this version does not
       * know.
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

      public final int e() {
         return this.value;
      }
   }
}
