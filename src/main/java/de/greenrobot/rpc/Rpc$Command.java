/*
 * Defines a protobuf lite message with two fields and its Builder: an enum command type as field 1
 * and a 32-bit query count as field 2. Presence of each field is tracked in bitField0_. The
 * parsing constructor, Builder.setType, Builder.setNumberOfQueries and Builder.mergeFrom set those
 * bits, and the has methods, getSerializedSize and writeTo read them. An instance is made either
 * from the wire, through PARSER and the parsing constructor, or from a Builder through
 * buildPartial; build also rejects any result that lacks either field. The serialized size and the
 * initialization check are each computed once per instance and cached.
 */
package de.greenrobot.rpc;

import com.google.protobuf.AbstractParser;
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

public final class Rpc$Command extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /**
    * Shared empty instance. Its enum default is filled in by the static block below, and
    * Builder.mergeFrom recognises it by identity and skips it.
    */
   public static final Rpc$Command DEFAULT_INSTANCE = new Rpc$Command();
   /**
    * parsePartialFrom builds the message straight from the stream with no required-field check, so
    * its result may lack the type or the count. AbstractParser's non-partial parse methods run
    * isInitialized on top of it.
    */
   public static Parser<Rpc$Command> PARSER = new AbstractParser<Rpc$Command>() {
      @Override
      public Rpc$Command parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Rpc$Command(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: 1 means type_ was set and 2 means numberOfQueries_ was set. A field whose bit
    * is clear is not serialized and reports has false, whatever value it holds.
    */
   private int bitField0_;
   /**
    * Cached isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached getSerializedSize answer, -1 until first computed. It is never reset, so the fields
    * must not change after the first size call.
    */
   private int memoizedSerializedSize = -1;
   private int numberOfQueries_;
   private Type type_;

   static {
      // The no-arg constructor leaves type_ null, so the default instance gets its enum default
      // here.
      DEFAULT_INSTANCE.type_ = Type.UNKOWN_COMMAND;
      DEFAULT_INSTANCE.numberOfQueries_ = 0;
   }

   public Rpc$Command() {
   }

   public Rpc$Command(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Reads tag/value pairs until the end of input (tag 0) or a tag that parseUnknownField reports
    * as ending the message. A tag is (field number << 3) | wire type, so 8 is field 1 and 16 is
    * field 2, both varints. A repeated field overwrites the value read earlier.
    */
   public Rpc$Command(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.type_ = Type.UNKOWN_COMMAND;
      this.numberOfQueries_ = 0;

      try {
         boolean done = false;
         while (!done) {
            int tag = input.readTag();
            if (tag == 0) {
               done = true;
            } else if (tag == 8) {
               // enum numbers this version does not know are skipped
               Type type = Type.forNumber(input.readEnum());
               // A number outside Type, such as 7, gives null. The value is consumed and dropped,
               // hasType stays false, and the message then fails isInitialized.
               if (type != null) {
                  this.bitField0_ |= 1;
                  this.type_ = type;
               }
            } else if (tag == 16) {
               this.bitField0_ |= 2;
               this.numberOfQueries_ = input.readInt32();
            } else if (!this.parseUnknownField(input, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the fields read so far, so that Builder.mergeFrom can merge them before the
         // exception propagates.
         e.setUnfinishedMessage(this);
         throw e;
      } catch (IOException e) {
         // Any other I/O failure is rethrown as InvalidProtocolBufferException with the same
         // partial message attached, which fits the exception the parser declares.
         InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
         wrapped.setUnfinishedMessage(this);
         throw wrapped;
      } finally {
         this.makeExtensionsImmutable();
      }
   }

   public static Rpc$Command.Builder newBuilder() {
      return new Rpc$Command.Builder();
   }

   @Override
   public Rpc$Command getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public int getNumberOfQueries() {
      return this.numberOfQueries_;
   }

   @Override
   public Parser<Rpc$Command> getParserForType() {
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
            // Worked size: type GET_PERSON (5) costs a 1-byte tag plus a 1-byte varint, so 2
            // bytes. A count of 3 adds another 2, for 4 in all. A negative count is written as a
            // 10-byte varint, so -1 alone costs 11.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.numberOfQueries_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public Type getType() {
      return this.type_;
   }

   public boolean hasNumberOfQueries() {
      return (this.bitField0_ & 2) == 2;
   }

   public boolean hasType() {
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
   public Rpc$Command.Builder newBuilderForType() {
      return new Rpc$Command.Builder();
   }

   @Override
   public Rpc$Command.Builder toBuilder() {
      Rpc$Command.Builder builder = new Rpc$Command.Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream stream) throws IOException {
      // Called only to fill the size cache before any bytes are written; its return value is not
      // used here.
      this.getSerializedSize();
      // Fields are written in field-number order, and each only when its presence bit is set.
      if ((this.bitField0_ & 1) == 1) {
         stream.writeEnum(1, this.type_.getNumber());
      }

      if ((this.bitField0_ & 2) == 2) {
         stream.writeInt32(2, this.numberOfQueries_);
      }

   }

   /**
    * Mutable counterpart that holds the same values and presence bits. type_ starts at
    * UNKOWN_COMMAND so that buildPartial never copies a null enum.
    */
   public static final class Builder extends GeneratedMessageLite.Builder<Rpc$Command, Rpc$Command.Builder> implements MessageLiteOrBuilder {
      public int bitField0_;
      public int numberOfQueries_;
      public Type type_ = Type.UNKOWN_COMMAND;

      @Override
      public Rpc$Command build() {
         Rpc$Command command = this.buildPartial();
         // Returns the message only when both type and count are set. Otherwise it throws the
         // library's UninitializedMessageException.
         if (command.isInitialized()) {
            return command;
         } else {
            throw newUninitializedMessageException(command);
         }
      }

      @Override
      public Rpc$Command.Builder clone() {
         Rpc$Command.Builder builder = new Rpc$Command.Builder();
         // Copies through buildPartial and mergeFrom, so the values and presence bits carry over
         // into a separate builder.
         builder.mergeFrom(this.buildPartial());
         return builder;
      }

      @Override
      public Rpc$Command getDefaultInstanceForType() {
         return Rpc$Command.DEFAULT_INSTANCE;
      }

      @Override
      public final boolean isInitialized() {
         return (this.bitField0_ & 1) == 1 && (this.bitField0_ & 2) == 2;
      }

      @Override
      public Rpc$Command.Builder mergeFrom(Rpc$Command other) {
         // Each field present in other overwrites this builder's value and sets its bit. Fields
         // absent from other leave the builder unchanged.
         if (other == Rpc$Command.DEFAULT_INSTANCE) {
            return this;
         } else {
            if (other.hasType()) {
               Type type = other.getType();
               if (type == null) {
                  throw new NullPointerException();
               }
               this.bitField0_ |= 1;
               this.type_ = type;
            }

            if (other.hasNumberOfQueries()) {
               this.bitField0_ |= 2;
               this.numberOfQueries_ = other.getNumberOfQueries();
            }

            return this;
         }
      }

      @Override
      public Rpc$Command.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Rpc$Command parsed = null;

         try {
            // The finally block below runs on success and on failure. After a failure it merges
            // the partial message taken from the exception, and only then does the exception reach
            // the caller.
            parsed = Rpc$Command.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (Rpc$Command) e.getUnfinishedMessage();
            throw e;
         } finally {
            if (parsed != null) {
               this.mergeFrom(parsed);
            }

         }

         return this;
      }

      @Override
      public Rpc$Command buildPartial() {
         // Values are copied unconditionally, but only the presence bits set in the builder carry
         // over. A field that was never set keeps its default and stays off the wire.
         Rpc$Command command = new Rpc$Command(this);
         int fromBits = this.bitField0_;
         int toBits = 0;
         if ((fromBits & 1) == 1) {
            toBits |= 1;
         }

         command.type_ = this.type_;
         if ((fromBits & 2) == 2) {
            toBits |= 2;
         }

         command.numberOfQueries_ = this.numberOfQueries_;
         command.bitField0_ = toBits;
         return command;
      }

      public Rpc$Command.Builder setNumberOfQueries(int value) {
         // The count may be any int, including zero or a negative number; setting it marks the
         // field present even when it equals the default 0.
         this.bitField0_ |= 2;
         this.numberOfQueries_ = value;
         return this;
      }

      public Rpc$Command.Builder setType(Type value) {
         // A null enum is rejected before any state changes, so the bit and the value stay
         // consistent.
         if (value == null) {
            throw new NullPointerException();
         }
         this.bitField0_ |= 1;
         this.type_ = value;
         return this;
      }
   }

   /**
    * Wire numbers are not contiguous: they run 0 to 6, then 10 to 12, then 20 to 22.
    */
   public static enum Type implements Internal.EnumLite {
      UNKOWN_COMMAND(0),
      GET_ALL_CHANNELS(1),
      GET_BROADCAST_BLOCKS(2),
      GET_DETAILED_BROADCAST(3),
      GET_GENRES(4),
      GET_PERSON(5),
      GET_POPULAR_BROADCASTS(6),
      PUT_USER(10),
      SYNC_CHANNELS(11),
      SYNC_USER_BROADCASTS(12),
      PUT_PURCHASE(20),
      GET_SUBSCRIPTION_STATE(21),
      ACTIVATE_PROMO(22);

      private final int value;

      private Type(int value) {
         this.value = value;
      }

      /**
       * Maps a wire number to its constant and returns null for any number not listed, such as 7,
       * 13 or -1. getNumber is its inverse for the listed numbers.
       */
      public static Type forNumber(int number) {
         switch(number) {
         case 0:
            return UNKOWN_COMMAND;
         case 1:
            return GET_ALL_CHANNELS;
         case 2:
            return GET_BROADCAST_BLOCKS;
         case 3:
            return GET_DETAILED_BROADCAST;
         case 4:
            return GET_GENRES;
         case 5:
            return GET_PERSON;
         case 6:
            return GET_POPULAR_BROADCASTS;
         default:
            switch(number) {
            case 10:
               return PUT_USER;
            case 11:
               return SYNC_CHANNELS;
            case 12:
               return SYNC_USER_BROADCASTS;
            default:
               switch(number) {
               case 20:
                  return PUT_PURCHASE;
               case 21:
                  return GET_SUBSCRIPTION_STATE;
               case 22:
                  return ACTIVATE_PROMO;
               default:
                  return null;
               }
            }
         }
      }

      public final int getNumber() {
         return this.value;
      }
   }
}
