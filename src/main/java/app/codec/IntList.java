/*
 * Growable list of primitive ints: the first size slots of elements hold the values and the rest
 * is spare capacity. Each method that adds values calls ensureCapacity first, which doubles the
 * array when it runs out of room. On removal, removeAt writes zero into the slot it frees, while
 * clear and removeRange pass the freed span to clearRange. Index checks, copying and searching are
 * handed to Preconditions helpers. equals and hashCode read only the live values.
 */
package app.codec;

public class IntList {
   /**
    * Shared zero-length array used by the no-argument constructor and by ensureCapacity when the
    * computed size is not positive.
    */
   public static final int[] EMPTY = new int[0];
   /**
    * Both fields are public, so code that writes them directly must keep size within
    * elements.length, because add and get index elements by size.
    */
   public int size;
   public int[] elements;

   public IntList() {
      this.elements = EMPTY;
   }
   public IntList(int capacity) {
      Preconditions.checkNonNegative(capacity, "capacity");
      this.elements = new int[capacity];
   }
   /**
    * Copies the argument, so later writes to the caller's array do not reach this list.
    */
   public IntList(int[] elements) {
      Preconditions.checkNotNull(elements, "array");
      this.size = elements.length;
      this.elements = new int[this.size];
      System.arraycopy(elements, 0, this.elements, 0, elements.length);
   }
   // Leaves the backing array unset.
   public IntList(int first, int second) {
   }

   /**
    * Preallocates sixteen slots, so the first sixteen adds never reallocate.
    */
   public static IntList create() {
      return new IntList(16);
   }

   public final void add(int value) {
      this.ensureCapacity(this.size + 1);
      this.elements[this.size++] = value;
   }

   public final void clear() {
      Preconditions.clearRange(0, this.size, this.elements);
      this.size = 0;
   }

   public final boolean contains(int value) {
      return this.size != 0 && this.indexOf(value) >= 0;
   }


   public final int get(int index) {
      // The bound passed is size - 1, the last live index; insert passes size instead, which
      // allows appending at the end.
      Preconditions.checkIndex(index, this.size - 1);
      return this.elements[index];
   }

   /**
    * Moves the values after index one slot left, then zeroes the old last slot. Example: [5, 6, 7]
    * with index 0 becomes [6, 7], and slot 2 is set to 0.
    */
   public final void removeAt(int index) {
      Preconditions.checkIndex(index, this.size - 1);
      --this.size;
      if (index < this.size) {
         Preconditions.copy(this.elements, index + 1, index, this.elements, this.size - index);
      }

      this.elements[this.size] = 0;
   }

   /**
    * Example: with size 5, index 1 and count 2, size becomes 3, the values at 3 and 4 move to 1
    * and 2, and two slots from index 3 are cleared.
    */
   public final void removeRange(int index, int count) {
      this.checkRange(index, count);
      if (count != 0) {
         this.size -= count;
         if (index < this.size) {
            Preconditions.copy(this.elements, index + count, index, this.elements, this.size - index);
         }

         Preconditions.clearRange(this.size, count, this.elements);
      }
   }

   /**
    * Swaps values from both ends toward the middle, touching only live values; lists of size 0 or
    * 1 go through the loop zero times.
    */
   public final void reverse() {
      int end = this.size;
      int start = 0;
      this.checkRange(0, end);
      int[] elements = this.elements;
      if (elements == null) {
         throw new NullPointerException("array");
      }
      if (end < 0) {
         throw new IllegalArgumentException("length");
      }
      if (elements.length < end) {
         throw new IllegalArgumentException("length");
      }

      end--;

      for (; start < end; start++, end--) {
         int swap = elements[start];
         elements[start] = elements[end];
         elements[end] = swap;
      }
   }
   public final void set(int index, int value) {
      Preconditions.checkIndex(index, this.size - 1);
      this.elements[index] = value;
   }

   /**
    * The result has exactly size slots and does not share storage with the list.
    */
   public final int[] toArray() {
      int[] copy = new int[this.size];
      Preconditions.copy(this.elements, 0, 0, copy, this.size);
      return copy;
   }
   /**
    * Values from index onward shift one slot right before the new value is written; index equal to
    * size appends.
    */
   public final void insert(int index, int value) {
      Preconditions.checkIndex(index, this.size);
      this.ensureCapacity(this.size + 1);
      if (index < this.size) {
         Preconditions.copy(this.elements, index, index + 1, this.elements, this.size - index);
      }

      this.elements[index] = value;
      ++this.size;
   }

   public final void checkRange(int index, int count) {
      Preconditions.checkNonNegative(index, "index");
      Preconditions.checkNonNegative(count, "count");
      if (index + count > this.size) {
         throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
      }
   }

   public final int indexOf(int value) {
      this.checkRange(0, this.size);
      return Preconditions.indexOf(value, this.size, this.elements);
   }

   /**
    * Doubles the array, starting at 4 when it is empty, but never goes below the request.
    * Examples: length 0 needing 1 becomes 4, length 4 needing 5 becomes 8, and length 4 needing 20
    * becomes 20. A request not above the current length does nothing.
    */
   public final void ensureCapacity(int capacity) {
      if (this.elements.length < capacity) {
         int newCapacity = this.elements.length == 0 ? 4 : this.elements.length * 2;
         if (newCapacity < capacity) {
            newCapacity = capacity;
         }

         if (newCapacity != this.elements.length) {
            Preconditions.checkNonNegative(newCapacity, "value");
            if (newCapacity < this.size) {
               throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");
            }

            if (newCapacity > 0) {
               int[] grown = new int[newCapacity];
               if (this.size > 0) {
                  Preconditions.copy(this.elements, 0, 0, grown, this.size);
               }

               this.elements = grown;
            } else {
               this.elements = EMPTY;
            }
         }
      }
   }

   /**
    * Opens a gap of count slots at startIndex by shifting later values right, fills the gap from
    * array and then adds count to size.
    */
   public final void insertArray(int startIndex, int count, int[] array) {
      Preconditions.checkIndex(startIndex, this.size);
      if (count != 0) {
         this.ensureCapacity(this.size + count);
         if (startIndex < this.size) {
            Preconditions.copy(this.elements, startIndex, startIndex + count, this.elements, this.size - startIndex);
         }

         // Inserting the list into itself: the source has already been shifted.
         if (this.elements == array) {
            Preconditions.copy(this.elements, 0, startIndex, this.elements, startIndex);
            Preconditions.copy(this.elements, startIndex + count, startIndex * 2, this.elements, this.size - startIndex);
         } else {
            Preconditions.copy(array, 0, startIndex, this.elements, count);
         }

         this.size += count;
      }
   }
   public final void addAll(IntList list) {
      int end = this.size;
      Preconditions.checkNotNull(list, "list");

      this.insertArray(end, list.size, list.elements);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();

      for(int i = 0; i < this.size; ++i) {
         if (i != 0) {
            builder.append(" ");
         }

         builder.append(this.elements[i]);
      }

      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (this == other) {
         return true;
      } else if (other.getClass() != IntList.class) {
         return false;
      } else {
         IntList list = (IntList)other;
         if (this != list) {
            if (this.size != list.size) {
               return false;
            }

            for(int i = 0; i < this.size; ++i) {
               if (this.get(i) != list.get(i)) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      int[] elements = this.elements;
      int count = this.size;
      int hash = 0;

      for(int i = 0; i < count; ++i) {
         hash = hash * 397 ^ elements[i];
      }

      return hash;
   }
}
