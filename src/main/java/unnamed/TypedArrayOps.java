package unnamed;

interface TypedArrayOps<T> {
   int size();

   int indexOf(T element);

   String getTag();

   /**
    * Returns a new T sized for length elements.
    */
   T newArray(int length);
}
