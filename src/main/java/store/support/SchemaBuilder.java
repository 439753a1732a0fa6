/*
 * Assembles a byte array through one shared f.e.e.a builder that the outer class and both inner
 * classes write into. Call order matters: addStruct on a TableBuilder returns a StructBuilder, and
 * that struct is written only when the next addStruct or finish runs. finish appends the table's
 * end offset to the outer offsets list. build() then writes those offsets as a vector, adds the
 * fixed root slots and returns builder.q(). Tables finished after build are not in its result.
 */
package store.support;

import com.smartadserver.android.library.R$id;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

public class SchemaBuilder {
    public final f.e.e.a builder;

    /**
     * Each value/id pair is optional: build writes a pair only when its value is non-null, using
     * slots 4, 5 and 7.
     */
    public Integer firstValue;
    public Long firstId;
    public Integer secondValue;
    public Long secondId;
    public Integer thirdValue;
    public Long thirdId;

    /**
     * Holds the builder.j() results from each finished TableBuilder, in finish order; build turns
     * them into the properties vector.
     */
    public final List<Integer> offsets;

    public SchemaBuilder() {
        builder = new f.e.e.a();
        offsets = new ArrayList<>();
    }

    /**
     * The name string and the properties vector are obtained before builder.r, so the slot calls
     * below receive offsets that already exist.
     */
    public byte[] build() {
        final int tableNameOffset = builder.i("default");
        final int propertiesOffset = createIntVector(offsets);

        // Nine slots are declared, and every slot index used below (0 to 7) lies inside that
        // range.
        final int fieldsLen = 9;
        builder.r(fieldsLen);
        builder.f(1, tableNameOffset, 0);
        builder.c(0, (int) 2L, 0);
        builder.d(2, 1L, 0L);
        builder.f(3, propertiesOffset, 0);
        if (firstValue != null) {
            int offset = R$id.r(builder, firstValue, firstId);
            builder.h(4, offset, 0);
        }
        if (secondValue != null) {
            int offset = R$id.r(builder, secondValue, secondId);
            builder.h(5, offset, 0);
        }
        if (thirdValue != null) {
            int offset = R$id.r(builder, thirdValue, thirdId);
            builder.h(7 , offset, 0);
        }
        // The offset returned by j() is kept and passed to builder.e after alignment, before the
        // buffer position is set and q() produces the bytes.
        int end = builder.j();

        builder.o(builder.c, 4);
        builder.e(end);
        ((Buffer)builder.a_4).position(builder.b_3);
        builder.g = true;
        return builder.q();
    }

    /**
     * An empty list still produces a vector: length is 0 and the write loop does not run.
     */
    public int createIntVector(List<Integer> values) {
        int length = values.size();
        // Unboxing happens here, so a null element in values throws NullPointerException before
        // anything reaches the builder.
        int[] intValues = new int[length];
        for (int i = 0; i < values.size(); i++) {
            intValues[i] = values.get(i);
        }

        f.e.e.a builder = this.builder;
        builder.l();
        builder.l();

        int align = 4;
        int len = 4;

        // The element count is stored on the builder before any element is written, and k() at the
        // end returns the offset callers keep.
        builder.k = length;
        builder.o(4, length * len);
        builder.o(align, length * len);
        builder.f_3 = true;

        // elements are written back to front
        int index = length - 1;
        // For values [10, 20, 30], index starts at 2, so 30, 20 and 10 are written in that order.
        while (index >= 0) {
            builder.e(intValues[index]);
            index -= 1;
        }

        return builder.k();
    }

    /**
     * Inner class, so its writes go to the enclosing SchemaBuilder's builder and offsets list.
     */
    public class TableBuilder {
        public final String name;
        /**
         * Receives one builder.j() offset per StructBuilder, in the order those structs were
         * flushed.
         */
        public final List<Integer> fieldOffsets;
        /**
         * Written only when non-empty; otherwise slot 4 is left out, with offset 0 marking it
         * absent.
         */
        public final List<Integer> vectorOffsets;

        public StructBuilder structBuilder;

        public Integer firstValue;
        public Long firstId;
        public Integer secondValue;
        public Integer thirdValue;
        public Long thirdId;

        /**
         * Once set by finish, every setter and addStruct throws IllegalStateException.
         */
        public boolean finished;

        public TableBuilder(String name) {
            this.fieldOffsets = new ArrayList<>();
            this.vectorOffsets = new ArrayList<>();
            this.name = name;
        }

        /**
         * Flushing first writes any open struct, so a StructBuilder returned by an earlier call
         * can no longer be changed after this.
         */
        public StructBuilder addStruct(String name, String value, String sourceSetName, int firstArg) {
            checkNotFinished();
            flushField();
            structBuilder = new StructBuilder(name, value, sourceSetName, firstArg);
            return structBuilder;
        }

        /**
         * Clearing structBuilder makes a repeated call a no-op, so finish after addStruct never
         * writes the same struct twice.
         */
        public void flushField() {
            if (structBuilder != null) {
                structBuilder.build();
                fieldOffsets.add(builder.j());
                structBuilder = null;
            }
        }

        public TableBuilder setFirstPair(int firstValue, long firstId) {
            checkNotFinished();
            this.firstValue = firstValue;
            this.firstId = firstId;
            return this;
        }

        /**
         * Stores into thirdValue and thirdId, which finish writes at slot 3.
         */
        public TableBuilder setSecondPair(int thirdValue, long thirdId) {
            checkNotFinished();
            this.thirdValue = thirdValue;
            this.thirdId = thirdId;
            return this;
        }

        public SchemaBuilder finish() {
            checkNotFinished();
            flushField();
            finished = true;

            final int nameOffset = builder.i(name);
            final int fieldsOffset = createIntVector(fieldOffsets);
            // An empty vectorOffsets list yields 0, which the check below treats as "no slot 4".
            final int vectorsOffset = vectorOffsets.isEmpty() ? 0 : createIntVector(vectorOffsets);

            builder.r(7);
            builder.f(1, nameOffset, 0);
            builder.f(2, fieldsOffset, 0);
            if (vectorsOffset != 0) {
                builder.f(4, vectorsOffset, 0);
            }
            // Both parts must be set; setFirstPair always sets both together.
            if (firstValue != null && firstId != null) {
                int offset = R$id.r(builder, firstValue, firstId);
                builder.h(0, offset, 0);
            }
            // Only thirdValue is checked, because setSecondPair assigns thirdId in the same call.
            if (thirdValue != null) {
                int offset = R$id.r(builder, thirdValue, thirdId);
                builder.h(3, offset, 0);
            }
            if (secondValue != null) {
                builder.c(5, (int) (long) secondValue, 0);
            }
            // The table's end offset goes to the outer list, so a later build() includes this
            // table in its properties vector.
            offsets.add(builder.j());
            return SchemaBuilder.this;
        }

        public final void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }
    }

    /**
     * Created only through TableBuilder.addStruct and written only by that table's flushField.
     */
    public class StructBuilder {
        public final int nameOffset;
        public final int valueOffset;
        public final int typeOffset;
        public final int typeId;
        public int intValue;
        public long longValue;
        public int shortValue;
        public int otherIntValue;
        public long otherLongValue;

        public boolean finished;

        /**
         * The strings are written as soon as the struct is created; a null value or sourceSetName
         * stays 0, which build reads as absent.
         */
        public StructBuilder(String name, String value, String sourceSetName, int firstArg) {
            this.typeId = firstArg;
            this.nameOffset = builder.i(name);
            this.valueOffset = value != null ? builder.i(value) : 0;
            this.typeOffset = sourceSetName != null ? builder.i(sourceSetName) : 0;
        }

        public StructBuilder setSlot(int intValue, long longValue) {
            checkNotFinished();
            this.intValue = intValue;
            this.longValue = longValue;
            return this;
        }

        public StructBuilder setOffsetSlot(int intValue, long longValue) {
            checkNotFinished();
            this.otherIntValue = intValue;
            this.otherLongValue = longValue;
            return this;
        }

        public final void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        /**
         * The finished guard makes a second build throw, and it also blocks setSlot and
         * setOffsetSlot once flushed.
         */
        private void build() {
            checkNotFinished();
            finished = true;

            builder.r(9);
            builder.f(1, this.nameOffset, 0);
            if (valueOffset != 0) {
                builder.f(5, valueOffset, 0);
            }
            if (typeOffset != 0) {
                builder.f(6, typeOffset, 0);
            }
            // A zero intValue leaves slot 0 out, so setSlot(0, x) has the same effect as never
            // calling setSlot.
            if (intValue != 0) {
                int offset = R$id.r(builder, intValue, longValue);
                builder.h(0, offset, 0);
            }
            if (otherIntValue != 0) {
                int offset = R$id.r(builder, otherIntValue, otherLongValue);
                builder.h(4, offset, 0);
            }
            // The cast keeps only the low 16 bits: a typeId of 65537 becomes 1.
            short flags = (short) typeId;
            // The flags are written when builder.l is true or when they are non-zero; the
            // builder.m() result is then stored in builder.d[2].
            if (builder.l || flags != 0) {
                builder.g(flags);
                builder.d[2] = builder.m();
            }
            if (shortValue != 0) {
                builder.c(3, (int) (long) shortValue, 0);
            }
        }
    }
}
