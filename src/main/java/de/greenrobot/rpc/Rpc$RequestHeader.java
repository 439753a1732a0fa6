/*
 * Defines a protobuf lite message and its Builder. Field 1 is a required 32-bit command count,
 * field 2 an optional 32-bit client version and field 3 an optional length-delimited
 * authentication token. Presence is tracked in bitField0_ bits 1, 2 and 4. The parsing
 * constructor, Builder.setNumberOfCommands and Builder.mergeFrom set these bits, and the has
 * methods, getSerializedSize and writeTo read them. The token is stored as an Object;
 * getSerializedSize and writeTo turn a String token into UTF-8 bytes and keep the bytes for later
 * calls. Only numberOfCommands is needed for isInitialized and build to succeed.
 */
package de.greenrobot.rpc;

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

public final class Rpc$RequestHeader extends GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final Rpc$RequestHeader DEFAULT_INSTANCE = new Rpc$RequestHeader();
   public static Parser<Rpc$RequestHeader> PARSER = new AbstractParser<Rpc$RequestHeader>() {
      @Override
      public Rpc$RequestHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Rpc$RequestHeader(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   // either a String or the raw bytes as read from the wire
   private Object authenticationToken_;
   /**
    * Presence bits: 1 is numberOfCommands_, 2 is clientVersion_ and 4 is authenticationToken_.
    */
   private int bitField0_;
   private int clientVersion_;
   /**
    * Cached isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached size, -1 until getSerializedSize first runs. It is never cleared afterwards.
    */
   private int memoizedSerializedSize = -1;
   private int numberOfCommands_;

   static {
      // The default instance holds zero counts and an empty token. No presence bits are set, so it
      // serializes to zero bytes.
      DEFAULT_INSTANCE.numberOfCommands_ = 0;
      DEFAULT_INSTANCE.clientVersion_ = 0;
      DEFAULT_INSTANCE.authenticationToken_ = "";
   }

   public Rpc$RequestHeader() {
   }

   public Rpc$RequestHeader(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Tag 8 is field 1 and tag 16 is field 2, both varints. Tag 26 is (3 << 3) | 2, the
    * length-delimited token, which is kept as raw bytes without any UTF-8 check. Other tags go to
    * parseUnknownField, which also decides when the loop ends.
    */
   public Rpc$RequestHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.numberOfCommands_ = 0;
      this.clientVersion_ = 0;
      this.authenticationToken_ = "";

      try {
         boolean done = false;
         while (!done) {
            int tag = input.readTag();
            if (tag == 0) {
               done = true;
            } else if (tag == 8) {
               this.bitField0_ |= 1;
               this.numberOfCommands_ = input.readInt32();
            } else if (tag == 16) {
               this.bitField0_ |= 2;
               this.clientVersion_ = input.readInt32();
            } else if (tag == 26) {
               this.bitField0_ |= 4;
               this.authenticationToken_ = input.readBytes();
            } else if (!this.parseUnknownField(input, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches what was read so far so that Builder.mergeFrom can still merge it.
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

   public static Rpc$RequestHeader.Builder newBuilder() {
      return new Rpc$RequestHeader.Builder();
   }

   @Override
   public Rpc$RequestHeader getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public int getClientVersion() {
      return this.clientVersion_;
   }

   public int getNumberOfCommands() {
      return this.numberOfCommands_;
   }

   @Override
   public Parser<Rpc$RequestHeader> getParserForType() {
      return PARSER;
   }

   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      if (cached != -1) {
         return cached;
      } else {
         int size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // Worked size: a numberOfCommands of 2 costs a 1-byte tag and a 1-byte value, so 2
            // bytes. A 5-byte token adds a tag byte, a length byte and 5 data bytes, so 7, for 9
            // in all.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.numberOfCommands_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.clientVersion_);
         }

         if ((this.bitField0_ & 4) == 4) {
            Object token = this.authenticationToken_;
            ByteString bytes;
            // A String token is encoded to UTF-8 once, and the ByteString replaces it. writeTo
            // then finds bytes and does not encode again.
            if (token instanceof String) {
               bytes = ByteString.copyFromUtf8((String)token);
               this.authenticationToken_ = bytes;
            } else {
               bytes = (ByteString)token;
            }

            size += CodedOutputStream.computeBytesSize(3, bytes);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public boolean hasAuthenticationToken() {
      return (this.bitField0_ & 4) == 4;
   }

   public boolean hasClientVersion() {
      return (this.bitField0_ & 2) == 2;
   }

   public boolean hasNumberOfCommands() {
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
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Rpc$RequestHeader.Builder newBuilderForType() {
      return new Rpc$RequestHeader.Builder();
   }

   @Override
   public Rpc$RequestHeader.Builder toBuilder() {
      Rpc$RequestHeader.Builder builder = new Rpc$RequestHeader.Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream stream) throws IOException {
      // Run first to fill the size cache; the returned value is not used.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         stream.writeInt32(1, this.numberOfCommands_);
      }

      if ((this.bitField0_ & 2) == 2) {
         stream.writeInt32(2, this.clientVersion_);
      }

      // Converts and caches a String token the same way getSerializedSize does, so the bytes
      // written match the length that was counted.
      if ((this.bitField0_ & 4) == 4) {
         Object token = this.authenticationToken_;
         ByteString bytes;
         if (token instanceof String) {
            bytes = ByteString.copyFromUtf8((String)token);
            this.authenticationToken_ = bytes;
         } else {
            bytes = (ByteString)token;
         }

         stream.writeBytes(3, bytes);
      }

   }

   /**
    * Mutable counterpart whose values and presence bits are public fields. buildPartial copies
    * them as they stand, and the token keeps whichever String or ByteString form it holds.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<Rpc$RequestHeader, Rpc$RequestHeader.Builder> implements MessageLiteOrBuilder {
      public Object authenticationToken_ = "";
      public int bitField0_;
      public int clientVersion_;
      public int numberOfCommands_;

      @Override
      public Rpc$RequestHeader build() {
         Rpc$RequestHeader header = this.buildPartial();
         // Fails with the library's UninitializedMessageException when numberOfCommands was never
         // set.
         if (header.isInitialized()) {
            return header;
         } else {
            throw newUninitializedMessageException(header);
         }
      }

      @Override
      public Rpc$RequestHeader.Builder clone() {
         Rpc$RequestHeader.Builder builder = new Rpc$RequestHeader.Builder();
         // Goes through buildPartial and mergeFrom, so both values and presence bits carry over
         // into a separate builder.
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      @Override
      public Rpc$RequestHeader getDefaultInstanceForType() {
         return Rpc$RequestHeader.DEFAULT_INSTANCE;
      }

      @Override
      public final boolean isInitialized() {
         return (this.bitField0_ & 1) == 1;
      }

      @Override
      public Rpc$RequestHeader.Builder mergeFrom(Rpc$RequestHeader other) {
         // A field absent from other leaves this builder's value and bit as they were.
         if (other == Rpc$RequestHeader.DEFAULT_INSTANCE) {
            return this;
         } else {
            if (other.hasNumberOfCommands()) {
               this.bitField0_ |= 1;
               this.numberOfCommands_ = other.getNumberOfCommands();
            }

            if (other.hasClientVersion()) {
               this.bitField0_ |= 2;
               this.clientVersion_ = other.getClientVersion();
            }

            if (other.hasAuthenticationToken()) {
               this.bitField0_ |= 4;
               // The token is copied as the raw Object, so the builder can hold either form; no
               // UTF-8 conversion happens here.
               this.authenticationToken_ = other.authenticationToken_;
            }

            return this;
         }
      }

      @Override
      public Rpc$RequestHeader.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Rpc$RequestHeader parsed = null;

         try {
            // The finally block below merges the parsed message on success, or the partial one on
            // failure, before any exception reaches the caller.
            parsed = Rpc$RequestHeader.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (Rpc$RequestHeader) e.getUnfinishedMessage();
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }

         }

         return this;
      }

      @Override
      public Rpc$RequestHeader buildPartial() {
         // Every value is copied, but a presence bit carries over only when it was set in the
         // builder. A value that was never set stays off the wire.
         Rpc$RequestHeader header = new Rpc$RequestHeader(this);
         int fromBits = this.bitField0_;
         int toBits = 0;
         if ((fromBits & 1) == 1) {
            toBits |= 1;
         }

         header.numberOfCommands_ = this.numberOfCommands_;
         if ((fromBits & 2) == 2) {
            toBits |= 2;
         }

         header.clientVersion_ = this.clientVersion_;
         if ((fromBits & 4) == 4) {
            toBits |= 4;
         }

         header.authenticationToken_ = this.authenticationToken_;
         header.bitField0_ = toBits;
         return header;
      }

      /**
       * Sets the one required field, which alone is enough for build to succeed. Zero and negative
       * counts are accepted as they are.
       */
      public Rpc$RequestHeader.Builder setNumberOfCommands(int value) {
         this.bitField0_ |= 1;
         this.numberOfCommands_ = value;
         return this;
      }
   }
}
