package com.SylaVio.github.datastructures.redblackbst;

/**
 * Keys are primitive ints, so a null key cannot occur. Because floor and ceiling return int, a
 * missing result comes back as an invalid key value rather than null, and callers have to check
 * for it.
 */
public interface ITree {

    /**
     * Add new key value pair to the tree
     * Time complexity = O(log n)
     * @param key the key to add to the tree
     * @param val the value to add to the tree
     */
    void put(int key, Object val);

    /**
     * returns object corresponding to the parameter
     * @param key the key to return the value for
     * @return object corresponding to the parameter
     */
    Object get(int key);

    /**
     * delete the minimum key and its corresponding value from the tree.
     * Time complexity = O(log n)
     */
    void deleteMin();

    /**
     * delete the maximum key and its corresponding value from the tree.
     * Time complexity = O(log n)
     */
    void deleteMax();

    /**
     * delete a key and its corresponding value from the tree
     * Time complexity = O(log n)
     * @param key the key to delete
     */
    void delete(int key);

    /**returns the largest number which is less than or equal to key parameter.
     * an invalid key value is returned if the target value is less than the smallest value in the tree.
     * Time complexity = O(log n)
     * @param target the key to find the floor for
     * @return the floor value of the key.
     */
    int floor(int target);

    /**
     * returns the smallest number which is larger than or equal to key parameter.
     * an invalid key value is returned if the target value is greater than the highest value in the tree.
     * Time complexity = O(log n)
     * @param target the key to find the ceiling for
     * @return the ceiling value of the key.
     */
    int ceiling(int target);

    /**
     * check if a value is present in the tree, regardless of its attached key
     * Time complexity = O(n)
     * @param value the value to check if existing in the tree
     * @return true if the value exists, false otherwise
     */
    boolean contains(Object value);

    /**
     * tree size
     * Time complexity = O(1)
     * @return the number of elements in the tree.
     */
    int size();

    /**
     * Time complexity = O(1)
     * @return true if the tree size is 0, false otherwise
     */
    boolean isEmpty();

    /**
     * tree height
     * Time complexity = O(n)
     * @return the height of the tree.
     */
    int height();

    /**
     * The order of the returned keys is not specified here.
     */
    Iterable<Integer> keys();

    /**
     * Clear the tree
     * Time complexity = O(1)
     */
    void clear();

    /**
     * Redeclaring toString adds no obligation, since every class already inherits one from Object.
     */
    @Override
    String toString();
}
