/*
 * Defines lite protocol buffer message classes for people with their credits, channels, broadcast
 * images and persons, two info messages, detailed broadcasts, single broadcasts and lists of
 * broadcasts. Each message is decoded by a private constructor that loops over wire tags, sets a
 * presence bit for each field it reads and skips tags it has no case for. The static PARSER of
 * each class wraps that constructor, and the static parseFrom methods go through PARSER. Writing
 * calls getSerializedSize first, which computes and caches the size, and then emits each present
 * field in ascending field-number order. String fields are held as Object and switch between
 * String and ByteString as getters and serializers ask for each form. WikipediaInfoTO,
 * RottenTomatoesInfoTO and BroadcastTO have builders, and DetailedBroadcastTO uses the first two
 * to merge a sub-message that appears more than once.
 */
package de.greenrobot.tvguide.transfer;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outer class is a namespace with no fields or methods of its own; every enum, interface and
 * message class below is a nested member, and the message classes are declared static.
 */
public final class Model {

	/**
	 * Wire enum for field 5 of PersonCreditTO. getNumber gives the number written to the stream,
	 * and forNumber maps a number read from the stream back to a constant.
	 */
	public enum MediaType
	        implements Internal.EnumLite {
		UNKOWN_MEDIA_TYPE(0),
		MOVIE(1),
		TV(2),
		;

	  /**
	   * The number stored for each constant; it is the same number passed to writeEnum and matched
	   * in forNumber.
	   */
	  final int value;

	  public final int getNumber() { return value; }

	  /**
	   * Lets the protobuf lite runtime look up a constant by its number. It only forwards to
	   * forNumber, so an unknown number gives null here as well.
	   */
	  private static Internal.EnumLiteMap<MediaType> internalValueMap =
	      new Internal.EnumLiteMap<MediaType>() {
	        public MediaType findValueByNumber(int number) {
	          return MediaType.forNumber(number);
	        }
	      };

	  /**
	   * Any number other than 0, 1 or 2 returns null. For example, 7 returns null, and the
	   * PersonCreditTO constructor then leaves mediaType_ at its default and does not set the
	   * presence bit.
	   */
	  public static MediaType forNumber(int value) {
	    switch (value) {
	      case 0: return UNKOWN_MEDIA_TYPE;
	      case 1: return MOVIE;
	      case 2: return TV;
	      default: return null;
	    }
	  }

	  MediaType(int value) {
	    this.value = value;
	  }
	}

	/**
	 * Marker interface with no methods of its own; it ties PersonCreditTO to the
	 * MessageLiteOrBuilder type.
	 */
	public interface PersonCreditOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * One credit entry, read as repeated field 8 of PersonTO. It has no builder, so instances come
	 * from PARSER and are read-only apart from its public fields title_, releaseDate_ and
	 * bitField0_.
	 */
	public  static final class PersonCreditTO extends
	        GeneratedMessageLite
	        implements PersonCreditOrBuilder {
	  /**
	   * initFields runs first, so every field the stream leaves out reads as an empty string, 0 or
	   * UNKOWN_MEDIA_TYPE. The loop then dispatches each tag until readTag returns 0, which
	   * happens at the end of the input or of the length limit that readMessage sets for a nested
	   * message.
	   */
	  private PersonCreditTO(com.google.protobuf.CodedInputStream input,
	                         com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        // A tag is the field number shifted left by three, ORed with the wire type. Case 10 is
	        // field 1 as length-delimited (1*8+2), case 16 is field 2 as varint (2*8+0), and case
	        // 40 is field 5 as varint (5*8+0).
	        int tag = input.readTag();
	        switch (tag) {
	          // Tag 0 cannot be a real field, and readTag returns it at end of input, so the loop
	          // ends here with every field read so far kept.
	          case 0:
	            done = true;
	            break;
	          default: {
	            // Unknown tags are skipped. A false result from skipField(tag) also ends the loop, so
	            // the fields read so far are kept.
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // The title is stored as the raw ByteString read from the stream. Decoding to String
	          // waits until getTitle is called, and the same bytes can be written back unchanged.
	          case 10: {
	            bitField0_ |= 0x00000001;
	            title_= input.readBytes();
	            break;
	          }
	          // Field 2 is read as a varint int32. A repeated occurrence overwrites the earlier
	          // value, as it does for every scalar and string field in this loop.
	          case 16: {
	            bitField0_ |= 0x00000002;
	            titleId_= input.readInt32();
	            break;
	          }
	          case 26: {
	            bitField0_ |= 0x00000004;
	            character_= input.readBytes();
	            break;
	          }
	          case 34: {
	            bitField0_ |= 0x00000008;
	            function_= input.readBytes();
	            break;
	          }
	          // An enum is read as a plain int first, so a number this code does not know can
	          // still be read without error.
	          case 40: {
	            int rawValue = input.readEnum();
	            MediaType value = MediaType.forNumber(rawValue);
	            // An unknown number leaves bit 0x10 clear and mediaType_ at the default from
	            // initFields. The number itself is not stored, so writeTo will not emit field 5
	            // for this credit.
	            if (value != null) {
	              bitField0_ |= 0x00000010;
	              mediaType_ = value;
	            }
	            break;
	          }
	          // Case 50 is field 6 as length-delimited (6*8+2). Its bit 0x20 is the sixth presence
	          // bit, following the order of the fields.
	          case 50: {
	            bitField0_ |= 0x00000020;
	            releaseDate_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      // Attaching the partly filled object lets a caller get back everything decoded before
	      // the error through getUnfinishedMessage. The builders' mergeFrom(CodedInputStream)
	      // methods below do this.
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      // Any other IOException from the stream is rethrown as InvalidProtocolBufferException
	      // with the same message, so the constructor throws only the exception type it declares.
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  /**
	   * Used only by the static block that builds defaultInstance. It leaves the fields unset
	   * until initFields runs there.
	   */
	  private PersonCreditTO() {
	  }
	  /**
	   * Sets every field to its empty value. Because of this the string fields are never null, and
	   * the getters can cast without a null check.
	   */
	  private final void initFields() {
	    title_ = "";
	    titleId_ = 0;
	    character_ = "";
	    function_ = "";
	    mediaType_ = MediaType.UNKOWN_MEDIA_TYPE;
	    releaseDate_ = "";
	  }
	  /**
	   * A byte cache with three states: -1 means not yet computed, 0 means false and 1 means true.
	   * The first call to isInitialized fixes the answer for the life of the object.
	   */
	  private byte memoizedIsInitialized = -1;
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    // Only title (field 1) is required. A credit without it makes PersonTO.isInitialized()
	    // false too.
	    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  /**
	   * Writes fields 1 to 6 in order, each one only when its presence bit is set. A field that
	   * was read as an empty string is still written, while a field left at its initFields default
	   * is not.
	   */
	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Computes and caches the total size before writing. A call to writeTo() alone leaves
	    // memoizedSerializedSize set afterwards.
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      // getTitleBytes may replace title_ with its encoded ByteString as a side effect. A later
	      // getTitle then decodes those bytes again and caches the String.
	      output.writeBytes(1, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeInt32(2, titleId_);
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(3, getCharacterBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(4, getFunctionBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      // The enum goes to the stream as its number, so MOVIE is written as varint 1 under tag
	      // 40.
	      output.writeEnum(5, mediaType_.getNumber());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeBytes(6, getReleaseDateBytes());
	    }
	  }

	  /**
	   * -1 means not yet computed. Once set, the size is not recomputed, so no field may change
	   * after the first call to getSerializedSize or writeTo, or the cached size would not match
	   * the bytes writeTo emits.
	   */
	  private int memoizedSerializedSize = -1;
	  /**
	   * Adds the encoded size of each present field. For a 5-byte title, computeBytesSize gives
	   * one tag byte, plus one length byte, plus 5 data bytes, which is 7.
	   */
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(1, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(2, titleId_);
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(3, getCharacterBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(4, getFunctionBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeEnumSize(5, mediaType_.getNumber());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(6, getReleaseDateBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  /**
	   * Java serialization hands the object over to the replacement form returned by
	   * GeneratedMessageLite. This override only narrows the method to final.
	   */
	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * A mutable static field. PersonTO passes this same PARSER to readMessage, so replacing it
	   * would change how credits nested in a PersonTO are decoded.
	   */
	  public static Parser<PersonCreditTO> PARSER =
	      new com.google.protobuf.AbstractParser<PersonCreditTO>() {
	    @Override
	    public final PersonCreditTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      // Partial parsing does not check that the required title is present. Only
	      // Parser.parseFrom callers get that check, through isInitialized.
	      return new PersonCreditTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<PersonCreditTO> getParserForType() {
	    return PARSER;
	  }

	  /**
	   * Returns the shared empty credit, which has all presence bits clear and therefore fails
	   * isInitialized.
	   */
	  public final PersonCreditTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  // presence bits of the fields, one bit per field
	  public int bitField0_;
	  /**
	   * Holds either a String or a ByteString. Any code that reads the field directly must handle
	   * both types, as getTitle and getTitleBytes do.
	   */
	  public Object title_;
	  
	  /**
	   * Read from field 2 and written back by writeTo. No getter exposes it.
	   */
	  private int titleId_;
	  
	  private Object character_;
	  
	  private Object function_;
	  
	  /**
	   * Never null once initFields has run, because the parser assigns it only a non-null value
	   * from forNumber.
	   */
	  private MediaType mediaType_;
	  
	  public Object releaseDate_;


	  /**
	   * Decodes lazily. A ByteString from parsing is turned into a String with toStringUtf8, and
	   * that String replaces the field only when the bytes are valid UTF-8. Invalid bytes are
	   * decoded again on each call, with replacement characters, so the original bytes stay intact
	   * for writeTo.
	   */
	  public final String getCharacter() {
	    Object ref = character_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        character_ = s;
	      }
	      return s;
	    }
	  }
	  /**
	   * The reverse of getCharacter. A String is encoded to UTF-8 once and the ByteString is
	   * stored, so the size and write passes do not encode it twice.
	   */
	  private com.google.protobuf.ByteString getCharacterBytes() {
	    Object ref = character_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      character_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Gives an empty string when field 4 is absent, because initFields stores an empty string.
	   * isCrew relies on that together with the presence bit.
	   */
	  public final String getFunction() {
	    Object ref = function_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        function_ = s;
	      }
	      return s;
	    }
	  }
	  /**
	   * Used by the size and write passes for field 4. After the first call the field holds the
	   * ByteString until getFunction decodes and caches the String again.
	   */
	  private com.google.protobuf.ByteString getFunctionBytes() {
	    Object ref = function_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      function_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  /**
	   * The release date has no getter that returns bytes to callers. This private method exists
	   * for getSerializedSize and writeTo, and it swaps the public releaseDate_ field to a
	   * ByteString as a side effect.
	   */
	  private com.google.protobuf.ByteString getReleaseDateBytes() {
	    Object ref = releaseDate_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      releaseDate_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Because title_ is public, a caller that assigns a String to it will see it encoded here on
	   * the next size or write call. Any object of another type would fail the ByteString cast.
	   */
	  private com.google.protobuf.ByteString getTitleBytes() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      title_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns the title decoded as UTF-8. After a successful decode, title_ holds the String, so
	   * repeated calls skip the decode.
	   */
	  public final String getTitle() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        title_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns an empty string when field 6 was not sent. The text is returned exactly as
	   * received, with no parsing as a date.
	   */
	  public final String getReleaseDate() {
	    Object ref = releaseDate_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        releaseDate_ = s;
	      }
	      return s;
	    }
	  }

	  /** The caller's name for function (field 4). */
	  public final String getJob() {
	    return getFunction();
	  }

	  /** A crew credit names a function (field 4), a cast credit a character (field 3); PersonDetailsFragment's lists. */
	  public final boolean isCrew() {
	    // Requires both the presence bit and non-empty text, so a function sent as an empty string
	    // does not count. isCrew and isCast are tested separately, so a credit with both a
	    // function and a character returns true from both.
	    return (bitField0_ & 0x00000008) == 0x00000008 && !getFunction().isEmpty();
	  }

	  public final boolean isCast() {
	    // getCharacter is called only when bit 0x04 is set, because && stops at the first false
	    // operand. A credit without field 3 therefore never decodes the character.
	    return (bitField0_ & 0x00000004) == 0x00000004 && !getCharacter().isEmpty();
	  }

	  /**
	   * Built by the static block with the private constructor followed by initFields. All its
	   * presence bits are clear, so it serializes to zero bytes.
	   */
	  private static final PersonCreditTO defaultInstance;
	  static {
	    defaultInstance = new PersonCreditTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods, tying PersonTO to MessageLiteOrBuilder.
	 */
	public interface PersonOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * A person record decoded through parseFrom(InputStream). Its repeated field 8 holds
	 * PersonCreditTO entries, which are decoded by the credit class's PARSER while this
	 * constructor reads.
	 */
	public static final class PersonTO extends
	        GeneratedMessageLite
	        implements PersonOrBuilder {
	  /**
	   * Reads fields 1 to 9. Scalar and string fields set bits 0x01 to 0x80 in bitField0_, while
	   * the credits list is tracked separately in the local mutable_bitField0_.
	   */
	  private PersonTO(com.google.protobuf.CodedInputStream input,
	                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    // Records, for this constructor call only, whether credits_ has been replaced by a new
	    // ArrayList. Its 0x80 bit is separate from the birthPlace bit 0x80 in bitField0_.
	    int mutable_bitField0_ = 0;
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          case 8: {
	            bitField0_ |= 0x00000001;
	            // Field 1 is read as a varint int64 into the public id_, which getTmdbId returns.
	            id_= input.readInt64();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            name_= input.readBytes();
	            break;
	          }
	          case 26: {
	            bitField0_ |= 0x00000004;
	            birthday_= input.readBytes();
	            break;
	          }
	          case 34: {
	            bitField0_ |= 0x00000008;
	            deathday_= input.readBytes();
	            break;
	          }
	          case 42: {
	            bitField0_ |= 0x00000010;
	            homepage_= input.readBytes();
	            break;
	          }
	          case 50: {
	            bitField0_ |= 0x00000020;
	            imageUrl_= input.readBytes();
	            break;
	          }
	          case 58: {
	            bitField0_ |= 0x00000040;
	            biography_= input.readBytes();
	            break;
	          }
	          // Case 66 is field 8 as length-delimited (8*8+2). The first credit replaces the
	          // shared empty list from initFields with a new ArrayList, and later credits are
	          // appended in wire order. Repeated fields set no presence bit.
	          case 66: {
	            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
	              credits_= new ArrayList<PersonCreditTO>();
	              mutable_bitField0_ |= 0x00000080;
	            }
	            // readMessage limits the credit's constructor to the length prefix, so the nested
	            // loop ends at that limit instead of running into the person's remaining fields.
	            credits_.add(input.readMessage(PersonCreditTO.PARSER, extensionRegistry));
	            break;
	          }
	          // Case 74 is field 9 (9*8+2). Its presence bit is 0x80 because the repeated credits
	          // field takes no bit.
	          case 74: {
	            bitField0_ |= 0x00000080;
	            birthPlace_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    } finally {
	      // Runs after both success and failure, so the unfinished message attached to an
	      // exception also exposes an unmodifiable list. When no credit was read, credits_ stays
	      // the immutable empty list from initFields.
	      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
	        credits_ = Collections.unmodifiableList(credits_);
	      }
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private PersonTO() {
	  }
	  /**
	   * credits_ starts as the shared Collections.emptyList instance. The constructor replaces it
	   * only when at least one credit arrives.
	   */
	  private final void initFields() {
	    id_ = 0;
	    name_ = "";
	    birthday_ = "";
	    deathday_ = "";
	    homepage_ = "";
	    imageUrl_ = "";
	    biography_ = "";
	    credits_ = Collections.emptyList();
	    birthPlace_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * A person passes only if id and name are both present and every credit has a title. An
	   * empty credits list passes the loop.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    // A PersonTO needs id (field 1) and name (field 2), and every credit must itself pass
	    // isInitialized().
	    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    // Any credit without a title fails the whole person. For example, with three credits where
	    // the second lacks field 1, the loop stops at index 1 and caches 0.
	    for (int i = 0; i < credits_.size(); i++) {
	      if (!credits_.get(i).isInitialized()) {
	        memoizedIsInitialized = 0;
	        return false;
	      }
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  /**
	   * Writes fields 1 to 7, then the credits, then field 9, so the output stays in field-number
	   * order. getSerializedSize runs first, which also fills each credit's cached size.
	   */
	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt64(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getNameBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(3, getBirthdayBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(4, getDeathdayBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeBytes(5, getHomepageBytes());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeBytes(6, getImageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      output.writeBytes(7, getBiographyBytes());
	    }
	    // Each credit is written with a tag, a length prefix and its body. The length comes from
	    // the credit's cached getSerializedSize, so the credit must not change between the size
	    // and write passes.
	    for (int i = 0; i < credits_.size(); i++) {
	      output.writeMessage(8, credits_.get(i));
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      output.writeBytes(9, getBirthPlaceBytes());
	    }
	  }

	  /**
	   * -1 until the first size or write call. The value is kept afterwards, including the
	   * credits' share of it.
	   */
	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getNameBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(3, getBirthdayBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(4, getDeathdayBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(5, getHomepageBytes());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(6, getImageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(7, getBiographyBytes());
	    }
	    // computeMessageSize adds the tag, the varint length and the nested size. A credit whose
	    // body is 7 bytes takes 1 + 1 + 7 = 9 bytes here.
	    for (int i = 0; i < credits_.size(); i++) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(8, credits_.get(i));
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(9, getBirthPlaceBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * Parser.parseFrom checks isInitialized on the decoded person. It throws
	   * InvalidProtocolBufferException when the id, the name or any credit title is missing,
	   * whereas parsePartialFrom would return such a person.
	   */
	  public static PersonTO parseFrom(
	      InputStream input)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(input);
	  }

	  /**
	   * Used by parseFrom(InputStream). As with the credit parser, each call builds a new PersonTO
	   * through the private stream constructor.
	   */
	  public static Parser<PersonTO> PARSER =
	      new com.google.protobuf.AbstractParser<PersonTO>() {
	    @Override
	    public final PersonTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new PersonTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<PersonTO> getParserForType() {
	    return PARSER;
	  }

	  public final PersonTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  private int bitField0_;
	  /**
	   * A public field read by getTmdbId. It is 0 when field 1 is absent, which isInitialized and
	   * parseFrom reject.
	   */
	  public long id_;
	  
	  private Object name_;
	  
	  public Object birthday_;
	  
	  public Object deathday_;
	  
	  private Object homepage_;
	  
	  private Object imageUrl_;
	  
	  private Object biography_;
	  
	  /**
	   * A public field. After parsing it is either the immutable empty list or an unmodifiable
	   * wrapper, so callers cannot add to the list they get from getCredits.
	   */
	  public List<PersonCreditTO> credits_;
	  

	  private Object birthPlace_;


	  /**
	   * Decodes the name on first use. The String is cached only when the bytes are valid UTF-8,
	   * so getNameBytes can return the exact received bytes afterwards.
	   */
	  public final String getName() {
	    Object ref = name_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        name_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getNameBytes() {
	    Object ref = name_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      name_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getBirthdayBytes() {
	    Object ref = birthday_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      birthday_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getDeathdayBytes() {
	    Object ref = deathday_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      deathday_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns the homepage text as received, or an empty string when field 5 is absent. There is
	   * no has method to tell an absent field from one sent empty.
	   */
	  public final String getHomepage() {
	    Object ref = homepage_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        homepage_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getHomepageBytes() {
	    Object ref = homepage_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      homepage_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns field 6. getImagePath forwards here.
	   */
	  public final String getImageUrl() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        imageUrl_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getImageUrlBytes() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      imageUrl_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getBiographyBytes() {
	    Object ref = biography_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      biography_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  /**
	   * Returns field 9, which getPlaceOfBirth forwards to. The field was read after the credits
	   * in the constructor, but its bit is 0x80.
	   */
	  public final String getBirthPlace() {
	    Object ref = birthPlace_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        birthPlace_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getBirthPlaceBytes() {
	    Object ref = birthPlace_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      birthPlace_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns id_ with no presence check, so an absent field 1 gives 0.
	   */
	  public final long getTmdbId() {
	    return id_;
	  }

	  /**
	   * Returns field 3 as received. It is a string, and no date parsing takes place here.
	   */
	  public final String getBirthday() {
	    Object ref = birthday_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        birthday_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns an empty string when field 4 is absent. Callers can test for that instead of a has
	   * method.
	   */
	  public final String getDeathday() {
	    Object ref = deathday_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        deathday_ = s;
	      }
	      return s;
	    }
	  }

	  /** The caller's name for imageUrl (field 6). */
	  public final String getImagePath() {
	    return getImageUrl();
	  }

	  /** The caller's name for birthPlace (field 9). */
	  public final String getPlaceOfBirth() {
	    return getBirthPlace();
	  }

	  /**
	   * Returns the field itself, not a copy. For parsed and default persons the list is
	   * unmodifiable, so add or remove throws UnsupportedOperationException.
	   */
	  public final List<PersonCreditTO> getCredits() {
	    return credits_;
	  }

	  /**
	   * The empty person that getDefaultInstanceForType returns. Its credits list is the shared
	   * empty list, and all presence bits are clear.
	   */
	  private static final PersonTO defaultInstance;
	  static {
	    defaultInstance = new PersonTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods for ChannelTO.
	 */
	public interface ChannelOrBuilder
	        extends MessageLiteOrBuilder {
	}
	/**
	 * Channel message with five fields. It has no static parseFrom and no builder, so it is
	 * decoded through PARSER.
	 */
	public static final class ChannelTO extends
	        GeneratedMessageLite
	        implements ChannelOrBuilder {
	  /**
	   * Reads fields 1 to 5, each setting one bit from 0x01 to 0x10. Other tags are skipped.
	   */
	  private ChannelTO(com.google.protobuf.CodedInputStream input,
	                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // Case 8 is field 1 as varint, read as int32 into the public id_.
	          case 8: {
	            bitField0_ |= 0x00000001;
	            id_= input.readInt32();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            shortName_= input.readBytes();
	            break;
	          }
	          case 26: {
	            bitField0_ |= 0x00000004;
	            longName_= input.readBytes();
	            break;
	          }
	          case 34: {
	            bitField0_ |= 0x00000008;
	            imageUrl_= input.readBytes();
	            break;
	          }
	          case 42: {
	            bitField0_ |= 0x00000010;
	            // Case 42 is field 5 (5*8+2). It is one of the three fields isInitialized
	            // requires.
	            channelGroup_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private ChannelTO() {
	  }
	  private final void initFields() {
	    id_ = 0;
	    shortName_ = "";
	    longName_ = "";
	    imageUrl_ = "";
	    channelGroup_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * Requires the id, the short name and the channel group. The long name and the image URL are
	   * optional.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    if (!hasId()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasShortName()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasChannelGroup()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Fills memoizedSerializedSize before writing, the same order every message in this file
	    // follows.
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt32(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getShortNameBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(3, getLongNameBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(4, getImageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeBytes(5, getChannelGroupBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getShortNameBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(3, getLongNameBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(4, getImageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(5, getChannelGroupBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The parser for ChannelTO. Partial parsing skips the required-field check that
	   * Parser.parseFrom performs.
	   */
	  public static Parser<ChannelTO> PARSER =
	      new com.google.protobuf.AbstractParser<ChannelTO>() {
	    @Override
	    public final ChannelTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new ChannelTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<ChannelTO> getParserForType() {
	    return PARSER;
	  }

	  public final ChannelTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  private int bitField0_;
	  /**
	   * A public field returned by getId. It is 0 when absent.
	   */
	  public int id_;
	  
	  private Object shortName_;
	  
	  private Object longName_;
	  
	  private Object imageUrl_;
	  
	  private Object channelGroup_;
	  

	  /**
	   * Used only by isInitialized in the shown code. Other classes read presence only through
	   * isInitialized.
	   */
	  private boolean hasId() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }

	  private boolean hasShortName() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }

	  /**
	   * Decodes field 2 lazily. getName forwards here.
	   */
	  public final String getShortName() {
	    Object ref = shortName_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        shortName_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getShortNameBytes() {
	    Object ref = shortName_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      shortName_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final String getLongName() {
	    Object ref = longName_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        longName_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getLongNameBytes() {
	    Object ref = longName_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      longName_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns field 4 as text. getLogo forwards here.
	   */
	  public final String getImageUrl() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        imageUrl_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getImageUrlBytes() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      imageUrl_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private boolean hasChannelGroup() {
	    return ((bitField0_ & 0x00000010) == 0x00000010);
	  }

	  /**
	   * Returns field 5. Because isInitialized requires it, a channel from Parser.parseFrom always
	   * has a channel group, though it may be an empty string sent on the wire.
	   */
	  public final String getChannelGroup() {
	    Object ref = channelGroup_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        channelGroup_ = s;
	      }
	      return s;
	    }
	  }
	  private com.google.protobuf.ByteString getChannelGroupBytes() {
	    Object ref = channelGroup_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      channelGroup_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns the int id with no presence check.
	   */
	  public final int getId() {
	    return id_;
	  }

	  /** The callers' names for shortName (field 2), channelGroup (5) and imageUrl (4). */
	  public final String getName() {
	    return getShortName();
	  }

	  public final String getGroup() {
	    return getChannelGroup();
	  }

	  public final String getLogo() {
	    return getImageUrl();
	  }

	  /**
	   * The empty channel. It fails isInitialized because all three required bits are clear.
	   */
	  private static final ChannelTO defaultInstance;
	  static {
	    defaultInstance = new ChannelTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods for BroadcastImageTO.
	 */
	public interface BroadcastImageOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Image entry, read as repeated field 9 of DetailedBroadcastTO. No field is required, so
	 * isInitialized returns true for any instance.
	 */
	public static final class BroadcastImageTO extends
	        GeneratedMessageLite
	        implements BroadcastImageOrBuilder {
	  private BroadcastImageTO(com.google.protobuf.CodedInputStream input,
	                           com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // Case 8 reads field 1 as a varint int64 into the public dmbId_.
	          case 8: {
	            bitField0_ |= 0x00000001;
	            dmbId_= input.readInt64();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            url_= input.readBytes();
	            break;
	          }
	          // Case 24 is field 3 as varint (3*8+0), and case 32 is field 4 (4*8+0). Width and
	          // height are read as int32.
	          case 24: {
	            bitField0_ |= 0x00000004;
	            width_= input.readInt32();
	            break;
	          }
	          case 32: {
	            bitField0_ |= 0x00000008;
	            height_= input.readInt32();
	            break;
	          }
	          case 42: {
	            bitField0_ |= 0x00000010;
	            caption_= input.readBytes();
	            break;
	          }
	          case 50: {
	            bitField0_ |= 0x00000020;
	            copyright_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private BroadcastImageTO() {
	  }
	  private final void initFields() {
	    dmbId_ = 0L;
	    url_ = "";
	    width_ = 0;
	    height_ = 0;
	    caption_ = "";
	    copyright_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * With no required fields, the method caches 1 on the first call and returns true.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Writes up to six fields in order. Width and height are written only when their bits are
	    // set, so a stored 0 that was never received is not sent.
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt64(1, dmbId_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getUrlBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeInt32(3, width_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeInt32(4, height_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeBytes(5, getCaptionBytes());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeBytes(6, getCopyrightBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(1, dmbId_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getUrlBytes());
	    }
	    // computeInt32Size counts a varint. A width of 640 takes 1 tag byte plus 2 value bytes,
	    // which is 3.
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(3, width_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(4, height_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(5, getCaptionBytes());
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(6, getCopyrightBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The parser DetailedBroadcastTO passes to readMessage for each image.
	   */
	  public static Parser<BroadcastImageTO> PARSER =
	      new com.google.protobuf.AbstractParser<BroadcastImageTO>() {
	    @Override
	    public final BroadcastImageTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new BroadcastImageTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<BroadcastImageTO> getParserForType() {
	    return PARSER;
	  }

	  public final BroadcastImageTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  private int bitField0_;
	  /**
	   * The public fields can be read directly. String fields may hold either a String or a
	   * ByteString, so their getters are the way to get text.
	   */
	  public long dmbId_;
	  
	  public Object url_;
	  
	  public int width_;
	  
	  public int height_;
	  
	  public Object caption_;
	  
	  public Object copyright_;


	  private com.google.protobuf.ByteString getUrlBytes() {
	    Object ref = url_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      url_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getCaptionBytes() {
	    Object ref = caption_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      caption_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getCopyrightBytes() {
	    Object ref = copyright_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      copyright_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns field 1, or 0 when absent.
	   */
	  public final long getDmbId() {
	    return dmbId_;
	  }

	  /**
	   * Decodes the URL lazily and caches it when the bytes are valid UTF-8.
	   */
	  public final String getUrl() {
	    Object ref = url_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        url_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns 0 when field 3 was not sent. No has method exists to tell an absent width from a
	   * width of 0.
	   */
	  public final int getWidth() {
	    return width_;
	  }

	  public final int getHeight() {
	    return height_;
	  }

	  public final String getCaption() {
	    Object ref = caption_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        caption_ = s;
	      }
	      return s;
	    }
	  }

	  public final String getCopyright() {
	    Object ref = copyright_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        copyright_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * The empty image. It passes isInitialized even though no field is set.
	   */
	  private static final BroadcastImageTO defaultInstance;
	  static {
	    defaultInstance = new BroadcastImageTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods for BroadcastPersonTO.
	 */
	public interface BroadcastPersonOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Person entry, read as repeated field 10 of DetailedBroadcastTO. The name and function are
	 * required, so one entry without them fails isInitialized of the whole detailed broadcast.
	 */
	public static final class BroadcastPersonTO extends
	        GeneratedMessageLite
	        implements BroadcastPersonOrBuilder {
	  private BroadcastPersonTO(com.google.protobuf.CodedInputStream input,
	                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          case 10: {
	            bitField0_ |= 0x00000001;
	            name_= input.readBytes();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            function_= input.readBytes();
	            break;
	          }
	          case 26: {
	            bitField0_ |= 0x00000004;
	            roleTitle_= input.readBytes();
	            break;
	          }
	          case 34: {
	            bitField0_ |= 0x00000008;
	            roleInfo_= input.readBytes();
	            break;
	          }
	          // Case 40 reads field 5 as a bool varint into the public actor_.
	          case 40: {
	            bitField0_ |= 0x00000010;
	            actor_= input.readBool();
	            break;
	          }
	          // Case 48 is field 6 as varint (6*8+0), read as int64 into tmdbId_.
	          case 48: {
	            bitField0_ |= 0x00000020;
	            tmdbId_= input.readInt64();
	            break;
	          }
	          case 58: {
	            bitField0_ |= 0x00000040;
	            thumbnailUrl_= input.readBytes();
	            break;
	          }
	          case 66: {
	            bitField0_ |= 0x00000080;
	            imageUrl_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private BroadcastPersonTO() {
	  }
	  private final void initFields() {
	    name_ = "";
	    function_ = "";
	    roleTitle_ = "";
	    roleInfo_ = "";
	    actor_ = false;
	    tmdbId_ = 0L;
	    thumbnailUrl_ = "";
	    imageUrl_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * Fields 1 and 2 are required. The actor flag, tmdbId_ and the URLs are optional.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Writes fields 1 to 8 in order. The bool goes out as one varint byte.
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeBytes(1, getNameBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getFunctionBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(3, getRoleTitleBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(4, getRoleInfoBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeBool(5, actor_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeInt64(6, tmdbId_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      output.writeBytes(7, getThumbnailUrlBytes());
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      output.writeBytes(8, getImageUrlBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(1, getNameBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getFunctionBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(3, getRoleTitleBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(4, getRoleInfoBytes());
	    }
	    // Worked case: field 5 has tag 40, which takes one byte, so a present actor flag adds 1 +
	    // 1 = 2 bytes whether it is true or false.
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      // a bool takes the tag plus one byte
	      size += com.google.protobuf.CodedOutputStream
	        .computeTagSize(5) + 1;
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(6, tmdbId_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(7, getThumbnailUrlBytes());
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(8, getImageUrlBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The parser DetailedBroadcastTO passes to readMessage for each person.
	   */
	  public static Parser<BroadcastPersonTO> PARSER =
	      new com.google.protobuf.AbstractParser<BroadcastPersonTO>() {
	    @Override
	    public final BroadcastPersonTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new BroadcastPersonTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<BroadcastPersonTO> getParserForType() {
	    return PARSER;
	  }

	  public final BroadcastPersonTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  private int bitField0_;
	  /**
	   * Public and typed Object. It holds a ByteString after parsing and a String after getName
	   * has decoded valid bytes.
	   */
	  public Object name_;
	  
	  public Object function_;
	  
	  public Object roleTitle_;
	  
	  /**
	   * Private, unlike the other string fields. It is written back by writeTo, but no public
	   * getter is shown.
	   */
	  private Object roleInfo_;
	  
	  public boolean actor_;
	  
	  public long tmdbId_;
	  
	  public Object thumbnailUrl_;
	  
	  public Object imageUrl_;


	  private com.google.protobuf.ByteString getNameBytes() {
	    Object ref = name_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      name_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getFunctionBytes() {
	    Object ref = function_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      function_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getRoleTitleBytes() {
	    Object ref = roleTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      roleTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getRoleInfoBytes() {
	    Object ref = roleInfo_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      roleInfo_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getThumbnailUrlBytes() {
	    Object ref = thumbnailUrl_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      thumbnailUrl_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getImageUrlBytes() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      imageUrl_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Decodes field 1 lazily and caches the String when the bytes are valid UTF-8.
	   */
	  public final String getName() {
	    Object ref = name_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        name_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns field 2, which isInitialized requires to be present.
	   */
	  public final String getFunction() {
	    Object ref = function_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        function_ = s;
	      }
	      return s;
	    }
	  }

	  /** The caller's name for roleTitle (field 3). */
	  public final String getRole() {
	    Object ref = roleTitle_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        roleTitle_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns false both when field 5 is absent and when it was sent as false.
	   */
	  public final boolean getActor() {
	    return actor_;
	  }

	  /**
	   * Returns field 6, or 0 when absent.
	   */
	  public final long getTmdbId() {
	    return tmdbId_;
	  }

	  /**
	   * Decodes field 7 lazily. It returns an empty string when absent.
	   */
	  public final String getThumbnailUrl() {
	    Object ref = thumbnailUrl_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        thumbnailUrl_ = s;
	      }
	      return s;
	    }
	  }

	  public final String getImageUrl() {
	    Object ref = imageUrl_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        imageUrl_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * The empty person. It fails isInitialized because the name and function bits are clear.
	   */
	  private static final BroadcastPersonTO defaultInstance;
	  static {
	    defaultInstance = new BroadcastPersonTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods, implemented by both WikipediaInfoTO and its Builder.
	 */
	public interface WikipediaInfoOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Two optional strings in fields 1 and 2. DetailedBroadcastTO stores it in field 13 and uses
	 * its Builder to merge a second occurrence into the first.
	 */
	public static final class WikipediaInfoTO extends
	        GeneratedMessageLite
	        implements WikipediaInfoOrBuilder {
	  /**
	   * Reads field 1 (tag 10) and field 2 (tag 18) and skips anything else.
	   */
	  private WikipediaInfoTO(com.google.protobuf.CodedInputStream input,
	                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          case 10: {
	            bitField0_ |= 0x00000001;
	            pageUrl_= input.readBytes();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            pageContentHtml_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  /**
	   * Used by Builder.buildPartial. The builder copies the field values and bits into the new
	   * object afterwards.
	   */
	  private WikipediaInfoTO(GeneratedMessageLite.Builder builder) {
	    super(builder);
	  }
	  private WikipediaInfoTO() {
	  }
	  private final void initFields() {
	    pageUrl_ = "";
	    pageContentHtml_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * No field is required, so the method caches 1 on the first call and returns true.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Both fields are written only when their bits are set. An instance built from an empty
	    // builder therefore writes nothing.
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeBytes(1, getPageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getPageContentHtmlBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(1, getPageUrlBytes());
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getPageContentHtmlBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The shared empty instance. DetailedBroadcastTO.initFields uses it as the starting value,
	   * and Builder.mergeFrom compares against it by reference.
	   */
	  public static WikipediaInfoTO getDefaultInstance() {
	    return defaultInstance;
	  }

	  /**
	   * DetailedBroadcastTO passes this parser to readMessage for field 13.
	   */
	  public static Parser<WikipediaInfoTO> PARSER =
	      new com.google.protobuf.AbstractParser<WikipediaInfoTO>() {
	    @Override
	    public final WikipediaInfoTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new WikipediaInfoTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<WikipediaInfoTO> getParserForType() {
	    return PARSER;
	  }

	  public final WikipediaInfoTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  /**
	   * Returns a new empty builder, not one seeded from this message.
	   */
	  public final Builder newBuilderForType() {
	    return new Builder();
	  }

	  /**
	   * Returns a builder that already holds this message's present fields, through newBuilder and
	   * mergeFrom.
	   */
	  public final Builder toBuilder() {
	    return newBuilder(this);
	  }

	  private int bitField0_;
	  private Object pageUrl_;
	  
	  private Object pageContentHtml_;


	  /**
	   * Lets Builder.mergeFrom copy only the fields the other message actually carries.
	   */
	  public final boolean hasPageUrl() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }
	  private com.google.protobuf.ByteString getPageUrlBytes() {
	    Object ref = pageUrl_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      pageUrl_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasPageContentHtml() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }
	  /**
	   * Used by the size and write passes. No public getter for the page content is shown, so this
	   * private method is the only reader of pageContentHtml_ in this class.
	   */
	  private com.google.protobuf.ByteString getPageContentHtmlBytes() {
	    Object ref = pageContentHtml_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      pageContentHtml_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Initialized in the static block with empty strings and no presence bits.
	   */
	  private static final WikipediaInfoTO defaultInstance;
	  static {
	    defaultInstance = new WikipediaInfoTO();
	    defaultInstance.initFields();
	  }

	  /**
	   * Seeds a fresh builder with the prototype's present fields. Passing the default instance
	   * gives an empty builder because mergeFrom returns early.
	   */
	  public static Builder newBuilder(WikipediaInfoTO prototype) {
	    return new Builder().mergeFrom(prototype);
	  }

	  /**
	   * A mutable copy of WikipediaInfoTO's two fields with its own presence bits, used by
	   * DetailedBroadcastTO to merge repeated occurrences.
	   */
	  public static final class Builder extends
	          GeneratedMessageLite.Builder<WikipediaInfoTO, Builder>
	          implements WikipediaInfoOrBuilder {
	    /**
	     * Returns an independent builder through cloneBuilder, so changes to the clone leave this
	     * builder untouched.
	     */
	    @Override
	    public final Builder clone() {
	      return cloneBuilder();
	    }

	    /**
	     * Lets the GeneratedMessageLite.Builder base class reach the message's shared default
	     * instance.
	     */
	    @Override
	    public final WikipediaInfoTO getDefaultInstanceForType() {
	      return WikipediaInfoTO.getDefaultInstance();
	    }

	    private Builder() {
	    }

	    /**
	     * Takes a snapshot with buildPartial and merges it into a new builder. The strings are
	     * immutable, so sharing them between the two builders is harmless.
	     */
	    private Builder cloneBuilder() {
	      return new Builder().mergeFrom(buildPartial());
	    }

	    /**
	     * isInitialized of the built message returns true for any WikipediaInfoTO, so this never
	     * reaches the exception.
	     */
	    public final WikipediaInfoTO build() {
	      WikipediaInfoTO result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }

	    /**
	     * Copies both values unconditionally but sets a result bit only where the builder's bit is
	     * set. An unset field therefore carries the builder's empty default without being marked
	     * present, and writeTo skips it.
	     */
	    public final WikipediaInfoTO buildPartial() {
	      WikipediaInfoTO result = new WikipediaInfoTO(this);
	      int from_bitField0_ = bitField0_;
	      int to_bitField0_ = 0;
	      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	        to_bitField0_ |= 0x00000001;
	      }
	      result.pageUrl_ = pageUrl_;
	      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	        to_bitField0_ |= 0x00000002;
	      }
	      result.pageContentHtml_ = pageContentHtml_;
	      result.bitField0_ = to_bitField0_;
	      return result;
	    }

	    @Override
	    public final Builder mergeFrom(WikipediaInfoTO other) {
	      // Merging the shared default instance, compared by reference, changes nothing. A
	      // different but empty message also changes nothing, because both has checks fail.
	      if (other == WikipediaInfoTO.getDefaultInstance()) return this;
	      // Only present fields overwrite. For example, merging a message with only pageUrl into a
	      // builder that holds both fields replaces the URL and keeps the content.
	      if (other.hasPageUrl()) {
	        bitField0_ |= 0x00000001;
	        pageUrl_ = other.pageUrl_;
	      }
	      if (other.hasPageContentHtml()) {
	        bitField0_ |= 0x00000002;
	        pageContentHtml_ = other.pageContentHtml_;
	      }
	      return this;
	    }

	    @Override
	    public final boolean isInitialized() {
	      return true;
	    }

	    @Override
	    public final Builder mergeFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
	      // On a parse failure, the partly read message from the exception is merged in the
	      // finally block before the exception propagates. The builder then holds every field
	      // decoded before the error.
	      WikipediaInfoTO parsedMessage = null;
	      try {
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	        parsedMessage = (WikipediaInfoTO) e.getUnfinishedMessage();
	        throw e;
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }
	    /**
	     * Presence bits of the builder, using the same layout as the message: 0x01 for pageUrl and
	     * 0x02 for pageContentHtml.
	     */
	    private int bitField0_;

	    /**
	     * Starts as an empty string so buildPartial never copies null into a message.
	     */
	    private Object pageUrl_ = "";

	    private Object pageContentHtml_ = "";
	  }
	}
	/**
	 * Marker interface with no methods, implemented by RottenTomatoesInfoTO and its Builder.
	 */
	public interface RottenTomatoesInfoOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Ten optional fields, stored by DetailedBroadcastTO in field 12. Presence is exposed through
	 * has methods. The numeric fields imdbId_, criticsScore_ and audienceScore_ are
	 * package-private, and the strings have only private byte accessors.
	 */
	public static final class RottenTomatoesInfoTO extends
	        GeneratedMessageLite
	        implements RottenTomatoesInfoOrBuilder {
	  private RottenTomatoesInfoTO(com.google.protobuf.CodedInputStream input,
	                               com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    // Fields 1 to 10 set bits 0x001 to 0x200. The bits run past one byte from field 9 on.
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // Case 8 reads field 1 as a varint int64.
	          case 8: {
	            bitField0_ |= 0x00000001;
	            imdbId_= input.readInt64();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            criticsRating_= input.readBytes();
	            break;
	          }
	          // Case 24 is field 3 as varint (3*8+0), read as int32. Case 40 below is field 5,
	          // read the same way.
	          case 24: {
	            bitField0_ |= 0x00000004;
	            criticsScore_= input.readInt32();
	            break;
	          }
	          case 34: {
	            bitField0_ |= 0x00000008;
	            audienceRating_= input.readBytes();
	            break;
	          }
	          case 40: {
	            bitField0_ |= 0x00000010;
	            audienceScore_= input.readInt32();
	            break;
	          }
	          case 50: {
	            bitField0_ |= 0x00000020;
	            selfLink_= input.readBytes();
	            break;
	          }
	          case 58: {
	            bitField0_ |= 0x00000040;
	            alternateLink_= input.readBytes();
	            break;
	          }
	          case 66: {
	            bitField0_ |= 0x00000080;
	            castLink_= input.readBytes();
	            break;
	          }
	          // Case 74 is field 9 (9*8+2). Its bit 0x100 is the ninth presence bit.
	          case 74: {
	            bitField0_ |= 0x00000100;
	            reviewsLink_= input.readBytes();
	            break;
	          }
	          // Case 82 is field 10 (10*8+2), the last field this class reads.
	          case 82: {
	            bitField0_ |= 0x00000200;
	            similarLink_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private RottenTomatoesInfoTO(GeneratedMessageLite.Builder builder) {
	    super(builder);
	  }
	  private RottenTomatoesInfoTO() {
	  }
	  /**
	   * The numeric fields start at 0 and the string fields at an empty string. The has methods
	   * are needed to tell a received 0 from a missing field.
	   */
	  private final void initFields() {
	    imdbId_ = 0L;
	    criticsRating_ = "";
	    criticsScore_ = 0;
	    audienceRating_ = "";
	    audienceScore_ = 0;
	    selfLink_ = "";
	    alternateLink_ = "";
	    castLink_ = "";
	    reviewsLink_ = "";
	    similarLink_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * No field is required, so the method caches 1 on the first call and returns true.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Writes the ten fields in order, each one only when its bit is set. Field 10 uses a
	    // one-byte tag (10*8+2 = 82).
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt64(1, imdbId_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getCriticsRatingBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeInt32(3, criticsScore_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(4, getAudienceRatingBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeInt32(5, audienceScore_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeBytes(6, getSelfLinkBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      output.writeBytes(7, getAlternateLinkBytes());
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      output.writeBytes(8, getCastLinkBytes());
	    }
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      output.writeBytes(9, getReviewsLinkBytes());
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      output.writeBytes(10, getSimilarLinkBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(1, imdbId_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getCriticsRatingBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(3, criticsScore_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(4, getAudienceRatingBytes());
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      // A score of 85 takes 1 tag byte plus 1 value byte, which is 2. A negative int32 takes
	      // 10 value bytes because it is sign-extended to 64 bits.
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(5, audienceScore_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(6, getSelfLinkBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(7, getAlternateLinkBytes());
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(8, getCastLinkBytes());
	    }
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(9, getReviewsLinkBytes());
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(10, getSimilarLinkBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The shared empty instance. It is used as DetailedBroadcastTO's starting value and as the
	   * sentinel in Builder.mergeFrom.
	   */
	  public static RottenTomatoesInfoTO getDefaultInstance() {
	    return defaultInstance;
	  }

	  /**
	   * DetailedBroadcastTO passes this parser to readMessage for field 12.
	   */
	  public static Parser<RottenTomatoesInfoTO> PARSER =
	      new com.google.protobuf.AbstractParser<RottenTomatoesInfoTO>() {
	    @Override
	    public final RottenTomatoesInfoTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new RottenTomatoesInfoTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<RottenTomatoesInfoTO> getParserForType() {
	    return PARSER;
	  }

	  public final RottenTomatoesInfoTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  /**
	   * Returns a new empty builder.
	   */
	  public final Builder newBuilderForType() {
	    return new Builder();
	  }

	  /**
	   * Returns a builder seeded with this message's present fields.
	   */
	  public final Builder toBuilder() {
	    return newBuilder(this);
	  }

	  private int bitField0_;
	  /**
	   * Package-private, so code in this package can read the value directly. hasImdbId tells
	   * whether it was received.
	   */
	  long imdbId_;
	  
	  private Object criticsRating_;
	  
	  int criticsScore_;
	  
	  private Object audienceRating_;
	  
	  int audienceScore_;
	  
	  private Object selfLink_;
	  
	  private Object alternateLink_;
	  
	  private Object castLink_;
	  
	  private Object reviewsLink_;
	  
	  private Object similarLink_;


	  /**
	   * Each has method tests one bit of bitField0_, from 0x001 for field 1 up to 0x200 for field
	   * 10.
	   */
	  public final boolean hasImdbId() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }

	  public final boolean hasCriticsRating() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }
	  private com.google.protobuf.ByteString getCriticsRatingBytes() {
	    Object ref = criticsRating_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      criticsRating_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasCriticsScore() {
	    return ((bitField0_ & 0x00000004) == 0x00000004);
	  }

	  public final boolean hasAudienceRating() {
	    return ((bitField0_ & 0x00000008) == 0x00000008);
	  }
	  private com.google.protobuf.ByteString getAudienceRatingBytes() {
	    Object ref = audienceRating_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      audienceRating_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasAudienceScore() {
	    return ((bitField0_ & 0x00000010) == 0x00000010);
	  }

	  public final boolean hasSelfLink() {
	    return ((bitField0_ & 0x00000020) == 0x00000020);
	  }
	  private com.google.protobuf.ByteString getSelfLinkBytes() {
	    Object ref = selfLink_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      selfLink_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasAlternateLink() {
	    return ((bitField0_ & 0x00000040) == 0x00000040);
	  }
	  private com.google.protobuf.ByteString getAlternateLinkBytes() {
	    Object ref = alternateLink_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      alternateLink_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasCastLink() {
	    return ((bitField0_ & 0x00000080) == 0x00000080);
	  }
	  private com.google.protobuf.ByteString getCastLinkBytes() {
	    Object ref = castLink_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      castLink_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasReviewsLink() {
	    return ((bitField0_ & 0x00000100) == 0x00000100);
	  }
	  private com.google.protobuf.ByteString getReviewsLinkBytes() {
	    Object ref = reviewsLink_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      reviewsLink_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasSimilarLink() {
	    return ((bitField0_ & 0x00000200) == 0x00000200);
	  }
	  private com.google.protobuf.ByteString getSimilarLinkBytes() {
	    Object ref = similarLink_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      similarLink_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Initialized in the static block with all bits clear, so it writes zero bytes.
	   */
	  private static final RottenTomatoesInfoTO defaultInstance;
	  static {
	    defaultInstance = new RottenTomatoesInfoTO();
	    defaultInstance.initFields();
	  }

	  /**
	   * Seeds a new builder with the prototype's present fields. DetailedBroadcastTO uses this to
	   * hold the first occurrence of field 12 before merging a second one.
	   */
	  public static Builder newBuilder(RottenTomatoesInfoTO prototype) {
	    return new Builder().mergeFrom(prototype);
	  }

	  /**
	   * A mutable copy with its own presence bits. The numeric fields have private setters, and
	   * the string fields are assigned directly in mergeFrom.
	   */
	  public static final class Builder extends
	          GeneratedMessageLite.Builder<RottenTomatoesInfoTO, Builder>
	          implements RottenTomatoesInfoOrBuilder {
	    /**
	     * Returns an independent copy made by cloneBuilder.
	     */
	    @Override
	    public final Builder clone() {
	      return cloneBuilder();
	    }

	    @Override
	    public final RottenTomatoesInfoTO getDefaultInstanceForType() {
	      return RottenTomatoesInfoTO.getDefaultInstance();
	    }

	    private Builder() {
	    }

	    /**
	     * Builds a snapshot with buildPartial and merges it into a new builder.
	     */
	    private Builder cloneBuilder() {
	      return new Builder().mergeFrom(buildPartial());
	    }

	    /**
	     * isInitialized of the built message returns true for any instance, so the exception
	     * branch is not reached.
	     */
	    public final RottenTomatoesInfoTO build() {
	      RottenTomatoesInfoTO result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }

	    /**
	     * Copies all ten values but sets a result bit only where the builder's bit is set, so a
	     * never-set field is carried with its default value and skipped by writeTo.
	     */
	    public final RottenTomatoesInfoTO buildPartial() {
	      RottenTomatoesInfoTO result = new RottenTomatoesInfoTO(this);
	      int from_bitField0_ = bitField0_;
	      int to_bitField0_ = 0;
	      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	        to_bitField0_ |= 0x00000001;
	      }
	      result.imdbId_ = imdbId_;
	      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	        to_bitField0_ |= 0x00000002;
	      }
	      result.criticsRating_ = criticsRating_;
	      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	        to_bitField0_ |= 0x00000004;
	      }
	      result.criticsScore_ = criticsScore_;
	      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
	        to_bitField0_ |= 0x00000008;
	      }
	      result.audienceRating_ = audienceRating_;
	      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
	        to_bitField0_ |= 0x00000010;
	      }
	      result.audienceScore_ = audienceScore_;
	      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
	        to_bitField0_ |= 0x00000020;
	      }
	      result.selfLink_ = selfLink_;
	      if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
	        to_bitField0_ |= 0x00000040;
	      }
	      result.alternateLink_ = alternateLink_;
	      if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
	        to_bitField0_ |= 0x00000080;
	      }
	      result.castLink_ = castLink_;
	      if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
	        to_bitField0_ |= 0x00000100;
	      }
	      result.reviewsLink_ = reviewsLink_;
	      if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
	        to_bitField0_ |= 0x00000200;
	      }
	      result.similarLink_ = similarLink_;
	      result.bitField0_ = to_bitField0_;
	      return result;
	    }

	    @Override
	    public final Builder mergeFrom(RottenTomatoesInfoTO other) {
	      // The numeric fields go through the private setters, which set the same bits as the
	      // direct assignments used for strings. For example, a message with only bits 0x002 and
	      // 0x004 updates criticsRating and criticsScore and leaves the other eight fields as they
	      // were.
	      if (other == RottenTomatoesInfoTO.getDefaultInstance()) return this;
	      if (other.hasImdbId()) {
	        setImdbId(other.imdbId_);
	      }
	      if (other.hasCriticsRating()) {
	        bitField0_ |= 0x00000002;
	        criticsRating_ = other.criticsRating_;
	      }
	      if (other.hasCriticsScore()) {
	        setCriticsScore(other.criticsScore_);
	      }
	      if (other.hasAudienceRating()) {
	        bitField0_ |= 0x00000008;
	        audienceRating_ = other.audienceRating_;
	      }
	      if (other.hasAudienceScore()) {
	        setAudienceScore(other.audienceScore_);
	      }
	      if (other.hasSelfLink()) {
	        bitField0_ |= 0x00000020;
	        selfLink_ = other.selfLink_;
	      }
	      if (other.hasAlternateLink()) {
	        bitField0_ |= 0x00000040;
	        alternateLink_ = other.alternateLink_;
	      }
	      if (other.hasCastLink()) {
	        bitField0_ |= 0x00000080;
	        castLink_ = other.castLink_;
	      }
	      if (other.hasReviewsLink()) {
	        bitField0_ |= 0x00000100;
	        reviewsLink_ = other.reviewsLink_;
	      }
	      if (other.hasSimilarLink()) {
	        bitField0_ |= 0x00000200;
	        similarLink_ = other.similarLink_;
	      }
	      return this;
	    }

	    /**
	     * Returns true because no field is required.
	     */
	    @Override
	    public final boolean isInitialized() {
	      return true;
	    }

	    @Override
	    public final Builder mergeFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
	      // Like the other builders, this merges the unfinished message in the finally block when
	      // parsing fails, so the fields read before the error are kept.
	      RottenTomatoesInfoTO parsedMessage = null;
	      try {
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	        parsedMessage = (RottenTomatoesInfoTO) e.getUnfinishedMessage();
	        throw e;
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }
	    private int bitField0_;

	    private long imdbId_ ;
	    /**
	     * Sets bit 0x001 and the value together. mergeFrom calls it only when the other message
	     * has the field.
	     */
	    private Builder setImdbId(long value) {
	      bitField0_ |= 0x00000001;
	      imdbId_ = value;
	      return this;
	    }

	    private Object criticsRating_ = "";

	    private int criticsScore_ ;
	    /**
	     * Sets bit 0x004 for field 3.
	     */
	    private Builder setCriticsScore(int value) {
	      bitField0_ |= 0x00000004;
	      criticsScore_ = value;
	      return this;
	    }

	    private Object audienceRating_ = "";

	    private int audienceScore_ ;
	    /**
	     * Sets bit 0x010 for field 5.
	     */
	    private Builder setAudienceScore(int value) {
	      bitField0_ |= 0x00000010;
	      audienceScore_ = value;
	      return this;
	    }

	    private Object selfLink_ = "";

	    private Object alternateLink_ = "";

	    private Object castLink_ = "";

	    private Object reviewsLink_ = "";

	    private Object similarLink_ = "";
	  }
	}
	/**
	 * Marker interface with no methods for DetailedBroadcastTO.
	 */
	public interface DetailedBroadcastOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Full broadcast record decoded through parseFrom(InputStream), with 38 fields that include
	 * two repeated lists and two sub-messages. There are 36 presence bits, one for each
	 * non-repeated field, which is more than one int holds, so bitField1_ carries the bits for
	 * fields 37 to 40.
	 */
	public static final class DetailedBroadcastTO extends
	        GeneratedMessageLite
	        implements DetailedBroadcastOrBuilder {
	  /**
	   * Dispatches tags for fields 1 to 40. Field numbers 11 and 22 have no case, so their tags
	   * fall to default and are skipped.
	   */
	  private DetailedBroadcastTO(com.google.protobuf.CodedInputStream input,
	                              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    // Local bits for the repeated fields: 0x100 for images and 0x200 for persons. They are
	    // separate from the rtInfo bit 0x100 and the wikiInfo bit 0x200 in bitField0_.
	    int mutable_bitField0_ = 0;
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // Case 8 reads field 1 as a varint int64 into the public id_.
	          case 8: {
	            bitField0_ |= 0x00000001;
	            id_= input.readInt64();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            title_= input.readBytes();
	            break;
	          }
	          // Cases 24 and 32 read fields 3 and 4 as int64 into begin_ and end_. Both are
	          // required by isInitialized.
	          case 24: {
	            bitField0_ |= 0x00000004;
	            begin_= input.readInt64();
	            break;
	          }
	          case 32: {
	            bitField0_ |= 0x00000008;
	            end_= input.readInt64();
	            break;
	          }
	          // Case 40 reads field 5 as int32 into channelId_, the last of the five required
	          // fields.
	          case 40: {
	            bitField0_ |= 0x00000010;
	            channelId_= input.readInt32();
	            break;
	          }
	          case 50: {
	            bitField0_ |= 0x00000020;
	            text_= input.readBytes();
	            break;
	          }
	          case 56: {
	            bitField0_ |= 0x00000040;
	            year_= input.readInt32();
	            break;
	          }
	          case 66: {
	            bitField0_ |= 0x00000080;
	            country_= input.readBytes();
	            break;
	          }
	          // Case 74 is field 9. The first image replaces the empty list from initFields with
	          // an ArrayList, and later images are appended in wire order.
	          case 74: {
	            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
	              images_= new ArrayList<BroadcastImageTO>();
	              mutable_bitField0_ |= 0x00000100;
	            }
	            images_.add(input.readMessage(BroadcastImageTO.PARSER, extensionRegistry));
	            break;
	          }
	          // Case 82 is field 10. Each person is decoded by BroadcastPersonTO.PARSER within its
	          // own length limit.
	          case 82: {
	            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
	              person_= new ArrayList<BroadcastPersonTO>();
	              mutable_bitField0_ |= 0x00000200;
	            }
	            person_.add(input.readMessage(BroadcastPersonTO.PARSER, extensionRegistry));
	            break;
	          }
	          case 98: {
	            // a repeated occurrence is merged into the one read before
	            RottenTomatoesInfoTO.Builder subBuilder = null;
	            // Worked case: if the first occurrence set fields 2 and 3 and the second sets
	            // fields 3 and 5, the builder seeded from the first takes the second's values for
	            // 3 and 5. The result keeps field 2 from the first occurrence and field 3 from the
	            // second.
	            if (((bitField0_ & 0x00000100) == 0x00000100)) {
	              subBuilder = RottenTomatoesInfoTO.newBuilder(rtInfo_);
	            }
	            // The new occurrence is read into rtInfo_ before the merge. If readMessage throws,
	            // rtInfo_ and bit 0x100 keep their earlier state.
	            rtInfo_= input.readMessage(RottenTomatoesInfoTO.PARSER, extensionRegistry);
	            if (subBuilder != null) {
	              subBuilder.mergeFrom(rtInfo_);
	              rtInfo_ = subBuilder.buildPartial();
	            }
	            // The bit is set after the read succeeds, so the first occurrence skips the merge
	            // and is stored as read.
	            bitField0_ |= 0x00000100;
	            break;
	          }
	          // Case 106 is field 13 (13*8+2). A second occurrence is merged into the first
	          // through WikipediaInfoTO's Builder, with the same rules as field 12.
	          case 106: {
	            WikipediaInfoTO.Builder subBuilder = null;
	            if (((bitField0_ & 0x00000200) == 0x00000200)) {
	              subBuilder = WikipediaInfoTO.newBuilder(wikiInfo_);
	            }
	            wikiInfo_= input.readMessage(WikipediaInfoTO.PARSER, extensionRegistry);
	            if (subBuilder != null) {
	              subBuilder.mergeFrom(wikiInfo_);
	              wikiInfo_ = subBuilder.buildPartial();
	            }
	            bitField0_ |= 0x00000200;
	            break;
	          }
	          case 114: {
	            bitField0_ |= 0x00000400;
	            descriptionShort_= input.readBytes();
	            break;
	          }
	          case 122: {
	            bitField0_ |= 0x00000800;
	            description_= input.readBytes();
	            break;
	          }
	          // Case 130 is field 16 (16*8+2). From field 16 on, the tag value exceeds 127, so
	          // each tag takes two varint bytes.
	          case 130: {
	            bitField0_ |= 0x00001000;
	            explanatoryText_= input.readBytes();
	            break;
	          }
	          case 138: {
	            bitField0_ |= 0x00002000;
	            kicker_= input.readBytes();
	            break;
	          }
	          case 146: {
	            bitField0_ |= 0x00004000;
	            background_= input.readBytes();
	            break;
	          }
	          case 154: {
	            bitField0_ |= 0x00008000;
	            criticism_= input.readBytes();
	            break;
	          }
	          case 162: {
	            bitField0_ |= 0x00010000;
	            awards_= input.readBytes();
	            break;
	          }
	          case 170: {
	            bitField0_ |= 0x00020000;
	            topicTitle_= input.readBytes();
	            break;
	          }
	          // Case 184 is field 23 as varint (23*8+0), read as a bool into the private
	          // rateable_.
	          case 184: {
	            bitField0_ |= 0x00040000;
	            rateable_= input.readBool();
	            break;
	          }
	          case 192: {
	            bitField0_ |= 0x00080000;
	            genreId_= input.readInt32();
	            break;
	          }
	          case 202: {
	            bitField0_ |= 0x00100000;
	            mainGenre_= input.readBytes();
	            break;
	          }
	          case 210: {
	            bitField0_ |= 0x00200000;
	            secondaryGenre_= input.readBytes();
	            break;
	          }
	          case 218: {
	            bitField0_ |= 0x00400000;
	            secondaryTitle_= input.readBytes();
	            break;
	          }
	          case 226: {
	            bitField0_ |= 0x00800000;
	            originalTitle_= input.readBytes();
	            break;
	          }
	          // Case 232 is field 29 as varint, read as int32.
	          case 232: {
	            bitField0_ |= 0x01000000;
	            videoAttributes_= input.readInt32();
	            break;
	          }
	          case 242: {
	            bitField0_ |= 0x02000000;
	            repetitionText_= input.readBytes();
	            break;
	          }
	          case 250: {
	            bitField0_ |= 0x04000000;
	            vps_= input.readBytes();
	            break;
	          }
	          case 256: {
	            bitField0_ |= 0x08000000;
	            recommendedAge_= input.readInt32();
	            break;
	          }
	          case 264: {
	            bitField0_ |= 0x10000000;
	            year2_= input.readInt32();
	            break;
	          }
	          case 274: {
	            bitField0_ |= 0x20000000;
	            episodeTitle_= input.readBytes();
	            break;
	          }
	          case 282: {
	            bitField0_ |= 0x40000000;
	            episodeOriginalTitle_= input.readBytes();
	            break;
	          }
	          // Case 288 is field 36 (36*8+0). It sets 0x80000000, the last free bit of
	          // bitField0_, which is the sign bit of the int.
	          case 288: {
	            bitField0_ |= 0x80000000;
	            episodeSeasonNumber_= input.readInt32();
	            break;
	          }
	          // Case 296 is field 37. From this field on, presence bits go to bitField1_, starting
	          // again at 0x1.
	          case 296: {
	            bitField1_ |= 0x00000001;
	            episodeNumber_= input.readInt32();
	            break;
	          }
	          case 304: {
	            bitField1_ |= 0x00000002;
	            episodeTotalNumber_= input.readInt32();
	            break;
	          }
	          case 314: {
	            bitField1_ |= 0x00000004;
	            episodeHint_= input.readBytes();
	            break;
	          }
	          // Case 322 is field 40 (40*8+2), the last field. Its bit 0x8 in bitField1_ is the
	          // fourth one used there.
	          case 322: {
	            bitField1_ |= 0x00000008;
	            descriptionRich_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    } finally {
	      // Runs after both success and failure. Either list that was started becomes
	      // unmodifiable, and a list that received no entry stays the shared empty list.
	      if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
	        images_ = Collections.unmodifiableList(images_);
	      }
	      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
	        person_ = Collections.unmodifiableList(person_);
	      }
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private DetailedBroadcastTO() {
	  }
	  /**
	   * rtInfo_ and wikiInfo_ start as the shared default instances, so they are never null. The
	   * merge in cases 98 and 106 and the getters can use them without a null check.
	   */
	  private final void initFields() {
	    id_ = 0L;
	    title_ = "";
	    begin_ = 0L;
	    end_ = 0L;
	    channelId_ = 0;
	    text_ = "";
	    year_ = 0;
	    country_ = "";
	    images_ = Collections.emptyList();
	    person_ = Collections.emptyList();
	    rtInfo_ = RottenTomatoesInfoTO.getDefaultInstance();
	    wikiInfo_ = WikipediaInfoTO.getDefaultInstance();
	    descriptionShort_ = "";
	    description_ = "";
	    explanatoryText_ = "";
	    kicker_ = "";
	    background_ = "";
	    criticism_ = "";
	    awards_ = "";
	    topicTitle_ = "";
	    rateable_ = false;
	    genreId_ = 0;
	    mainGenre_ = "";
	    secondaryGenre_ = "";
	    secondaryTitle_ = "";
	    originalTitle_ = "";
	    videoAttributes_ = 0;
	    repetitionText_ = "";
	    vps_ = "";
	    recommendedAge_ = 0;
	    year2_ = 0;
	    episodeTitle_ = "";
	    episodeOriginalTitle_ = "";
	    episodeSeasonNumber_ = 0;
	    episodeNumber_ = 0;
	    episodeTotalNumber_ = 0;
	    episodeHint_ = "";
	    descriptionRich_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * Five bits must be set: id, title, begin, end and channelId. After that, each person must
	   * pass its own check. The sub-messages in fields 12 and 13 require nothing, so they are not
	   * inspected.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    // Required: id, title, begin, end and channelId (fields 1 to 5). Each person must also
	    // pass isInitialized(). Images are not checked.
	    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000008) == 0x00000008)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    // One person without a name or function fails the whole broadcast. An empty person list
	    // passes.
	    for (int i = 0; i < person_.size(); i++) {
	      if (!person_.get(i).isInitialized()) {
	        memoizedIsInitialized = 0;
	        return false;
	      }
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  /**
	   * Writes fields 1 to 40 in field-number order. The repeated images and persons come right
	   * after field 8, and there is nothing for fields 11 and 22.
	   */
	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt64(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeInt64(3, begin_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeInt64(4, end_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeInt32(5, channelId_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeBytes(6, getTextBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      output.writeInt32(7, year_);
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      output.writeBytes(8, getCountryBytes());
	    }
	    // Each image and person goes out as a length-delimited nested message. Its length comes
	    // from the size that getSerializedSize cached just before.
	    for (int i = 0; i < images_.size(); i++) {
	      output.writeMessage(9, images_.get(i));
	    }
	    for (int i = 0; i < person_.size(); i++) {
	      output.writeMessage(10, person_.get(i));
	    }
	    // The sub-message is written only when bit 0x100 is set, so a broadcast that never
	    // received field 12 does not write the empty default instance.
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      output.writeMessage(12, rtInfo_);
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      output.writeMessage(13, wikiInfo_);
	    }
	    if (((bitField0_ & 0x00000400) == 0x00000400)) {
	      output.writeBytes(14, getDescriptionShortBytes());
	    }
	    if (((bitField0_ & 0x00000800) == 0x00000800)) {
	      output.writeBytes(15, getDescriptionBytes());
	    }
	    if (((bitField0_ & 0x00001000) == 0x00001000)) {
	      output.writeBytes(16, getExplanatoryTextBytes());
	    }
	    if (((bitField0_ & 0x00002000) == 0x00002000)) {
	      output.writeBytes(17, getKickerBytes());
	    }
	    if (((bitField0_ & 0x00004000) == 0x00004000)) {
	      output.writeBytes(18, getBackgroundBytes());
	    }
	    if (((bitField0_ & 0x00008000) == 0x00008000)) {
	      output.writeBytes(19, getCriticismBytes());
	    }
	    if (((bitField0_ & 0x00010000) == 0x00010000)) {
	      output.writeBytes(20, getAwardsBytes());
	    }
	    if (((bitField0_ & 0x00020000) == 0x00020000)) {
	      output.writeBytes(21, getTopicTitleBytes());
	    }
	    // Field 23 is a bool. It is written when bit 0x40000 is set, even when the value is false.
	    if (((bitField0_ & 0x00040000) == 0x00040000)) {
	      output.writeBool(23, rateable_);
	    }
	    if (((bitField0_ & 0x00080000) == 0x00080000)) {
	      output.writeInt32(24, genreId_);
	    }
	    if (((bitField0_ & 0x00100000) == 0x00100000)) {
	      output.writeBytes(25, getMainGenreBytes());
	    }
	    if (((bitField0_ & 0x00200000) == 0x00200000)) {
	      output.writeBytes(26, getSecondaryGenreBytes());
	    }
	    if (((bitField0_ & 0x00400000) == 0x00400000)) {
	      output.writeBytes(27, getSecondaryTitleBytes());
	    }
	    if (((bitField0_ & 0x00800000) == 0x00800000)) {
	      output.writeBytes(28, getOriginalTitleBytes());
	    }
	    if (((bitField0_ & 0x01000000) == 0x01000000)) {
	      output.writeInt32(29, videoAttributes_);
	    }
	    if (((bitField0_ & 0x02000000) == 0x02000000)) {
	      output.writeBytes(30, getRepetitionTextBytes());
	    }
	    if (((bitField0_ & 0x04000000) == 0x04000000)) {
	      output.writeBytes(31, getVpsBytes());
	    }
	    if (((bitField0_ & 0x08000000) == 0x08000000)) {
	      output.writeInt32(32, recommendedAge_);
	    }
	    if (((bitField0_ & 0x10000000) == 0x10000000)) {
	      output.writeInt32(33, year2_);
	    }
	    if (((bitField0_ & 0x20000000) == 0x20000000)) {
	      output.writeBytes(34, getEpisodeTitleBytes());
	    }
	    if (((bitField0_ & 0x40000000) == 0x40000000)) {
	      output.writeBytes(35, getEpisodeOriginalTitleBytes());
	    }
	    // 0x80000000 is negative as an int. The & and the == compare the same int value, so the
	    // sign bit is tested like any other bit.
	    if (((bitField0_ & 0x80000000) == 0x80000000)) {
	      output.writeInt32(36, episodeSeasonNumber_);
	    }
	    // The last four fields test bitField1_ instead of bitField0_, matching where the
	    // constructor stored their bits.
	    if (((bitField1_ & 0x00000001) == 0x00000001)) {
	      output.writeInt32(37, episodeNumber_);
	    }
	    if (((bitField1_ & 0x00000002) == 0x00000002)) {
	      output.writeInt32(38, episodeTotalNumber_);
	    }
	    if (((bitField1_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(39, getEpisodeHintBytes());
	    }
	    if (((bitField1_ & 0x00000008) == 0x00000008)) {
	      output.writeBytes(40, getDescriptionRichBytes());
	    }
	  }

	  /**
	   * -1 until the first size or write call. It includes the cached sizes of all nested images,
	   * persons and sub-messages.
	   */
	  private int memoizedSerializedSize = -1;
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(3, begin_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(4, end_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(5, channelId_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(6, getTextBytes());
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(7, year_);
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(8, getCountryBytes());
	    }
	    for (int i = 0; i < images_.size(); i++) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(9, images_.get(i));
	    }
	    for (int i = 0; i < person_.size(); i++) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(10, person_.get(i));
	    }
	    // computeMessageSize asks rtInfo_ for its own cached size. The sub-message is covered by
	    // the same rule that nothing may change after sizing.
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(12, rtInfo_);
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(13, wikiInfo_);
	    }
	    if (((bitField0_ & 0x00000400) == 0x00000400)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(14, getDescriptionShortBytes());
	    }
	    if (((bitField0_ & 0x00000800) == 0x00000800)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(15, getDescriptionBytes());
	    }
	    if (((bitField0_ & 0x00001000) == 0x00001000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(16, getExplanatoryTextBytes());
	    }
	    if (((bitField0_ & 0x00002000) == 0x00002000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(17, getKickerBytes());
	    }
	    if (((bitField0_ & 0x00004000) == 0x00004000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(18, getBackgroundBytes());
	    }
	    if (((bitField0_ & 0x00008000) == 0x00008000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(19, getCriticismBytes());
	    }
	    if (((bitField0_ & 0x00010000) == 0x00010000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(20, getAwardsBytes());
	    }
	    if (((bitField0_ & 0x00020000) == 0x00020000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(21, getTopicTitleBytes());
	    }
	    // Worked case: field 23 has tag value 184, which needs two varint bytes, so a present
	    // rateable flag adds 2 + 1 = 3 bytes.
	    if (((bitField0_ & 0x00040000) == 0x00040000)) {
	      // a bool takes the tag plus one byte
	      size += com.google.protobuf.CodedOutputStream
	        .computeTagSize(23) + 1;
	    }
	    if (((bitField0_ & 0x00080000) == 0x00080000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(24, genreId_);
	    }
	    if (((bitField0_ & 0x00100000) == 0x00100000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(25, getMainGenreBytes());
	    }
	    if (((bitField0_ & 0x00200000) == 0x00200000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(26, getSecondaryGenreBytes());
	    }
	    if (((bitField0_ & 0x00400000) == 0x00400000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(27, getSecondaryTitleBytes());
	    }
	    if (((bitField0_ & 0x00800000) == 0x00800000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(28, getOriginalTitleBytes());
	    }
	    if (((bitField0_ & 0x01000000) == 0x01000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(29, videoAttributes_);
	    }
	    if (((bitField0_ & 0x02000000) == 0x02000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(30, getRepetitionTextBytes());
	    }
	    if (((bitField0_ & 0x04000000) == 0x04000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(31, getVpsBytes());
	    }
	    if (((bitField0_ & 0x08000000) == 0x08000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(32, recommendedAge_);
	    }
	    if (((bitField0_ & 0x10000000) == 0x10000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(33, year2_);
	    }
	    if (((bitField0_ & 0x20000000) == 0x20000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(34, getEpisodeTitleBytes());
	    }
	    if (((bitField0_ & 0x40000000) == 0x40000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(35, getEpisodeOriginalTitleBytes());
	    }
	    // Field 36 has tag value 288, which takes two bytes. A season number of 3 then adds 2 + 1
	    // = 3 bytes, while a negative one adds 2 + 10.
	    if (((bitField0_ & 0x80000000) == 0x80000000)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(36, episodeSeasonNumber_);
	    }
	    if (((bitField1_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(37, episodeNumber_);
	    }
	    if (((bitField1_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(38, episodeTotalNumber_);
	    }
	    if (((bitField1_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(39, getEpisodeHintBytes());
	    }
	    if (((bitField1_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(40, getDescriptionRichBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * Parser.parseFrom checks isInitialized and throws InvalidProtocolBufferException when any
	   * of the five required fields, or a required field of any person, is missing.
	   */
	  public static DetailedBroadcastTO parseFrom(
	      InputStream input)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(input);
	  }

	  /**
	   * Used by parseFrom(InputStream). It is not referenced as a nested parser by any other
	   * message in this file.
	   */
	  public static Parser<DetailedBroadcastTO> PARSER =
	      new com.google.protobuf.AbstractParser<DetailedBroadcastTO>() {
	    @Override
	    public final DetailedBroadcastTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new DetailedBroadcastTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<DetailedBroadcastTO> getParserForType() {
	    return PARSER;
	  }

	  public final DetailedBroadcastTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  // presence bits of the first 32 fields; the rest go to bitField1_
	  public int bitField0_;
	  /**
	   * Only its low four bits are used, for fields 37 to 40.
	   */
	  public int bitField1_;
	  public long id_;
	  
	  public Object title_;
	  
	  public long begin_;
	  
	  public long end_;
	  
	  public int channelId_;
	  
	  private Object text_;
	  
	  public int year_;
	  
	  public Object country_;
	  
	  /**
	   * A public field. After parsing it is either the immutable empty list or an unmodifiable
	   * wrapper.
	   */
	  public List<BroadcastImageTO> images_;
	  
	  public List<BroadcastPersonTO> person_;

	  /**
	   * Holds the merged field 12, or the shared default instance when the field was absent. Bit
	   * 0x100 of bitField0_ tells the two apart.
	   */
	  private RottenTomatoesInfoTO rtInfo_;
	  private WikipediaInfoTO wikiInfo_;
	  private Object descriptionShort_;
	  private Object description_;
	  private Object explanatoryText_;
	  private Object kicker_;
	  private Object background_;
	  private Object criticism_;
	  private Object awards_;
	  private Object topicTitle_;
	  /**
	   * Holds field 23. It is private, and writeTo reads it directly.
	   */
	  private boolean rateable_;
	  public int genreId_;
	  public Object mainGenre_;
	  public Object secondaryGenre_;
	  public Object secondaryTitle_;
	  public Object originalTitle_;
	  /**
	   * Holds field 29 as a plain int. hasVideoAttributes tells a received 0 from an absent field.
	   */
	  public int videoAttributes_;
	  private Object repetitionText_;
	  private Object vps_;
	  public int recommendedAge_;
	  private int year2_;
	  public Object episodeTitle_;
	  public Object episodeOriginalTitle_;
	  public int episodeSeasonNumber_;
	  public int episodeNumber_;
	  public int episodeTotalNumber_;
	  public Object episodeHint_;
	  public Object descriptionRich_;

	  /**
	   * Used by the size and write passes for field 2. It leaves title_ holding the ByteString,
	   * and getTitle decodes it again afterwards.
	   */
	  private com.google.protobuf.ByteString getTitleBytes() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      title_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getTextBytes() {
	    Object ref = text_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      text_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getCountryBytes() {
	    Object ref = country_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      country_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getDescriptionShortBytes() {
	    Object ref = descriptionShort_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      descriptionShort_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getDescriptionBytes() {
	    Object ref = description_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      description_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getExplanatoryTextBytes() {
	    Object ref = explanatoryText_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      explanatoryText_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getKickerBytes() {
	    Object ref = kicker_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      kicker_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getBackgroundBytes() {
	    Object ref = background_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      background_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getCriticismBytes() {
	    Object ref = criticism_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      criticism_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getAwardsBytes() {
	    Object ref = awards_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      awards_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getTopicTitleBytes() {
	    Object ref = topicTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      topicTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getMainGenreBytes() {
	    Object ref = mainGenre_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      mainGenre_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getSecondaryGenreBytes() {
	    Object ref = secondaryGenre_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      secondaryGenre_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getSecondaryTitleBytes() {
	    Object ref = secondaryTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      secondaryTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getOriginalTitleBytes() {
	    Object ref = originalTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      originalTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getRepetitionTextBytes() {
	    Object ref = repetitionText_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      repetitionText_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getVpsBytes() {
	    Object ref = vps_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      vps_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getEpisodeTitleBytes() {
	    Object ref = episodeTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      episodeTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getEpisodeOriginalTitleBytes() {
	    Object ref = episodeOriginalTitle_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      episodeOriginalTitle_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }


	  private com.google.protobuf.ByteString getEpisodeHintBytes() {
	    Object ref = episodeHint_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      episodeHint_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  private com.google.protobuf.ByteString getDescriptionRichBytes() {
	    Object ref = descriptionRich_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      descriptionRich_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  /**
	   * Returns the id with no presence check. A broadcast from Parser.parseFrom has it, because
	   * isInitialized requires it.
	   */
	  public final long getId() {
	    return id_;
	  }

	  public final String getTitle() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        title_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns field 3 as the raw int64 received. No unit or time zone is applied here.
	   */
	  public final long getBegin() {
	    return begin_;
	  }

	  public final long getEnd() {
	    return end_;
	  }

	  public final int getChannelId() {
	    return channelId_;
	  }

	  /**
	   * getYear returns 0 both when field 7 is absent and when 0 was sent, so call this first to
	   * tell the two apart.
	   */
	  public final boolean hasYear() {
	    return ((bitField0_ & 0x00000040) == 0x00000040);
	  }

	  public final int getYear() {
	    return year_;
	  }

	  public final boolean hasCountry() {
	    return ((bitField0_ & 0x00000080) == 0x00000080);
	  }

	  public final String getCountry() {
	    Object ref = country_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        country_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Returns the field itself, not a copy. It is unmodifiable for parsed and default instances.
	   */
	  public final List<BroadcastImageTO> getImagesList() {
	    return images_;
	  }

	  /**
	   * Returns the persons from field 10 in wire order.
	   */
	  public final List<BroadcastPersonTO> getPersonsList() {
	    return person_;
	  }

	  /**
	   * Bit 0x80000 belongs to field 24. The bit positions skip no value even though field numbers
	   * 11 and 22 are unused.
	   */
	  public final boolean hasGenreId() {
	    return ((bitField0_ & 0x00080000) == 0x00080000);
	  }

	  public final int getGenreId() {
	    return genreId_;
	  }

	  public final boolean hasMainGenre() {
	    return ((bitField0_ & 0x00100000) == 0x00100000);
	  }

	  public final String getMainGenre() {
	    Object ref = mainGenre_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        mainGenre_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasSecondaryGenre() {
	    return ((bitField0_ & 0x00200000) == 0x00200000);
	  }

	  public final String getSecondaryGenre() {
	    Object ref = secondaryGenre_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        secondaryGenre_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasSecondaryTitle() {
	    return ((bitField0_ & 0x00400000) == 0x00400000);
	  }

	  public final String getSecondaryTitle() {
	    Object ref = secondaryTitle_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        secondaryTitle_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasOriginalTitle() {
	    return ((bitField0_ & 0x00800000) == 0x00800000);
	  }

	  public final String getOriginalTitle() {
	    Object ref = originalTitle_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        originalTitle_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasVideoAttributes() {
	    return ((bitField0_ & 0x01000000) == 0x01000000);
	  }

	  public final int getVideoAttributes() {
	    return videoAttributes_;
	  }

	  /**
	   * Returns whether field 32 was received. getRecommendedAge gives 0 when it was not.
	   */
	  public final boolean hasRecommendedAge() {
	    return ((bitField0_ & 0x08000000) == 0x08000000);
	  }

	  public final int getRecommendedAge() {
	    return recommendedAge_;
	  }

	  public final boolean hasEpisodeTitle() {
	    return ((bitField0_ & 0x20000000) == 0x20000000);
	  }

	  public final String getEpisodeTitle() {
	    Object ref = episodeTitle_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        episodeTitle_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasEpisodeOriginalTitle() {
	    return ((bitField0_ & 0x40000000) == 0x40000000);
	  }

	  public final String getEpisodeOriginalTitle() {
	    Object ref = episodeOriginalTitle_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        episodeOriginalTitle_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Tests the sign bit of bitField0_, which the constructor sets for field 36.
	   */
	  public final boolean hasEpisodeSeasonNumber() {
	    return ((bitField0_ & 0x80000000) == 0x80000000);
	  }

	  public final int getEpisodeSeasonNumber() {
	    return episodeSeasonNumber_;
	  }

	  /**
	   * Reads bitField1_. Checks for fields 37 to 40 must use this int, not bitField0_.
	   */
	  public final boolean hasEpisodeNumber() {
	    return ((bitField1_ & 0x00000001) == 0x00000001);
	  }

	  public final int getEpisodeNumber() {
	    return episodeNumber_;
	  }

	  public final boolean hasEpisodeTotalNumber() {
	    return ((bitField1_ & 0x00000002) == 0x00000002);
	  }

	  public final int getEpisodeTotalNumber() {
	    return episodeTotalNumber_;
	  }

	  public final boolean hasEpisodeHint() {
	    return ((bitField1_ & 0x00000004) == 0x00000004);
	  }

	  public final String getEpisodeHint() {
	    Object ref = episodeHint_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        episodeHint_ = s;
	      }
	      return s;
	    }
	  }

	  public final boolean hasDescriptionRich() {
	    return ((bitField1_ & 0x00000008) == 0x00000008);
	  }

	  /**
	   * Returns field 40 as text, decoded lazily and cached when the bytes are valid UTF-8.
	   */
	  public final String getDescriptionRich() {
	    Object ref = descriptionRich_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        descriptionRich_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * The empty broadcast. It fails isInitialized, because none of the five required bits is
	   * set.
	   */
	  private static final DetailedBroadcastTO defaultInstance;
	  static {
	    defaultInstance = new DetailedBroadcastTO();
	    defaultInstance.initFields();
	  }
	}
	/**
	 * Marker interface with no methods for BroadcastListTO.
	 */
	public interface BroadcastListOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Wraps repeated field 1, which holds BroadcastTO entries. The class has no initFields, so the
	 * constructor and the static block each set broadcast_ to the empty list themselves.
	 */
	public static final class BroadcastListTO extends
	        GeneratedMessageLite
	        implements BroadcastListOrBuilder {
	  private BroadcastListTO(com.google.protobuf.CodedInputStream input,
	                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    // Set before parsing so that a stream without any broadcast leaves an empty list instead
	    // of null.
	    broadcast_ = Collections.emptyList();
	    int mutable_bitField0_ = 0;
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0: {
	            done = true;
	            break;
	          }
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          // Case 10 is field 1 (1*8+2). The first entry creates the ArrayList, and each entry
	          // is decoded by BroadcastTO.PARSER within its length prefix.
	          case 10: {
	            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
	              broadcast_= new ArrayList<BroadcastTO>();
	              mutable_bitField0_ |= 0x00000001;
	            }
	            broadcast_.add(input.readMessage(BroadcastTO.PARSER, extensionRegistry));
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    } finally {
	      // Wraps the list in an unmodifiable view after both success and failure. Without any
	      // entry, the field stays the empty list.
	      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
	        broadcast_ = Collections.unmodifiableList(broadcast_);
	      }
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  private BroadcastListTO() {
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * An empty list passes. Otherwise each broadcast must have id, title, begin, end and
	   * channelId, and the first one that fails stops the loop and caches 0.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    for (int i = 0; i < broadcast_.size(); i++) {
	      if (!broadcast_.get(i).isInitialized()) {
	        memoizedIsInitialized = 0;
	        return false;
	      }
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    // Each broadcast is written as field 1 with a length prefix taken from its cached size.
	    getSerializedSize();
	    for (int i = 0; i < broadcast_.size(); i++) {
	      output.writeMessage(1, broadcast_.get(i));
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  /**
	   * Adds computeMessageSize for each entry. For two entries of 20 and 30 bytes, that is
	   * (1+1+20) + (1+1+30) = 54.
	   */
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    for (int i = 0; i < broadcast_.size(); i++) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeMessageSize(1, broadcast_.get(i));
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * Parser.parseFrom throws InvalidProtocolBufferException when any broadcast in the list
	   * lacks one of its required fields.
	   */
	  public static BroadcastListTO parseFrom(
	      InputStream input)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(input);
	  }

	  /**
	   * Used by parseFrom(InputStream). Each entry inside is parsed by BroadcastTO.PARSER.
	   */
	  public static Parser<BroadcastListTO> PARSER =
	      new com.google.protobuf.AbstractParser<BroadcastListTO>() {
	    @Override
	    public final BroadcastListTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new BroadcastListTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<BroadcastListTO> getParserForType() {
	    return PARSER;
	  }

	  public final BroadcastListTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  // This message has no builder (none was kept, and no caller builds one), so these two fail.
	  public final com.google.protobuf.MessageLite.Builder newBuilderForType() {
	    throw new UnsupportedOperationException();
	  }

	  public final com.google.protobuf.MessageLite.Builder toBuilder() {
	    throw new UnsupportedOperationException();
	  }

	  /**
	   * A public field. It is the empty list or an unmodifiable wrapper once construction has
	   * finished.
	   */
	  public List<BroadcastTO> broadcast_;


	  /**
	   * Returns the field itself in wire order, not a copy.
	   */
	  public final List<BroadcastTO> getBroadcastsList() {
	    return broadcast_;
	  }

	  /**
	   * The static block sets the list explicitly, since this class has no initFields to do it.
	   */
	  private static final BroadcastListTO defaultInstance;
	  static {
	    defaultInstance = new BroadcastListTO();
	    defaultInstance.broadcast_ = Collections.emptyList();
	  }
	}
	/**
	 * Marker interface with no methods, implemented by BroadcastTO and its Builder.
	 */
	public interface BroadcastOrBuilder
	        extends MessageLiteOrBuilder {
  }
	/**
	 * Short broadcast entry with seven fields. It is parsed inside BroadcastListTO or from a byte
	 * array through parseFrom(byte[]), and it can be assembled with its Builder and written with
	 * writeTo.
	 */
	public static final class BroadcastTO extends
	        GeneratedMessageLite
	        implements BroadcastOrBuilder {
	  /**
	   * Reads fields 1 to 6 and 9. Each sets one bit from 0x01 to 0x40 in the order of the cases.
	   */
	  private BroadcastTO(com.google.protobuf.CodedInputStream input,
	                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    initFields();
	    try {
	      boolean done = false;
	      while (!done) {
	        int tag = input.readTag();
	        switch (tag) {
	          case 0:
	            done = true;
	            break;
	          default: {
	            if (!input.skipField(tag)) {
	              done = true;
	            }
	            break;
	          }
	          case 8: {
	            bitField0_ |= 0x00000001;
	            id_= input.readInt64();
	            break;
	          }
	          case 18: {
	            bitField0_ |= 0x00000002;
	            title_= input.readBytes();
	            break;
	          }
	          case 24: {
	            bitField0_ |= 0x00000004;
	            begin_= input.readInt64();
	            break;
	          }
	          case 32: {
	            bitField0_ |= 0x00000008;
	            end_= input.readInt64();
	            break;
	          }
	          // Case 40 is field 5 as varint, which holds genreId here. It is optional, unlike
	          // channelId in field 6.
	          case 40: {
	            bitField0_ |= 0x00000010;
	            genreId_= input.readInt32();
	            break;
	          }
	          // Case 48 is field 6 (6*8+0), the required channel id.
	          case 48: {
	            bitField0_ |= 0x00000020;
	            channelId_= input.readInt32();
	            break;
	          }
	          // Case 74 is field 9 (9*8+2). Field numbers 7 and 8 have no case, so their tags are
	          // skipped. Its presence bit is 0x40 even though the field number is 9.
	          case 74: {
	            bitField0_ |= 0x00000040;
	            primaryImage_= input.readBytes();
	            break;
	          }
	        }
	      }
	    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	      e.setUnfinishedMessage(this);
	      throw e;
	    } catch (java.io.IOException e) {
	      com.google.protobuf.InvalidProtocolBufferException wrapped =
	          new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
	      wrapped.setUnfinishedMessage(this);
	      throw wrapped;
	    }
	  }

	  private static final long serialVersionUID = 0L;
	  /**
	   * Used by Builder.buildPartial. The builder fills the fields and bits afterwards.
	   */
	  private BroadcastTO(GeneratedMessageLite.Builder builder) {
	    super(builder);
	  }
	  private BroadcastTO() {
	  }
	  /**
	   * Used by the stream constructor and the default instance. A message from the builder gets
	   * its values from buildPartial instead.
	   */
	  private final void initFields() {
	    id_ = 0L;
	    title_ = "";
	    begin_ = 0L;
	    end_ = 0L;
	    genreId_ = 0;
	    channelId_ = 0;
	    primaryImage_ = "";
	  }
	  private byte memoizedIsInitialized = -1;
	  /**
	   * Requires the id, the title, begin, end and the channel id. genreId and primaryImage are
	   * optional.
	   */
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    if (!hasId()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasTitle()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasBegin()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasEnd()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    if (!hasChannelId()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  /**
	   * Writes fields 1 to 6 and then field 9, each only when its bit is set.
	   */
	  @Override
	  public final void writeTo(CodedOutputStream output)
	                      throws java.io.IOException {
	    getSerializedSize();
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt64(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeInt64(3, begin_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeInt64(4, end_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeInt32(5, genreId_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeInt32(6, channelId_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      // The primary image goes out with field number 9, although its presence bit is 0x40.
	      output.writeBytes(9, getPrimaryImageBytes());
	    }
	  }

	  private int memoizedSerializedSize = -1;
	  /**
	   * -1 until the first call. For a message from the builder, the size reflects the values
	   * copied in by buildPartial.
	   */
	  @Override
	  public final int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(1, id_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(2, getTitleBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(3, begin_);
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt64Size(4, end_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(5, genreId_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeInt32Size(6, channelId_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBytesSize(9, getPrimaryImageBytes());
	    }
	    memoizedSerializedSize = size;
	    return size;
	  }

	  @Override
	  public final Object writeReplace()
	      throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  /**
	   * The shared empty broadcast, used as the sentinel in Builder.mergeFrom.
	   */
	  public static BroadcastTO getDefaultInstance() {
	    return defaultInstance;
	  }

	  /**
	   * Used by parseFrom(byte[]) and by BroadcastListTO for each entry.
	   */
	  public static Parser<BroadcastTO> PARSER =
	      new com.google.protobuf.AbstractParser<BroadcastTO>() {
	    @Override
	    public final BroadcastTO parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      return new BroadcastTO(input, extensionRegistry);
	    }
	  };

	  @Override
	  public Parser<BroadcastTO> getParserForType() {
	    return PARSER;
	  }

	  public final BroadcastTO getDefaultInstanceForType() {
	    return defaultInstance;
	  }

	  /**
	   * Returns a new empty builder, as newBuilder does.
	   */
	  public final Builder newBuilderForType() {
	    return newBuilder();
	  }

	  /**
	   * Merging the message into a new builder copies only its present fields. For the default
	   * instance, mergeFrom returns early and the builder stays empty.
	   */
	  public final Builder toBuilder() {
	    return newBuilder().mergeFrom(this);
	  }

	  private int bitField0_;
	  /**
	   * The public fields are written by buildPartial and by the stream constructor. A change
	   * after the first size or write call is not reflected in the cached size.
	   */
	  public long id_;
	  public Object title_;
	  public long begin_;
	  public long end_;
	  public int genreId_;
	  public int channelId_;
	  public Object primaryImage_;

	  /**
	   * Like the stream variants, this declares InvalidProtocolBufferException (Parser.parseFrom
	   * throws it; MyBroadcast catches it).
	   */
	  public static BroadcastTO parseFrom(
	      byte[] data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }

	  /**
	   * Entry point for building a broadcast by hand. The builder starts with all bits clear and
	   * the strings set to empty strings.
	   */
	  public static Builder newBuilder() {
	    return new Builder();
	  }

	  /**
	   * The has methods test bits 0x01 to 0x40, matching the order of the fields in the
	   * constructor.
	   */
	  public final boolean hasId() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }

	  public final boolean hasTitle() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }
	  /**
	   * Encodes the title once and stores the ByteString. For a title set through the builder as a
	   * String, the first size call does the encoding.
	   */
	  private com.google.protobuf.ByteString getTitleBytes() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      title_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final boolean hasBegin() {
	    return ((bitField0_ & 0x00000004) == 0x00000004);
	  }

	  public final boolean hasEnd() {
	    return ((bitField0_ & 0x00000008) == 0x00000008);
	  }

	  public final boolean hasGenreId() {
	    return ((bitField0_ & 0x00000010) == 0x00000010);
	  }

	  public final boolean hasChannelId() {
	    return ((bitField0_ & 0x00000020) == 0x00000020);
	  }

	  /**
	   * Bit 0x40 marks field 9.
	   */
	  public final boolean hasPrimaryImage() {
	    return ((bitField0_ & 0x00000040) == 0x00000040);
	  }
	  private com.google.protobuf.ByteString getPrimaryImageBytes() {
	    Object ref = primaryImage_;
	    if (ref instanceof String) {
	      com.google.protobuf.ByteString b = 
	          com.google.protobuf.ByteString.copyFromUtf8((String) ref);
	      primaryImage_ = b;
	      return b;
	    } else {
	      return (com.google.protobuf.ByteString) ref;
	    }
	  }

	  public final long getId() {
	    return id_;
	  }

	  public final String getTitle() {
	    Object ref = title_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        title_ = s;
	      }
	      return s;
	    }
	  }

	  public final long getBegin() {
	    return begin_;
	  }

	  public final long getEnd() {
	    return end_;
	  }

	  public final int getGenreId() {
	    return genreId_;
	  }

	  public final int getChannelId() {
	    return channelId_;
	  }

	  /**
	   * Returns field 9 as text, decoded lazily from the received bytes.
	   */
	  public final String getPrimaryImage() {
	    Object ref = primaryImage_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      com.google.protobuf.ByteString bs = 
	          (com.google.protobuf.ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (bs.isValidUtf8()) {
	        primaryImage_ = s;
	      }
	      return s;
	    }
	  }

	  /**
	   * Initialized with empty fields and all bits clear. It fails isInitialized because none of
	   * the required fields is set.
	   */
	  private static final BroadcastTO defaultInstance;
	  static {
	    defaultInstance = new BroadcastTO();
	    defaultInstance.initFields();
	  }

	  /**
	   * Mutable assembly of a BroadcastTO. Each setter records a presence bit, and build refuses
	   * to return a message that lacks any of the five required fields.
	   */
	  public static final class Builder extends
	          GeneratedMessageLite.Builder<BroadcastTO, Builder>
	          implements BroadcastOrBuilder {
	    /**
	     * Returns an independent copy made from a buildPartial snapshot.
	     */
	    @Override
	    public final Builder clone() {
	      return cloneBuilder();
	    }

	    @Override
	    public final BroadcastTO getDefaultInstanceForType() {
	      return BroadcastTO.getDefaultInstance();
	    }

	    private Builder() {
	    }

	    private Builder cloneBuilder() {
	      return new Builder().mergeFrom(buildPartial());
	    }


	    /**
	     * Throws UninitializedMessageException when a required field is missing. For example, a
	     * builder with only setId and setTitle fails because begin, end and channelId are unset.
	     */
	    public final BroadcastTO build() {
	      BroadcastTO result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }

	    /**
	     * Copies all seven values but marks as present only the fields whose builder bit is set.
	     * An unset genreId is therefore carried as 0 and not written.
	     */
	    public final BroadcastTO buildPartial() {
	      BroadcastTO result = new BroadcastTO(this);
	      int from_bitField0_ = bitField0_;
	      int to_bitField0_ = 0;
	      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
	        to_bitField0_ |= 0x00000001;
	      }
	      result.id_ = id_;
	      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
	        to_bitField0_ |= 0x00000002;
	      }
	      result.title_ = title_;
	      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
	        to_bitField0_ |= 0x00000004;
	      }
	      result.begin_ = begin_;
	      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
	        to_bitField0_ |= 0x00000008;
	      }
	      result.end_ = end_;
	      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
	        to_bitField0_ |= 0x00000010;
	      }
	      result.genreId_ = genreId_;
	      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
	        to_bitField0_ |= 0x00000020;
	      }
	      result.channelId_ = channelId_;
	      if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
	        to_bitField0_ |= 0x00000040;
	      }
	      result.primaryImage_ = primaryImage_;
	      result.bitField0_ = to_bitField0_;
	      return result;
	    }

	    /**
	     * Merging the shared default instance, compared by reference, changes nothing.
	     */
	    @Override
	    public final Builder mergeFrom(BroadcastTO other) {
	      if (other == BroadcastTO.getDefaultInstance()) return this;
	      // The numeric fields go through the public setters, which set the matching bits. The
	      // title and the image are copied with direct assignments and their bits.
	      if (other.hasId()) {
	        setId(other.id_);
	      }
	      if (other.hasTitle()) {
	        bitField0_ |= 0x00000002;
	        title_ = other.title_;
	      }
	      if (other.hasBegin()) {
	        setBegin(other.begin_);
	      }
	      if (other.hasEnd()) {
	        setEnd(other.end_);
	      }
	      if (other.hasGenreId()) {
	        setGenreId(other.genreId_);
	      }
	      if (other.hasChannelId()) {
	        setChannelId(other.channelId_);
	      }
	      if (other.hasPrimaryImage()) {
	        bitField0_ |= 0x00000040;
	        primaryImage_ = other.primaryImage_;
	      }
	      return this;
	    }

	    /**
	     * Checks the builder's own bits without building a message.
	     */
	    @Override
	    public final boolean isInitialized() {
	      // Mirrors BroadcastTO.isInitialized() on the builder's own bits: 0x10 (genreId) and 0x40
	      // (primaryImage) are not required.
	      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	        return false;
	      }
	      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
	        return false;
	      }
	      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
	        return false;
	      }
	      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
	        return false;
	      }
	      if (!((bitField0_ & 0x00000020) == 0x00000020)) {
	        return false;
	      }
	      return true;
	    }

	    @Override
	    public final Builder mergeFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
	      // When parsing fails, the unfinished message is merged in the finally block before the
	      // exception is rethrown, so the builder keeps the fields decoded before the error.
	      BroadcastTO parsedMessage = null;
	      try {
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	        parsedMessage = (BroadcastTO) e.getUnfinishedMessage();
	        throw e;
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }
	    /**
	     * Uses the same bit layout as the message: 0x01 id, 0x02 title, 0x04 begin, 0x08 end, 0x10
	     * genreId, 0x20 channelId and 0x40 primaryImage.
	     */
	    private int bitField0_;

	    private long id_ ;
	    /**
	     * Sets the value and bit 0x01. Setting 0 still marks the id as present, so it is written.
	     */
	    public final Builder setId(long value) {
	      bitField0_ |= 0x00000001;
	      id_ = value;
	      return this;
	    }

	    private Object title_ = "";
	    /**
	     * A null title throws NullPointerException before the bit is set, so a failed call leaves
	     * the builder unchanged.
	     */
	    public final Builder setTitle(
	        String value) {
	      if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000002;
	      title_ = value;
	      return this;
	    }

	    private long begin_ ;
	    /**
	     * Sets begin and bit 0x04. No check ties it to end.
	     */
	    public final Builder setBegin(long value) {
	      bitField0_ |= 0x00000004;
	      begin_ = value;
	      return this;
	    }

	    private long end_ ;
	    public final Builder setEnd(long value) {
	      bitField0_ |= 0x00000008;
	      end_ = value;
	      return this;
	    }

	    private int genreId_ ;
	    /**
	     * Optional field. Leaving it unset does not block build.
	     */
	    public final Builder setGenreId(int value) {
	      bitField0_ |= 0x00000010;
	      genreId_ = value;
	      return this;
	    }

	    private int channelId_ ;
	    /**
	     * Sets the required channel id and bit 0x20.
	     */
	    public final Builder setChannelId(int value) {
	      bitField0_ |= 0x00000020;
	      channelId_ = value;
	      return this;
	    }

	    private Object primaryImage_ = "";
	    /**
	     * Rejects null the same way setTitle does. The stored String is encoded only when the
	     * message is sized or written.
	     */
	    public final Builder setPrimaryImage(
	        String value) {
	      if (value == null) {
	    throw new NullPointerException();
	  }
	  bitField0_ |= 0x00000040;
	      primaryImage_ = value;
	      return this;
	    }
	  }
	}
}
