/*
 * Writes and reads length-prefixed fields in an Android Parcel. Each field has a header of two
 * ints, the total length and then the id, followed by its data. setOutputField reserves the length
 * slot, and closeField back-patches it, finding the start through positions. readField walks
 * headers from offset up to size. createSubParcel starts a nested instance at the current position
 * with a deeper indent and the same method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.textutil.StringUtils;

import java.lang.reflect.Method;

public class ParcelWriter extends VersionedParcel {

    public final Parcel parcel;
    public final String indent;
    public final SparseIntArray positions;
    /**
     * startOffset and size bound the region readField scans; size is an end position compared
     * directly with offset, not a length.
     */
    public final int startOffset;
    public final int size;
    /**
     * -1 means no field is open yet, so closeField does nothing.
     */
    public int currentFieldId;
    public int offset;
    /**
     * Id from the last header readField read; -1 before any.
     */
    public int currentFieldKey;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelWriter(Parcel parcel, int startOffset, int size, String indent,
                 ArrayMap<String, Method> firstMethodCache,
                 ArrayMap<String, Method> secondMethodCache,
                 ArrayMap<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        positions = new SparseIntArray();
        currentFieldId = -1;
        offset = 0;
        currentFieldKey = -1;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.size = size;
        this.offset = startOffset;
        this.indent = indent;
    }

    @Override
    public void closeField() {
        if (currentFieldId < 0) {
            return;
        }
        // Back-patch the length slot reserved for the current field
        int position = positions.get(currentFieldId);
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(position);
        // The length counts from the slot itself, so it includes the 8 header bytes: a field at
        // position 100 with 4 data bytes stores 12.
        parcel.writeInt(dataPosition - position);
        parcel.setDataPosition(dataPosition);
    }

    @Override
    public VersionedParcel createSubParcel() {
        final int dataPosition = this.parcel.dataPosition();
        int end;
        // Until readField has moved offset, the child inherits this instance's end; after that its
        // end is the end of the field last read.
        if (this.offset == this.startOffset) {
            end = this.size;
        } else {
            end = this.offset;
        }
        return new ParcelWriter(
                this.parcel, dataPosition, end,
                StringUtils.appendBoth(new StringBuilder(), this.indent, "  "),
                firstMethodCache, secondMethodCache, classCache);
    }

    @Override
    public void setOutputField(int fieldId) {
        this.closeField();
        this.currentFieldId = fieldId;
        // Position of the length slot, looked up again by closeField.
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Placeholder length, overwritten by closeField() when the next field starts.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    /**
     * Scans forward only. It stops once the current key is greater than the id as a decimal string
     * ("10" sorts before "9"), so records must appear in that order. A smaller id is not found
     * after a larger one has been passed.
     */
    @Override
    public boolean readField(int fieldId) {
        int position;
        for (;;) {
          position = this.offset;
          if (position >= this.size) {
              // At the end of the region, only a header read earlier can still match.
              return this.currentFieldKey == fieldId;
          }
          if (this.currentFieldKey == fieldId) {
              return true;
          }
          if (String.valueOf(this.currentFieldKey).compareTo(String.valueOf(fieldId)) > 0) {
              return false;
          }

          // Reads the next header at offset and moves offset past the whole field, because the
          // stored length already includes the header.
          this.parcel.setDataPosition(this.offset);
          int fieldSize = this.parcel.readInt();
          this.currentFieldKey = this.parcel.readInt();
          this.offset = position + fieldSize;
        }
    }
}
