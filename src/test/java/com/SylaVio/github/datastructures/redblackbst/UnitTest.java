/*
 * JUnit tests that drive RedBlackBST through put, get, delete, floor and ceiling, and check that
 * keys come back in sorted order and that the tree stays balanced. Each test builds its own tree,
 * so no state is shared between them. The tests also compare the tree with a TreeSet that gets the
 * same changes, and check that heights stay within the red-black bound.
 */
package com.SylaVio.github.datastructures.redblackbst;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.TreeSet;

public class UnitTest {

    @Test
    public void treeTest(){
        RedBlackBST tree = new RedBlackBST();
        tree.put(1, "A");
        tree.put(2, "B");
        tree.put(3, "C");
        tree.put(4, "D");
        tree.put(5, "E");
        tree.put(6, "F");
        tree.put(7, "G");
        tree.put(8, "H");
        tree.put(9,"I");
        tree.printTree();

        //assert get
        Assertions.assertEquals("A", tree.get(1));
        Assertions.assertEquals("B", tree.get(2));
        Assertions.assertEquals("C", tree.get(3));
        Assertions.assertEquals("D", tree.get(4));
        Assertions.assertEquals("E", tree.get(5));
        Assertions.assertEquals("F", tree.get(6));
        Assertions.assertEquals("G", tree.get(7));
        Assertions.assertEquals("H", tree.get(8));
        Assertions.assertEquals("I", tree.get(9));
        //assert delete and contains
        tree.delete(1);
        Assertions.assertNull(tree.get(1));
        Assertions.assertFalse(tree.contains("A"));
        Assertions.assertEquals(8, tree.size());
        Assertions.assertFalse(tree.isEmpty());

        //assert delete min and delete max
        tree.deleteMax();
        Assertions.assertNull(tree.get(9));
        tree.delete(3);
        Assertions.assertNull( tree.get(3));
        Assertions.assertEquals(6, tree.size());
        // With 1 and 3 deleted, the smallest key left is 2, so deleteMin removes it.
        tree.deleteMin();
        Assertions.assertNull(tree.get(2));
        Assertions.assertTrue(tree.contains("D"));
        tree.delete(4);
        Assertions.assertNull(tree.get(4));
        tree.delete(8);
        Assertions.assertNull(tree.get(8));
        tree.delete(6);
        Assertions.assertNull(tree.get(6));
        tree.delete(5);
        Assertions.assertNull(tree.get(5));
        // Only key 7 is left at this point, so the deleteMax below empties the tree.
        Assertions.assertEquals(1, tree.size());
        Assertions.assertFalse(tree.isEmpty());
        tree.deleteMax();
        Assertions.assertNull(tree.get(7));
        Assertions.assertEquals(0, tree.size());
        Assertions.assertTrue(tree.isEmpty());

        //assert get returns null for keys that are not in the tree
        Assertions.assertNull(tree.get(10));
        Assertions.assertNull(tree.get(-1));
        Assertions.assertNull(tree.get(0));


        //clean operation
        tree.clear();
        Assertions.assertTrue(tree.isEmpty());
    }

    @Test
    public void testHeight(){
        RedBlackBST tree = new RedBlackBST();
        tree.put(83, "S");
        tree.put(69, "E");
        tree.put(65, "A");
        tree.put(82, "R");
        tree.put(67, "C");
        tree.put(72, "H");
        tree.put(77, "M");
        tree.put(80, "P");
        tree.put(76, "L");
        // Nine keys in this insertion order are expected to give height 3.
        Assertions.assertEquals(3 , tree.height());
        tree.printTree();
    }

    @Test
    public void testFloorCeiling(){
        RedBlackBST tree = new RedBlackBST();
        tree.put(83, "S");
        tree.put(69, "E");
        tree.put(65, "A");
        tree.put(82, "R");
        tree.put(67, "C");
        tree.put(72, "H");
        tree.put(77, "M");
        tree.put(88, "X");

        // The keys are 65, 67, 69, 72, 77, 82, 83 and 88. floor(65) is 65 itself, floor(71) is 69
        // ("E") and ceiling(71) is 72 ("H").
        Assertions.assertEquals("A", tree.get(tree.floor(65)));
        Assertions.assertEquals("E", tree.get(tree.floor(71)));
        Assertions.assertEquals("H", tree.get(tree.ceiling(71)));

        // No key is 89 or larger, so ceiling returns an invalid key, for which get yields null.
        // floor(89) falls back to the largest key, 88.
        Assertions.assertNull( tree.get(tree.ceiling(89)));
        Assertions.assertEquals("X", tree.get(tree.floor(89)));

        tree.printTree();
    }

    @Test
    public void testKeysAndToString(){
        RedBlackBST tree = new RedBlackBST();
        for (int key : new int[]{5, 1, 4, 2, 3}) tree.put(key, "v" + key);
        tree.delete(4);
        // keys() must list keys in ascending order whatever the insertion order was, and must
        // leave out the deleted 4.
        Assertions.assertIterableEquals(List.of(1, 2, 3, 5), tree.keys());
        String text = tree.toString();
        // toString is expected to render each pair as key=value.
        for (int key : tree.keys()) Assertions.assertTrue(text.contains(key + "=v" + key));
        Assertions.assertFalse(text.contains("v4"));
    }

    @Test
    public void testEdgeCases(){
        RedBlackBST tree = new RedBlackBST();
        // Deletes on an empty tree must not throw and must leave the tree empty.
        tree.deleteMin();
        tree.deleteMax();
        tree.delete(1);
        Assertions.assertTrue(tree.isEmpty());
        tree.put(2, "B");
        tree.put(4, "D");
        // put on a key already there replaces its value
        tree.put(2, "b");
        Assertions.assertEquals("b", tree.get(2));
        Assertions.assertEquals(2, tree.size());
        // With keys 2 and 4 only, nothing is at or below 1, so floor returns INVALID_KEY.
        Assertions.assertEquals(RedBlackBST.INVALID_KEY, tree.floor(1));
        // Deleting a key that is absent leaves the size unchanged.
        tree.delete(3);
        Assertions.assertIterableEquals(List.of(2, 4), tree.keys());
        Assertions.assertEquals(2, tree.size());
    }

    @Test
    public void testBalance(){
        // Ascending keys are the worst case for a plain BST.
        RedBlackBST tree = new RedBlackBST();
        TreeSet<Integer> expected = new TreeSet<>();
        for (int key = 0; key < 4000; key++) {
            tree.put(key, key);
            expected.add(key);
        }
        // The bound is 2·log2(n+1). For n = 4000 it is about 23.9, so the height must be 23 or
        // less.
        Assertions.assertTrue(tree.height() <= 2 * Math.log(tree.size() + 1) / Math.log(2));
        // Scattered deletes: 1237 is coprime to 4000, so each i gives another key.
        for (int i = 0; i < 4000; i += 3) {
            // The i values 0, 3, …, 3999 give 1334 deletes, leaving 2666 keys.
            tree.delete(i * 1237 % 4000);
            expected.remove(i * 1237 % 4000);
        }
        // The 500 pairs remove 1000 more keys, leaving 1666. Both ends shrink in step with
        // pollFirst and pollLast.
        for (int i = 0; i < 500; i++) {
            tree.deleteMin();
            tree.deleteMax();
            expected.pollFirst();
            expected.pollLast();
        }
        // A TreeSet iterates in ascending order, so this checks both that the sets match and that
        // keys() returns them sorted.
        Assertions.assertIterableEquals(expected, tree.keys());
        Assertions.assertEquals(expected.size(), tree.size());
        Assertions.assertTrue(tree.height() <= 2 * Math.log(tree.size() + 1) / Math.log(2));
    }
}
